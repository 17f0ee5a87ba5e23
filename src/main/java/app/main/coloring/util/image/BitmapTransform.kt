package app.main.coloring.util.image

import android.graphics.Bitmap
import app.main.coloring.util.BitmapUtils

/**
 * Turns a coloring page into pure black outlines on the background colour.
 */
class BitmapTransform(private val bitmap: Bitmap?, private val background: Int) {
    fun apply(): Bitmap = BitmapUtils.outlines(bitmap, background)
}
