package app.filestorage

/**
 * Used as the lazy initializer, so invoke runs at most once per AttachmentStorage.
 */
object DownloaderFactory : () -> m.u.a.h {
    override fun invoke(): m.u.a.h {
        return m.u.a.h()
    }
}
