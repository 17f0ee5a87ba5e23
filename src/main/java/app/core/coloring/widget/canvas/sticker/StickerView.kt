package app.core.coloring.widget.canvas.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

private const val POSITION_CENTER = 1

/**
 * Holds the placed stickers, the last one on top. A touch on a sticker selects it, framed, and
 * drags it; a touch elsewhere is left to the views below.
 */
class StickerView(context: Context) : View(context) {

    val stickers = ArrayList<StickerItem>()

    var selectedSticker: StickerItem? = null
        private set

    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
        color = Color.rgb(255, 0, 255)
    }
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Selects the sticker; selecting the one already selected (or null) clears the selection, so
     * no frame is drawn.
     */
    fun select(sticker: StickerItem?) {
        selectedSticker = if (sticker == selectedSticker) null else sticker
        invalidate()
    }

    /**
     * Adds the sticker on top and selects it. Position 1 centres it in the layer; any other
     * position leaves it at the top-left corner.
     */
    fun addStickerImmediately(sticker: StickerItem, position: Int) {
        if (position == POSITION_CENTER) {
            sticker.bounds.offsetTo((width - sticker.bounds.width()) / 2, (height - sticker.bounds.height()) / 2)
        }
        stickers.add(sticker)
        selectedSticker = sticker
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            selectedSticker = stickers.lastOrNull { it.bounds.contains(event.x, event.y) }
            invalidate()
            if (selectedSticker == null) {
                return false
            }
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            selectedSticker?.bounds?.offset(event.x - lastX, event.y - lastY)
            invalidate()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        stickers.forEach { it.draw(canvas) }
        selectedSticker?.let { canvas.drawRect(it.bounds, framePaint) }
    }
}
