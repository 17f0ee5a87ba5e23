package net.sellevex.coloringbook.widget.canvaseditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.core.coloring.widget.canvas.sticker.StickerView

/**
 * Lays a sticker layer over a paint layer for finger strokes; the editor makes both. The sticker
 * layer stays hidden until it is shown for a first sticker.
 */
class CanvasEditorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val listener = PaintLayer(context)

    val stickerView = StickerView(context)

    init {
        addView(listener, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        stickerView.visibility = View.INVISIBLE
        addView(stickerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setEnablePaint(enabled: Boolean) {
        listener.setPaintEnabled(enabled)
    }

    fun setPaintColor(color: Int) {
        listener.paint.color = color
    }

    fun setStrokeWidth(width: Float) {
        listener.paint.strokeWidth = width
    }

    /**
     * Clears the strokes and the sticker selection; placed stickers stay.
     */
    fun reset() {
        listener.clear()
        stickerView.select(null)
    }
}

/**
 * Draws the finger's strokes while painting is enabled.
 */
class PaintLayer(context: Context) : View(context) {

    val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private val path = Path()
    private var paintEnabled = false

    fun setPaintEnabled(enabled: Boolean) {
        paintEnabled = enabled
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun clear() {
        path.reset()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!paintEnabled) {
            return false
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.x, event.y)
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.x, event.y)
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
