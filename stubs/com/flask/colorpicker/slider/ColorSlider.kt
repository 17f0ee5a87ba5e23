// Stand-in for the colour picker library (com.flask.colorpicker), which no registry serves:
// a horizontal gradient bar with a handle that sets one part of the picker's colour.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.flask.colorpicker.ColorPickerView

abstract class ColorSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var baseColor = Color.WHITE
    protected var picker: ColorPickerView? = null
    private var position = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The handle position, 0..1, for a colour. */
    protected abstract fun positionOf(color: Int): Float

    /** The gradient ends drawn along the bar. */
    protected abstract fun gradientOf(color: Int): IntArray

    /** Hands a new handle position to the picker. */
    protected abstract fun onPositionChanged(position: Float)

    fun setColor(color: Int) {
        baseColor = color
        position = positionOf(color)
        invalidate()
    }

    fun setColorPicker(picker: ColorPickerView) {
        this.picker = picker
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        val ends = gradientOf(baseColor)
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, ends[0], ends[1], Shader.TileMode.CLAMP)
        canvas.drawRect(0f, cy - height / 4f, width.toFloat(), cy + height / 4f, paint)
        paint.shader = null
        paint.color = Color.GRAY
        canvas.drawCircle(position * width, cy, height / 3f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        position = (event.x / width).coerceIn(0f, 1f)
        invalidate()
        onPositionChanged(position)
        return true
    }
}
