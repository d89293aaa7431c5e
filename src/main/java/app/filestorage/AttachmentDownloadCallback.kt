/*
 * Turns download events for one batch attachment into FileDownloadListener calls. Completion
 * passes the absolute path of the destination file given at construction, failure passes the
 * library's error message, and progress is ignored.
 */
package app.filestorage

import com.thin.downloadmanager.DownloadStatusListener
import java.io.File
import app.ui.download.FileDownloadListener

class AttachmentDownloadCallback(private val fileDownloadListener: FileDownloadListener, private val file: File) : DownloadStatusListener {
    override fun onProgress(downloadId: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        // Progress is not reported
    }

    override fun onDownloadComplete(downloadId: Int) {
        fileDownloadListener.onDownloadComplete(file.absolutePath)
    }

    override fun onDownloadFailed(downloadId: Int, errorCode: Int, errorMessage: String) {
        fileDownloadListener.onDownloadError(errorMessage)
    }

}
