/*
 * Drives each batch screen in the Robolectric app against the test backend, logged in by a fixed
 * access token set before every test. Each test starts a screen with its intent extras and waits
 * with awaitUntil for background results to reach the views. It then checks texts, visibilities,
 * started intents or the backend's stored data. The list test relies on the backend serving 32
 * active batches, 30 on the first page and 2 on the next, plus one archived batch.
 */
package app.batch

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.batch.detail.BatchDetailActivity
import app.batch.timing.BatchTimingActivity
import app.batchlist.presenter.BatchListActivity
import app.ui.batch.classTiming.ClassTimingActivity
import app.ui.batch.classTiming.DayTimingAdapter
import co.classplus.app.data.model.days.DayV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** One test a batch job, each through its screen and the stand-in backend. */
class BatchJobsTest : BatchScreens() {

    /**
     * Runs before every test so that each screen's calls carry the tutor token.
     */
    @Before
    fun logIn() = dataManager.setAccessToken("tutor-token-asha")

    @Test
    fun batchDetailShowsTheBatchItsTabOrderAndTheResourcesFlag() {
        // Drawer data with the resources flag set to 1 makes the resources view visible, as the
        // last assertion checks.
        dataManager.setOrgDrawerData("""{"orgId":1,"orgCode":"LEARNWELL","isResourcesFeature":1}""")
        val screen = start(BatchDetailActivity::class.java, BatchDetailActivity.EXTRA_BATCH_CODE to "PHY11M")
        // Waits until both the name and the tab list are filled, because asserting earlier could
        // see an empty text while results are still pending.
        awaitUntil { screen.nameView.text.isNotEmpty() && screen.tabsView.text.isNotEmpty() }
        assertEquals("Physics XI Morning", screen.nameView.text.toString())
        assertEquals("Announcements, Class Timings, Students, Tests, Study Material", screen.tabsView.text.toString())
        assertEquals(View.VISIBLE, screen.resourcesView.visibility)
    }

