/*
 * Shows a borderless dialog without a title, holding OK and Cancel image buttons that report the
 * user's choice through a callback the host sets. onCreateDialog builds the window, onCreateView
 * inflates the layout, onStart stretches it to full width, and onViewCreated wires the buttons. OK
 * passes true and Cancel passes false to resultCallback, and neither click dismisses the dialog
 * here. Cancelling by back press or an outside touch closes it without calling the callback.
 */
package app.ui.exit

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.res.ViewIds
import app.utils.TouchAnimator
import base.ui.ActionWrapper
import base.ui.DebouncedClickListener
import net.sellevex.coloringbook.R

class ExitDialog : DialogFragment() {

    /**
     * Stays null until the host assigns it, and a button click with no callback set then does
     * nothing.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Width fills the screen and height wraps the content; both the dialog and its window are
        // null-checked.
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val animationIn = AnimatorInflater.loadAnimator(context, R.animator.button_bounce_effect_in)
        val animationOut = AnimatorInflater.loadAnimator(context, R.animator.button_bounce_effect_out)
        // The press bounce is attached only when both animators inflate as AnimatorSet; the click
        // handlers below are set either way.
        if (animationIn is AnimatorSet && animationOut is AnimatorSet) {
            requireView().findViewById<AppCompatImageView>(ViewIds.buttonOk).setOnTouchListener(TouchAnimator(animationIn, animationOut))
            requireView().findViewById<AppCompatImageView>(ViewIds.buttonCancel).setOnTouchListener(TouchAnimator(animationIn, animationOut))
        }
        // Cancel reports false and leaves the dialog showing, so closing it is up to the callback.
        requireView().findViewById<AppCompatImageView>(ViewIds.buttonCancel).setOnClickListener(DebouncedClickListener(action = ActionWrapper {
            resultCallback?.invoke(false)
        }))
        requireView().findViewById<AppCompatImageView>(ViewIds.buttonOk).setOnClickListener(DebouncedClickListener(action = ActionWrapper {
            resultCallback?.invoke(true)
        }))

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return dialog
    }

}
