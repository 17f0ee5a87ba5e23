/*
 * Shows a borderless dialog with a single OK image button that closes it and reports true to a
 * callback the host sets. onCreateDialog builds the window and starts a bounce on it, onCreateView
 * inflates the layout, onStart stretches it to full width, and onViewCreated wires the button to
 * ConfirmClickListener. Cancelling by back press or an outside touch closes the dialog without
 * calling resultCallback, so the host only ever receives true.
 */
package app.ui.more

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
import base.ui.DebouncedClickListener
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import net.sellevex.coloringbook.R

class MoreAppDialog : DialogFragment() {

    /**
     * Read by ConfirmClickListener after dismissing; if null, the confirm click only closes the
     * dialog.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more_app, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val animationIn = AnimatorInflater.loadAnimator(context, R.animator.button_bounce_effect_in)
        val animationOut = AnimatorInflater.loadAnimator(context, R.animator.button_bounce_effect_out)
        // The press bounce is added only if both animators inflate as AnimatorSet; the click
        // handler below is set either way.
        if (animationIn is AnimatorSet && animationOut is AnimatorSet) {
            requireView().findViewById<AppCompatImageView>(ViewIds.buttonOk).setOnTouchListener(TouchAnimator(animationIn, animationOut))
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.buttonOk).setOnClickListener(DebouncedClickListener(ConfirmClickListener(this)))

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // Bounces the whole dialog window with no delay over one second, with a repeat count of
        // one.
        YoYo.with(Techniques.Bounce)
            .delay(0)
            .duration(1000)
            .repeat(1)
            .playOn(dialog.window?.decorView)
        return dialog
    }

}