    @Test
    fun batchListPagesBatchesShowsRowsAndOpensTheTappedBatch() {
        val screen = start(BatchListActivity::class.java)
        val adapter = screen.adapter
        // The first page holds 30 rows. Scrolling to the end asks for the next page, which brings
        // the total to 32 and ends paging, so hasMoreBatches becomes false.
        awaitUntil { adapter.itemCount == 30 }
        scrollToEnd(screen.recyclerView)
        awaitUntil { adapter.itemCount == 32 }
        assertFalse(screen.presenter.hasMoreBatches)

        // Rows are bound directly through the adapter rather than read from the RecyclerView, so
        // off-screen positions such as 31 can be checked.
        val rows = listOf(0, 2, 4, 31).map { position ->
            adapter.onCreateViewHolder(screen.recyclerView, 0).also { adapter.onBindViewHolder(it, position) }.binding
        }
        // Positions 0, 2, 4 and 31 are, in the backend's data, a batch with five students, one
        // with a single student, one with none, and the last row.
        val (phy, oneStudent, noStudents, last) = rows
        assertEquals("Physics XI Morning", phy.tvBatchName.text.toString())
        assertEquals("Mon Wed Fri mornings", phy.tvLabel.text.toString())
        assertEquals("5 Students", phy.tvStudentsCount.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(phy.ivStudent1, phy.ivStudent2, phy.ivStudent3).map { it.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(oneStudent.ivStudent1, oneStudent.ivStudent2, oneStudent.ivStudent3).map { it.visibility })
        assertEquals(View.GONE, noStudents.ivStudent1.visibility)
        assertEquals(View.GONE, noStudents.tvStudentsCount.visibility)
        assertEquals(View.GONE, noStudents.tvLabel.visibility)
        // The footer stays hidden on the first row and on the last row alike.
        assertEquals(View.GONE, phy.commonLayoutFooter.root.visibility)
        assertEquals(View.GONE, last.commonLayoutFooter.root.visibility)

        phy.clickArea.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(BatchDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("PHY11M", opened.getStringExtra(BatchDetailActivity.EXTRA_BATCH_CODE))

        // the archived batch's row carries no "Active" label
        val archivedList = start(BatchListActivity::class.java, BatchListActivity.EXTRA_STATUS to 1)
        // The archived list holds a single batch, so one row ends the wait.
        awaitUntil { archivedList.adapter.itemCount == 1 }
        val archived = archivedList.adapter.onCreateViewHolder(archivedList.recyclerView, 0).also { archivedList.adapter.onBindViewHolder(it, 0) }.binding
        assertEquals("Maths X (2023)", archived.tvBatchName.text.toString())
        assertEquals("", archived.tvArchiveStatus.text.toString())
    }

    @Test
    fun batchTimingShowsADaysClassesAndDeletesOne() {
        val screen = start(BatchTimingActivity::class.java, BatchTimingActivity.EXTRA_BATCH_ID to 1, BatchTimingActivity.EXTRA_DAY to 1)
        // Day 1 of batch 1 has two classes, so the wait ends when both rows are laid out.
        awaitUntil { screen.timingsLayout.childCount == 2 }
        assertEquals(listOf("09:00 - 10:00", "16:00 - 17:30"), rowTexts(screen.timingsLayout))
        ((screen.timingsLayout.getChildAt(0) as LinearLayout).getChildAt(1)).performClick()
        // Clicking a row's second child deletes that class; the remaining id 2 shows that the
        // first class was the one removed.
        awaitUntil { screen.timingsLayout.childCount == 1 }
        assertEquals(listOf("16:00 - 17:30"), rowTexts(screen.timingsLayout))
        assertEquals(listOf(2), screen.presenter.getTimings().map { it.id })
    }

    @Test
    fun classTimingEditorAddsClassesForEveryChosenDay() {
        // Tuesday starts with one 14:00 to 15:00 timing, so the add step has an end time to start
        // from.
        val tuesday = DayV2(2, "Tue").apply { timingList.add(DayV2.Timing("14:00", "15:00", false)) }
        val screen = start(ClassTimingActivity::class.java, ClassTimingActivity.EXTRA_BATCH_ID to 2,
            ClassTimingActivity.EXTRA_BATCH_CODE to "CHEM12", ClassTimingActivity.EXTRA_DAYS to arrayListOf(tuesday))
        // Waits for the subject and faculty lists of batch 2 before touching the day list.
        awaitUntil { screen.subjectsLayout.childCount == 1 && screen.facultiesLayout.childCount == 1 }
        // one option each: chosen without a tap
        assertEquals("[Chemistry]", (screen.subjectsLayout.getChildAt(0) as TextView).text.toString())
        assertEquals("[Asha Rao]", (screen.facultiesLayout.getChildAt(0) as TextView).text.toString())

        // a new timing starts where the last one ends
        layOut(screen.dayRecycler)
        (screen.dayRecycler.findViewHolderForAdapterPosition(0) as DayTimingAdapter.DayViewHolder).addNewView.performClick()
        // The added timing starts at the last one's end, 15:00, and takes the same end, so the
        // pair reads 15:00-15:00.
        assertEquals(listOf("14:00-15:00", "15:00-15:00"), tuesday.timingList.map { "${it.dayStartTime}-${it.dayEndTime}" })
        // Saturday joins with Tuesday's timings as its defaults
        screen.daysLayout.getChildAt(5).performClick()
        // Lays the list out again so the row for the newly chosen day exists before saving.
        layOut(screen.dayRecycler)
        screen.saveView.performClick()
        // In this test, the screen finishing marks the save as done.
        awaitUntil { screen.isFinishing }

        // Reads day 6 of batch 2 straight from the data manager to confirm that the backend stored
        // Saturday with Tuesday's two timings.
        val saturday = dataManager.fetchTimings("tutor-token-asha", 2, 6).blockingFirst().data!!.timings!!
        assertEquals(listOf("14:00-15:00", "15:00-15:00"), saturday.map { "${it.dayStartTime}-${it.dayEndTime}" })
    }

    /**
     * Text of the first child of each row in a timings layout, in row order.
     */
    private fun rowTexts(layout: LinearLayout) = (0 until layout.childCount).map { ((layout.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() }
}
