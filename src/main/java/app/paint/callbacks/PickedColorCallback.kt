package app.paint.callbacks

import net.sellevex.coloringbook.ui.paint.PaintActivity

/**
 * Forwards the colour picked in the picker to the activity unchanged.
 */
class PickedColorCallback(private val activity: PaintActivity) : (Int) -> Unit {
    override fun invoke(color: Int) {
        activity.applySelectedColor(color)
    }
}
