package app.main.coloring.util

import android.graphics.Bitmap
import android.graphics.Color

object BitmapUtils {
    /**
     * The outlines of the picture in pure black on transparent.
     */
    fun createMask(bitmap: Bitmap?): Bitmap = outlines(bitmap, Color.TRANSPARENT)

    /**
     * Dark, mostly opaque pixels become pure black outlines and all others the background. A
     * missing bitmap gives a 1x1 background bitmap. The result is a mutable ARGB_8888 bitmap.
     */
    fun outlines(bitmap: Bitmap?, background: Int): Bitmap {
        val width = bitmap?.width ?: 1
        val height = bitmap?.height ?: 1
        val pixels = IntArray(width * height)
        bitmap?.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val pixel = pixels[i]
            val dark = Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 384
            pixels[i] = if (bitmap != null && Color.alpha(pixel) >= 128 && dark) Color.BLACK else background
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
