package app.savepicture

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.utils.TouchAnimator
import base.ui.DebouncedClickListener
import net.sellevex.coloringbook.R

/**
 * Asks whether to save the picture before leaving. Save reports true and Don't save reports
 * false; back or a tap outside closes the dialog without a report, so painting goes on.
 */
class SavePictureDialog : DialogFragment() {

    var callback: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_save_picture, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val buttonSave = view.findViewById<AppCompatImageView>(R.id.buttonOk)
        val buttonDontSave = view.findViewById<AppCompatImageView>(R.id.buttonCancel)
        val animIn = AnimatorInflater.loadAnimator(requireContext(), R.animator.button_bounce_effect_in)
        val animOut = AnimatorInflater.loadAnimator(requireContext(), R.animator.button_bounce_effect_out)
        if (animIn is AnimatorSet && animOut is AnimatorSet) {
            buttonSave.setOnTouchListener(TouchAnimator(animIn, animOut))
            buttonDontSave.setOnTouchListener(TouchAnimator(animIn, animOut))
        }
        buttonSave.setOnClickListener(DebouncedClickListener {
            dismiss()
            callback?.invoke(true)
        })
        buttonDontSave.setOnClickListener(DebouncedClickListener {
            dismiss()
            callback?.invoke(false)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return dialog
    }
}
