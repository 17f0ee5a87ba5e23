package app.paint.callbacks

import net.sellevex.coloringbook.ui.paint.PaintActivity

/**
 * Forwards the palette index to the activity unchanged.
 */
class PaintIndexCallback(private val activity: PaintActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.applySelectedColor(index)
    }
}
