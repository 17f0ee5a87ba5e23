/*
 * Stores each changed color in the dialog's selectedColor and pushes it to the dialog's lightness
 * and alpha sliders; view!! throws if the dialog has no view yet.
 */
package app.paint.callbacks

import com.flask.colorpicker.OnColorChangedListener
import com.flask.colorpicker.slider.AlphaSlider
import com.flask.colorpicker.slider.LightnessSlider
import net.sellevex.coloringbook.R

class ColorSliderSync(private val picker: ColorPickerDialog) : OnColorChangedListener {
    override fun onColorChanged(color: Int) {
        picker.selectedColor = color
        picker.view!!.findViewById<LightnessSlider>(R.id.sliderLightness).setColor(picker.selectedColor)
        picker.view!!.findViewById<AlphaSlider>(R.id.sliderAlpha).setColor(picker.selectedColor)
    }

}
