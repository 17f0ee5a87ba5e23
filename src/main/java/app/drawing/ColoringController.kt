/*
 * Holds the coloring state that PaintTouchListener, registered on the PhotoView at construction,
 * reads and changes on each touch: the current bitmap, mode, colour, brush, path, paint and
 * history. setBitmap shows a bitmap and makes it the one that touches act on. setMode turns
 * zooming off for canvas drawing, so drags draw instead of panning.
 */
package app.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import app.enums.BrushSize
import net.sellevex.coloringbook.photoview.PhotoView

class ColoringController(
    val photoView: PhotoView,
    val originalBitmap: Bitmap?,
    val overlayBitmap: Bitmap?
) {
    var canvas: Canvas? = null
    var path: Path = Path()
    var paint = Paint()
    @JvmField
    var fillColor: Int = 0
    var strokeWidth = BrushSize.LARGE.size
    var moveCount: Int = 0
    @JvmField
    var mode: Mode = Mode.FILL_COLOR
    var onTouchListener: ((event: MotionEvent) -> Unit)? = null
    /**
     * A 1×1 placeholder until setBitmap supplies the real image; the touch handlers only accept
     * points strictly inside this bitmap, so almost every touch is ignored before then.
     */
    var bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val tolerance = 10
    var history = arrayListOf<Bitmap>()


    init {
        photoView.setOnPhotoTouchListener(PaintTouchListener(this))
    }

    fun setBitmap(bm: Bitmap, reset: Boolean) {
        if (reset) {
            photoView.setImageBitmap(bm)
            this.bitmap = bm
            // reset() runs only on reset. Fills pass false, so their result replaces the image without
            // this call.
            photoView.attacher.reset()
        } else {
            photoView.setImageBitmap(bm)
            this.bitmap = bm
        }

    }

    fun setMode(mode: Mode) {
        this.mode = mode
        photoView.setMode(mode)
        if (mode == Mode.FILL_COLOR) {
            photoView.setZoomable(true)
        } else if (mode == Mode.DRAW_CANVAS) {
            photoView.setZoomable(false)
        }
    }

    fun setFillColor(color: Int) {
        this.fillColor = color
        // pure black marks outlines, so shift it by one
        if (fillColor == Color.BLACK) {
            // Color.BLACK is 0xFF000000, so the stored colour becomes 0xFF000001.
            fillColor++
        }
    }

    enum class Mode {
        FILL_COLOR, FILL_GRADUAL, DRAW_CANVAS
    }
}
