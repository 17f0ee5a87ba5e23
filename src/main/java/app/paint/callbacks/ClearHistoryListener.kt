/*
 * On confirmation, this resets the coloring to a mutable copy of originalBitmap, shows it in
 * photoView and empties history; a false answer changes nothing.
 */
package app.paint.callbacks

import net.sellevex.coloringbook.ui.paint.PaintActivity

class ClearHistoryListener(private val activity: PaintActivity) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        // Check result
        if (confirmed) {
            // Restore original bitmap
            with(activity.coloringImageView) {
                bitmap = originalBitmap!!.copy(originalBitmap.config, true)
                photoView.setImageBitmap(bitmap)
                history.clear()
            }
        }
    }
}
