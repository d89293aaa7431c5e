/*
 * Maps app storage locations to folders under the external storage root, creates those folders
 * when needed, works out local file names for attachments, and queues downloads on a shared
 * ThinDownloadManager. Each getter maps a StorageLocation to a path with getDirectory and creates
 * its folder with ensureDirectoryExists. For download, batch and submission files, isInside also
 * checks that the canonical result stays within its parent folder. On failure a getter returns
 * null, and several also show a toast. downloadAttachment and downloadSubmission use those files
 * as destinations and report results through a callback bound to the file.
 */
package app.filestorage

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import co.classplus.app.ClassplusApplication
import co.classplus.app.data.model.notices.history.Attachment
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.ThinDownloadManager
import java.io.File
import app.ui.download.FileDownloadListener

object AttachmentStorage {
    /**
     * The lazy delegate calls DownloaderFactory on first access, and every later attachment and
     * submission request reuses that one manager.
     */
    val downloader: ThinDownloadManager by lazy(DownloaderFactory)

    /**
     * Runs once, the first time the object is accessed, and sets up PRDownloader with 30000 ms
     * read and connect timeouts.
     */
    init {
        PRDownloader.initialize(ClassplusApplication.getAppContext(),
                PRDownloaderConfig.Builder().setReadTimeout(30000).setConnectTimeout(30000).build())
    }

    /**
     * The when has no else branch, so it must cover every StorageLocation subtype. The file
     * variants add fileName to their folder, for example BatchFileLocation with batchId "B1" and
     * name "a.pdf" gives "Tutorly/B1/a.pdf". Ids and names are inserted as given, which is why
     * callers check the resolved path with isInside.
     */
    fun getDirectory(location: StorageLocation): File {
        val directoryPath = when (location) {
            is StorageLocation.DownloadsLocation -> {
                "Tutorly/downloads"
            }
            is StorageLocation.PostersLocation -> {
                "Tutorly/posters"
            }
            is StorageLocation.ReceiptsLocation -> {
                "Tutorly/Tutorly Receipts"
            }
            is StorageLocation.BatchLocation -> {
                "Tutorly/${location.batchId}"
            }
            is StorageLocation.SubmissionLocation -> {
                "Tutorly/${location.batchId}/${location.assignmentId}"
            }
            is StorageLocation.DoodlingLocation -> {
                "Tutorly/Tutorly Doodling"
            }
            is StorageLocation.DownloadFileLocation -> {
                "Tutorly/downloads/${location.fileName}"
            }
            is StorageLocation.BatchFileLocation -> {
                "Tutorly/${location.batchId}/${location.fileName}"
            }
            is StorageLocation.SubmissionFileLocation -> {
                "Tutorly/${location.batchId}/${location.assignmentId}/${location.fileName}"
            }
            is StorageLocation.DoodlingFileLocation -> {
                "Tutorly/Tutorly Doodling/${location.fileName}"
            }
            is StorageLocation.ReceiptFileLocation -> {
                "Tutorly/Tutorly Receipts/${location.fileName}"
            }
            is StorageLocation.VoiceMemosLocation -> {
                "Tutorly/Voice Memo(s)"
            }
            is StorageLocation.VoiceMemoFileLocation -> {
                "Tutorly/Voice Memo(s)/${location.fileName}"
            }
        }
        // Only builds the path; nothing is created on disk here.
        return File("${Environment.getExternalStorageDirectory()}/$directoryPath")
    }


    fun ensureDirectoryExists(location: StorageLocation):
            Boolean {
        // True when the folder already exists or mkdirs creates it along with any missing parent
        // folders.
        return createDirectoryIfMissing(getDirectory(location))
    }

    /**
     * Returns the folder's absolute path once it exists. If it cannot be created, it shows a toast
     * using the location's own context and returns null.
     */
    fun getLocalPath(location: StorageLocation):
            String? {
        var localPath: String? = null
        if (ensureDirectoryExists(location)) {
            localPath = getDirectory(location).absolutePath
        } else {
            showDownloadError(location.context)
        }
        return localPath
    }

    /**
     * The file is returned only if its canonical path stays inside the downloads folder. For
     * example, fileName "../x" resolves to Tutorly/x and yields null without a toast.
     */
    fun getDownloadFile(context: Context, fileName: String):
            File? {
        var downloadFile: File? = null
        if (ensureDirectoryExists(StorageLocation
                        .DownloadsLocation(context))) {
            val candidate = getDirectory(StorageLocation.DownloadFileLocation(context, fileName))
            if (isInside(getDirectory(StorageLocation.DownloadsLocation(context)), candidate)) {
                downloadFile = candidate
            }
        } else {
            showDownloadError(context)
        }
        return downloadFile
    }

    fun getDownloadsPath(context: Context) = getLocalPath(StorageLocation
            .DownloadsLocation(context))

