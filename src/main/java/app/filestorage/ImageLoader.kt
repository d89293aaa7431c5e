package app.filestorage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Loads images from their URL in the background. Until the image arrives, or when there is no
 * URL or it fails, the view shows the first letter of the name on a coloured circle.
 */
object ImageLoader {

    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val cache = object : LruCache<String, Bitmap>(4 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }
    private val colors = intArrayOf(0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF5350.toInt(),
        0xFFAB47BC.toInt(), 0xFFFFA726.toInt(), 0xFF42A5F5.toInt())

    fun loadImage(imageView: ImageView, imageUrl: String?, name: String?) {
        // The view remembers the URL it wants, so a recycled row ignores an older image that
        // arrives late.
        imageView.tag = imageUrl
        val cached = imageUrl?.let { cache.get(it) }
        if (cached != null) {
            imageView.setImageBitmap(cached)
            return
        }
        imageView.setImageDrawable(InitialDrawable(name))
        if (imageUrl.isNullOrEmpty()) return
        executor.execute {
            val bitmap = try {
                URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            } ?: return@execute
            cache.put(imageUrl, bitmap)
            mainHandler.post {
                if (imageView.tag == imageUrl) imageView.setImageBitmap(bitmap)
            }
        }
    }

    private class InitialDrawable(name: String?) : Drawable() {
        private val letter = name?.trim()?.take(1)?.uppercase(Locale.getDefault()) ?: ""
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colors[Math.floorMod((name ?: "").hashCode(), colors.size)]
        }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val radius = Math.min(b.width(), b.height()) / 2f
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circlePaint)
            textPaint.textSize = radius
            val y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(letter, b.exactCenterX(), y, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            circlePaint.colorFilter = colorFilter
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
