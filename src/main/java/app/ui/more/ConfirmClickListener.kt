/*
 * Dismisses the owning dialog, then reports true to its callback if set.
 */
package app.ui.more

import android.view.View

class ConfirmClickListener(private val owner: MoreAppDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.dismiss()
        owner.resultCallback?.invoke(true)
    }
}
