package app.ui.download

/**
 * Hears the end of a file download: the local path on success, a message on failure.
 */
interface FileDownloadListener {
    /**
     * path is a local file path, not a URL.
     */
    fun onDownloadComplete(path: String)

    fun onDownloadError(message: String)
}
