// Stand-in for the colour picker library (com.flask.colorpicker), which no registry serves:
// a colour wheel (hue by angle, saturation by distance from the centre) whose lightness and
// alpha come from the sliders.
package com.flask.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.flask.colorpicker.slider.AlphaSlider
import com.flask.colorpicker.slider.LightnessSlider
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class ColorPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var alphaValue = 255
    private var lightnessSlider: LightnessSlider? = null
    private var alphaSlider: AlphaSlider? = null
    private val listeners = ArrayList<OnColorChangedListener>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val selectedColor: Int
        get() = Color.HSVToColor(alphaValue, hsv)

    fun setColor(color: Int, callback: Boolean) {
        Color.colorToHSV(color, hsv)
        alphaValue = Color.alpha(color)
        lightnessSlider?.setColor(color)
        alphaSlider?.setColor(color)
        invalidate()
        if (callback) notifyListeners()
    }

    fun setLightnessSlider(slider: LightnessSlider) {
        lightnessSlider = slider
    }

    fun setAlphaSlider(slider: AlphaSlider) {
        alphaSlider = slider
    }

    fun addOnColorChangedListener(listener: OnColorChangedListener) {
        listeners.add(listener)
    }

    fun setLightness(lightness: Float) {
        hsv[2] = lightness
        invalidate()
        notifyListeners()
    }

    fun setAlphaValue(alpha: Int) {
        alphaValue = alpha
        notifyListeners()
    }

    private fun notifyListeners() {
        listeners.forEach { it.onColorChanged(selectedColor) }
    }

    private fun radius() = min(width, height) / 2f * 0.9f

    /**
     * This stub paints a continuous disc from a sweep and a radial gradient, darkened by
     * lightness, whereas the library draws its wheel as a pattern of small coloured dots from its
     * flower or circle renderer.
     */
    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = radius()
        if (radius <= 0) return
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360, 1f, 1f)) }
        paint.shader = SweepGradient(cx, cy, hues, null)
        canvas.drawCircle(cx, cy, radius, paint)
        paint.shader = RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawCircle(cx, cy, radius, paint)
        paint.shader = null
        paint.color = Color.argb(((1 - hsv[2]) * 255).toInt(), 0, 0, 0)
        canvas.drawCircle(cx, cy, radius, paint)
        // Marker on the selected hue and saturation
        val angle = Math.toRadians(hsv[0].toDouble())
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = if (hsv[2] > 0.5f) Color.BLACK else Color.WHITE
        canvas.drawCircle(
            cx + (cos(angle) * hsv[1] * radius).toFloat(),
            cy + (sin(angle) * hsv[1] * radius).toFloat(), 12f, paint
        )
        paint.style = Paint.Style.FILL
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        hsv[0] = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360).toFloat()
        hsv[1] = min(1f, hypot(dx, dy) / radius())
        invalidate()
        notifyListeners()
        return true
    }
}
