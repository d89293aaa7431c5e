package app.filestorage

import java.io.File
import app.ui.download.FileDownloadListener

/**
 * Completion reports the target path chosen before the request. Failures forward the error message
 * to the listener unchanged.
 */
class SubmissionDownloadCallback(private val fileDownloadListener: FileDownloadListener,
                                 private val file: File) : m.u.a.e {

    override fun a(downloadId: Int) {
        fileDownloadListener.onDownloadComplete(file.absolutePath)
    }

    override fun a(downloadId: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        // Progress is not reported
    }

    override fun a(downloadId: Int, errorCode: Int, errorMessage: String) {
        fileDownloadListener.onDownloadError(errorMessage)
    }
}
