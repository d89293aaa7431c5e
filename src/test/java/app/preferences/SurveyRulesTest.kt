/*
 * Checks the survey gates on dataManager: a home check records its hash, so asking again is
 * refused, while other types and other hashes still pass.
 */
package app.preferences

import app.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SurveyRulesTest : AppTest() {

    @Test
    fun aSurveyHashShowsOnceADayUntilCompletedAndEachTypeApart() {
        assertTrue(dataManager.canShowHomeSurvey("h1"))
        assertFalse(dataManager.canShowHomeSurvey("h1"))
        assertTrue(dataManager.canShowCourseSurvey("h1"))
        assertTrue(dataManager.canShowBatchSurvey("h1"))
        assertTrue(dataManager.canShowHomeSurvey("h2"))

        // Marking a hash done for HOME blocks only the home check.
        dataManager.setSurveyHashByType("h3", "HOME")
        assertFalse(dataManager.canShowHomeSurvey("h3"))
        assertTrue(dataManager.canShowBatchSurvey("h3"))
    }
}
