/*
 * Ignores the visibility flag and always sets the tools fragment's pencilEnabled to true.
 */
package app.paint.callbacks

import net.sellevex.coloringbook.ui.paint.PaintActivity

class EnableFlagListener(private val activity: PaintActivity) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        activity.toolsFragment.pencilEnabled = true
    }
}
