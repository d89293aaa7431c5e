/*
 * Drives the shared PickerConfig object through one sequence: reset, set a limit, load file types,
 * add and remove photos and documents, then reset again. The object keeps its state between calls,
 * so the test starts with reset and ends by setting unlimitedSelection back to false.
 */
package app.files

import android.net.Uri
import app.AppTest
import app.picker.PickerConfig
import app.picker.R as PickerR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PickerConfigTest : AppTest() {

    @Test
    fun selectionLimitsTypesAndResets() {
        val p = PickerConfig
        p.reset()
        val (a, b, c, d) = (1..4).map { Uri.parse("content://media/$it") }
        p.maxCount = 3
        p.initFileTypes()
        assertEquals(listOf("PDF", "DOC", "PPT", "XLS", "TXT"), p.fileTypes.map { it.title })
        assertEquals(PickerR.drawable.icon_file_unknown, p.fileTypes[4].drawable)
        // Photos and documents count together; duplicates, nulls and unknown types add nothing.
        p.addSelectedList(listOf(a, b, a), 1)
        p.addSelected(null, 2)
        p.addSelected(c, 7)
        p.addSelected(c, 2)
        p.addSelected(d, 2)
        assertEquals(listOf(a, b), p.selectedPhotos)
        assertEquals(listOf(c), p.selectedDocs)
        assertFalse(p.canSelectMore())
        // b was added as a photo, so removing it as a document changes nothing and the count stays
        // 3.
        p.removeSelected(b, 2)
        assertEquals(3, p.getSelectedCount())
        p.removeSelected(b, 1)
        assertTrue(p.canSelectMore())
        p.addSelected(d, 2)
        assertEquals(listOf(c, d), p.selectedDocs)
        // Setting the limit, even to the same value, empties selections and file types.
        p.maxCount = 3
        assertEquals(0, p.getSelectedCount())
        assertTrue(p.fileTypes.isEmpty())
        p.unlimitedSelection = true
        // While maxCount is set, isUnlimitedSelection stays false even with the flag true. After
        // reset sets maxCount to -1, it reports true.
        assertFalse(p.isUnlimitedSelection())
        p.addSelected(a, 1)
        p.reset()
        assertEquals(-1, p.maxCount)
        assertEquals(0, p.getSelectedCount())
        assertTrue(p.isUnlimitedSelection())
        p.unlimitedSelection = false
    }
}
