// Stand-in for the colour picker library (com.flask.colorpicker), which no registry serves:
// sets the alpha of the picker's colour.
package com.flask.colorpicker.slider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class AlphaSlider(context: Context, attrs: AttributeSet?) : ColorSlider(context, attrs) {
    override fun positionOf(color: Int): Float = Color.alpha(color) / 255f

    override fun gradientOf(color: Int): IntArray =
        intArrayOf(color and 0xFFFFFF, color or 0xFF000000.toInt())

    override fun onPositionChanged(position: Float) {
        picker?.setAlphaValue((position * 255).toInt())
    }
}
