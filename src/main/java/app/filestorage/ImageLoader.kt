package app.filestorage

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads images from their URL in the background; the view is described by the name and stays empty
 * until the image arrives, or when there is no URL or it fails.
 */
object ImageLoader {

    /**
     * At most two downloads run at once; later requests wait in the queue.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadImage(imageView: ImageView, imageUrl: String?, name: String?) {
        // The view remembers the URL it wants, so a recycled row ignores an older image that
        // arrives late.
        imageView.tag = imageUrl
        imageView.contentDescription = name
        imageView.setImageDrawable(null)
        if (imageUrl.isNullOrEmpty()) return
        executor.execute {
            val bitmap = try {
                URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            } ?: return@execute
            // Views may only be changed on the main thread.
            mainHandler.post {
                if (imageView.tag == imageUrl) imageView.setImageBitmap(bitmap)
            }
        }
    }
}