    fun getPostersPath(context: Context) = getLocalPath(StorageLocation
            .PostersLocation(context))

    /**
     * Only a path is produced; the file is not created. The name comes from the current time in
     * milliseconds, for example "voice_123456.m4a".
     */
    fun getVoiceMemoFile(context: Context):
            File? {
        var voiceMemoFile: File? = null
        if (ensureDirectoryExists(StorageLocation
                        .VoiceMemosLocation(context))) {
            val fileName = "voice_${System.currentTimeMillis()}.m4a"
            voiceMemoFile = getDirectory(StorageLocation.VoiceMemoFileLocation(context, fileName))
        } else {
            showDownloadError(context)
        }
        return voiceMemoFile
    }

    fun getDoodlingPath(context: Context): String? {
        return getLocalPath(StorageLocation.DoodlingLocation(context))
    }

    fun getReceiptFile(context: Context, url: String): File? {
        var receiptFile: File? = null
        if (ensureDirectoryExists(StorageLocation.ReceiptsLocation(context))) {
            // The name is everything after the last "/". With no "/" the index is -1 + 1 = 0, so
            // the whole url is used, and any query text stays part of the name.
            val attachmentName = url.substring(url.lastIndexOf("/") + 1)
            receiptFile = getDirectory(StorageLocation.ReceiptFileLocation(context, attachmentName))
        } else {
            showDownloadError(context)
        }
        return receiptFile
    }

    fun getDoodlingFile(context: Context, attachment: Attachment): File? {
        var doodlingFile: File? = null
        if (ensureDirectoryExists(StorageLocation.DoodlingLocation(context))) {
            // The name is taken from the url tail in the same way as for receipts.
            val attachmentName = attachment.url.substring(attachment.url.lastIndexOf("/") + 1)
            doodlingFile = getDirectory(StorageLocation.DoodlingFileLocation(context, attachmentName))
        } else {
            showDownloadError(context)
        }
        return doodlingFile
    }

    /**
     * False when no path can be resolved; otherwise true only if the file already exists on disk.
     */
    fun isAttachmentDownloaded(context: Context, attachment: Attachment, batchId:
    String) = getBatchAttachmentFile(context, attachment, batchId)?.exists() ?: false

    fun getBatchAttachmentFile(context: Context, attachment: Attachment, batchId:
    String):
            File? {
        var batchFile: File? = null
        val batchLocation = StorageLocation.BatchLocation(context, batchId)
        // The batch folder is checked against the Tutorly root before it is created, so a batchId
        // such as "../x" creates no folders.
        if (isInside(rootDirectory(), getDirectory(batchLocation)) &&
                ensureDirectoryExists(batchLocation)) {
            var attachmentName = attachment.url.let { it.substring(it.lastIndexOf("/") + 1) }
            // A non-empty fileName replaces the url name but keeps the url's extension. For
            // example, url tail "v1.mp4" with fileName "Lecture.mov" gives "Lecture" + ".mp4".
            if (!TextUtils.isEmpty(attachment.fileName)) {
                if (TextUtils.isEmpty(getFileExtension(attachment.fileName!!.trim()))) {
                    attachmentName = attachment.fileName + getFileExtension(attachmentName)
                } else {
                    val fileName = attachment.fileName?.substring(0, attachment.fileName!!.lastIndexOf("."))
                    attachmentName = fileName + getFileExtension(attachmentName)
                }
            }
            // Every "mp4" in the name becomes "mp3", wherever it appears, so "Lecture.mp4" is
            // stored as "Lecture.mp3".
            val candidate = getDirectory(StorageLocation.BatchFileLocation(context, batchId,
                    attachmentName.replace("mp4", "mp3")))
            // Checked again after resolving, because fileName or the url tail may contain path
            // segments.
            if (isInside(getDirectory(batchLocation), candidate)) {
                batchFile = candidate
            }
        }
        return batchFile
    }

    /**
     * studentId is passed as the userId part of the stored name.
     */
    fun isSubmissionDownloaded(context: Context, attachment: Attachment, batchId:
    String, assignmentId: String, studentId: String) =
            getSubmissionFile(context, attachment, batchId, assignmentId, studentId)?.exists() ?:
            false

