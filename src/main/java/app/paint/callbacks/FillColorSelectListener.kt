/*
 * Routes a chosen bucket color: the PICKER marker opens the color picker seeded with bucketColor,
 * and any other value is applied directly.
 */
package app.paint.callbacks

import net.sellevex.coloringbook.ui.paint.PaintActivity
import app.enums.ColorType

class FillColorSelectListener(private val activity: PaintActivity) : (Int) -> Unit {
    override fun invoke(color: Int) {
        if (color == ColorType.PICKER.type) {
            activity.showColorPicker(activity.bucketColor)
        } else {
            activity.applySelectedColor(color)
        }
    }
}
