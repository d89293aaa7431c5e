/*
 * Factory that AttachmentStorage's lazy delegate calls to build its ThinDownloadManager.
 */
package app.filestorage

import com.thin.downloadmanager.ThinDownloadManager

object DownloaderFactory : () -> ThinDownloadManager {
    override fun invoke(): ThinDownloadManager {
        return ThinDownloadManager()
    }
}
