/*
 * Acts as a (Boolean) -> Unit callback. When given true, it saves the activity's colouring bitmap
 * under the colouring's name, or "coloring" if that name is null. In both cases it then finishes
 * the activity.
 */
package app.paint.callbacks

import android.graphics.Bitmap
import app.utils.BitmapSaver
import net.sellevex.coloringbook.ui.paint.PaintActivity

class SaveAndExitCallback(private val activity: PaintActivity) : (Boolean) -> Unit {
    override fun invoke(isSave: Boolean) {
        if (isSave) {
            // SAVE FUNCTION
            val bitmap: Bitmap = activity.coloringImageView.bitmap
            var fileName = activity.coloringInfo?.name
            if (fileName == null) {
                fileName = "coloring"
            }
            BitmapSaver.saveBitmap(activity, bitmap, fileName)
        }
        activity.finish()
    }
}