    /**
     * Resolves names like getBatchAttachmentFile, but adds "_" plus the attachment id, and "_"
     * plus userId when that is not empty. For example, fileName "hw.docx", id 7, userId "u3" and
     * url tail "f.pdf" give "hw_7_u3.pdf". When fileName is empty, the url tail is used without
     * these suffixes.
     */
    fun getSubmissionFile(context: Context, attachment: Attachment, batchId:
    String, assignmentId: String,
                          userId: String?): File? {
        var submissionFile: File? = null
        val submissionLocation = StorageLocation.SubmissionLocation(context, batchId,
                assignmentId)
        if (isInside(rootDirectory(), getDirectory(submissionLocation)) &&
                ensureDirectoryExists(submissionLocation)) {
            var attachmentName = attachment.url.let { it.substring(it.lastIndexOf("/") + 1) }
            if (!TextUtils.isEmpty(attachment.fileName)) {
                if (TextUtils.isEmpty(getFileExtension(attachment.fileName!!.trim()))) {
                    attachmentName = if (userId.isNullOrEmpty()) {
                        "${attachment.fileName}_${attachment.id}${getFileExtension(attachmentName)}"
                    } else {
                        "${attachment.fileName}_${attachment.id}_$userId${getFileExtension(attachmentName)}"
                    }
                } else {
                    val fileName = attachment.fileName?.substring(0,
                            attachment.fileName!!.lastIndexOf("."))
                    attachmentName = if (userId.isNullOrEmpty()) {
                        "${fileName}_${attachment.id}${getFileExtension(attachmentName)}"
                    } else {
                        "${fileName}_${attachment.id}_$userId${getFileExtension(attachmentName)}"
                    }
                }
            }
            val candidate = getDirectory(StorageLocation.SubmissionFileLocation(context, batchId,
                    assignmentId,
                    attachmentName.replace("mp4", "mp3")))
            if (isInside(getDirectory(submissionLocation), candidate)) {
                submissionFile = candidate
            }
        }
        return submissionFile
    }

    /**
     * If no destination can be resolved, the listener gets a generic error and nothing is queued.
     * Otherwise a request from attachment.url to the file is queued with the default retry policy,
     * and the result arrives later through AttachmentDownloadCallback.
     */
    fun downloadAttachment(context: Context, attachment: Attachment, batchCode: String,
                           fileDownloadListener: FileDownloadListener) {
        val file = getBatchAttachmentFile(context, attachment, batchCode)
        if (file != null && Uri.parse(file.absolutePath).path != null) {
            val downloadRequest = DownloadRequest(Uri.parse(attachment.url))
            downloadRequest.setRetryPolicy(DefaultRetryPolicy())
            downloadRequest.setDestinationURI(Uri.parse(file.absolutePath))
            downloadRequest.setDownloadListener(AttachmentDownloadCallback(fileDownloadListener, file))
            downloader.add(downloadRequest)
        } else {
            fileDownloadListener.onDownloadError("Some error occurred, please try again")
        }
    }

    /**
     * batchCode is used as the batchId folder. This path differs from downloadAttachment only in
     * where the file goes and which callback is used.
     */
    fun downloadSubmission(context: Context, attachment: Attachment, batchCode: String,
                           assignmentId: String?,
                           userId: String?, fileDownloadListener: FileDownloadListener) {
        // Both ids are required: a null assignmentId or userId throws before any path or request
        // is built.
        if (assignmentId == null) throw NullPointerException()
        if (userId == null) throw NullPointerException()
        val file = getSubmissionFile(context, attachment, batchCode, assignmentId, userId)
        if (file != null && Uri.parse(file.absolutePath).path != null) {
            val downloadRequest = DownloadRequest(Uri.parse(attachment.url))
            downloadRequest.setRetryPolicy(DefaultRetryPolicy())
            downloadRequest.setDestinationURI(Uri.parse(file.absolutePath))
            downloadRequest.setDownloadListener(SubmissionDownloadCallback(fileDownloadListener, file))
            downloader.add(downloadRequest)
        } else {
            fileDownloadListener.onDownloadError("Some error occurred, please try again")
        }
    }

    /**
     * Toast.show needs a thread with a Looper, normally the main thread, so callers of the getters
     * that show this toast must run there.
     */
    fun showDownloadError(context: Context) {
        Toast.makeText(context, "Error : Download failed", Toast.LENGTH_SHORT).show()
    }

    fun createDirectoryIfMissing(directory: File?): Boolean {
        // A null directory gives false. An existing path counts as success, even if it is a
        // regular file.
        return directory != null && (directory.exists() || directory.mkdirs())
    }

    /**
     * The common parent of all locations. It bounds where batch and submission folders may
     * resolve.
     */
    private fun rootDirectory(): File {
        return File("${Environment.getExternalStorageDirectory()}/Tutorly")
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and canonicalPath can throw IOException.
     * The added separator stops "Tutorly/B10" from counting as inside "Tutorly/B1". A path equal
     * to the parent counts as inside.
     */
    private fun isInside(parent: File, child: File): Boolean {
        val parentPath = parent.canonicalPath
        val childPath = child.canonicalPath
        return childPath == parentPath || childPath.startsWith(parentPath + File.separator)
    }

    /**
     * Returns the text from the last "." onward, including the dot, for example ".pdf" for
     * "r.pdf". Returns "" when there is no dot.
     */
    fun getFileExtension(url: String): String {
        return if (!url.contains("."))
            ""
        else {
            url.substring(url.lastIndexOf("."))
        }
    }
}
