// Stand-in for the colour picker library (com.flask.colorpicker), which no registry serves:
// sets the lightness (HSV value) of the picker's colour.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class LightnessSlider(context: Context, attrs: AttributeSet?) : ColorSlider(context, attrs) {
    override fun positionOf(color: Int): Float {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        return hsv[2]
    }

    override fun gradientOf(color: Int): IntArray {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = 1f
        return intArrayOf(Color.BLACK, Color.HSVToColor(hsv))
    }

    override fun onPositionChanged(position: Float) {
        picker?.setLightness(position)
    }
}
