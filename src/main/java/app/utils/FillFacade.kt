package app.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import java.util.LinkedList
import java.util.Queue

/**
 * Flood fill over a copy of the bitmap's pixels; the bitmap passed in stays unchanged.
 */
class FillFacade(bitmap: Bitmap, val color: Int) {
    private val width = bitmap.width
    private val height = bitmap.height
    private val pixels = IntArray(width * height).also {
        bitmap.getPixels(it, 0, width, 0, 0, width, height)
    }
    val rules = FillRules()

    /**
     * The filled picture as a new mutable bitmap.
     */
    fun createBitmap(): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }

    inner class FillRules {
        val queue: Queue<Point> = LinkedList()
        // The colour of the first pixel filled; only pixels of this colour are filled.
        private var startColor: Int? = null

        /**
         * Paints the pixel and queues it when it lies inside the bitmap and still has the start
         * colour. Pure black marks outlines and is never painted.
         */
        fun fillPixel(x: Int, y: Int, color: Int) {
            if (x < 0 || y < 0 || x >= width || y >= height) return
            val pixel = pixels[y * width + x]
            if (startColor == null) startColor = pixel
            if (pixel != startColor || pixel == color || pixel == Color.BLACK) return
            pixels[y * width + x] = color
            queue.add(Point(x, y))
        }
    }
}
