/*
 * Holds the file picker's process-wide settings and selection in one mutable singleton. Photos and
 * documents sit in separate lists but count together against maxCount, where -1 means no limit.
 * Assigning maxCount clears both lists and the file types, so set it before selecting or calling
 * initFileTypes.
 */
package app.picker

import android.net.Uri
import app.picker.options.selection.SelectionMode
import droidninja.filepicker.models.FileType

object PickerConfig {

    val selectedPhotos = ArrayList<Uri>()

    val selectedDocs = ArrayList<Uri>()
    var pickerMode = SelectionMode.NONE
    var maxVideos: Int = Int.MAX_VALUE
    var maxFiles: Int = Int.MAX_VALUE

    var theme = R.style.LibAppTheme


    var maxCount = -1
        set(value) {
            selectedPhotos.clear()
            selectedDocs.clear()
            fileTypeSet.clear()
            field = value
        }

    var showVideo = false
    var showGif = false
    var showFolder = true
    var showCamera = true
    var showImages = true
    var showDocs   = true
    var unlimitedSelection = false
    var customTitle: String? = null
        private set
    var cameraIcon = R.drawable.ic_camera

    var requestCode = -1

    private val fileTypeSet = LinkedHashSet<FileType>()

    /* Grid column count for each span type. */
    var spanCounts: Map<GridSpanType, Int> = mapOf(GridSpanType.FOLDER_SPAN to 2, GridSpanType.DETAIL_SPAN to 3)


    val fileTypes: ArrayList<FileType>
        get() = ArrayList(fileTypeSet)
    fun getSelectedCount(): Int = selectedPhotos.size + selectedDocs.size

    /* ---------------------------------------------------------------------
     * QUERIES / MUTATIONS
     * ------------------------------------------------------------------- */
    fun reset() {
        selectedPhotos.clear()
        selectedDocs.clear()
        fileTypeSet.clear()
        maxCount = -1
    }

    fun clearSelections() {
        selectedPhotos.clear()
        selectedDocs.clear()
    }

    fun initFileTypes() {
        fileTypeSet.add(FileType("PDF",  arrayOf("pdf"), R.drawable.icon_file_pdf))
        fileTypeSet.add(FileType("DOC",  arrayOf("doc", "docx", "dot", "dotx"), R.drawable.icon_file_doc))
        fileTypeSet.add(FileType("PPT",  arrayOf("ppt", "pptx"), R.drawable.icon_file_ppt))
        fileTypeSet.add(FileType("XLS",  arrayOf("xls", "xlsx"), R.drawable.icon_file_xls))
        fileTypeSet.add(FileType("TXT",  arrayOf("txt"), R.drawable.icon_file_unknown))
    }

    fun canSelectMore(): Boolean =
        maxCount == -1 || getSelectedCount() < maxCount

    fun isUnlimitedSelection(): Boolean =
        maxCount == -1 && unlimitedSelection

    // type 1 selects photos, type 2 selects documents
    fun removeSelected(uri: Uri?, type: Int) {
        when(type){
            1 -> {
                if(selectedPhotos.contains(uri)) {
                    selectedPhotos.remove(uri)
                }
            }
            2 -> {
                selectedDocs.remove(uri)
            }
        }

    }

    fun addSelected(uri: Uri?, type: Int) {
        // Null uris are ignored, and so is any add once the limit is reached; duplicates within a
        // list are skipped, and types other than 1 and 2 add nothing.
        if (uri == null || !canSelectMore()) return
        if (!selectedPhotos.contains(uri) && type == 1) selectedPhotos.add(uri)
        if (!selectedDocs.contains(uri) && type == 2) selectedDocs.add(uri)
    }

    fun addSelectedList(paths: List<Uri>, type: Int) {
        // Items past the limit are dropped silently: with maxCount 5, four already selected and
        // three given, only the first is added.
        paths.forEach { addSelected(it, type) }
    }

    fun removePhotos(paths: List<Uri>) {
        // Removes every occurrence of each listed uri from photos only; documents stay.
        selectedPhotos.removeAll(paths)
    }
}
