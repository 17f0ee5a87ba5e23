package app.core.coloring.widget.canvas.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

/**
 * A bitmap placed on a sticker layer, shown at its pixel size in dp. bounds is its place in the
 * layer.
 */
class StickerItem(context: Context, val bitmap: Bitmap) {

    val bounds = RectF(0f, 0f, bitmap.width * context.resources.displayMetrics.density,
        bitmap.height * context.resources.displayMetrics.density)

    fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, bounds, null)
    }
}
