package unnamed

import android.view.View
import app.update.dialog.UpdateDialogFragment

/**
 * Code 1 (OK) dismisses the dialog and reports true to its callback; code 0 (Cancel) only
 * dismisses it.
 */
class ButtonAction(private val code: Int, private val dialog: UpdateDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        if (code == 1) {
            dialog.callback?.invoke(true)
        }
    }
}
