/*
 * Shows a confirmation dialog for deleting a picture. The OK button calls confirmCallback with
 * true and dismisses; Cancel only dismisses, so this code never passes false. The window has no
 * title, a transparent background and full width. It can be cancelled with back but not by
 * touching outside.
 */
package app.ui.dialog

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
import base.ui.DebouncedClickListener
import app.utils.TouchAnimator
import app.res.ViewIds
import net.sellevex.coloringbook.R

class DeletePictureDialog : DialogFragment() {

    /**
     * If unset, OK just dismisses the dialog.
     */
    var confirmCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_delete_picture, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // Width is applied here because by this point the dialog's window has been created and
            // shown.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Buttons animator
        val animIn = AnimatorInflater.loadAnimator(requireContext(), R.animator.button_bounce_effect_in)
        val animOut = AnimatorInflater.loadAnimator(requireContext(), R.animator.button_bounce_effect_out)
        // If either resource is not an AnimatorSet, neither button gets touch animation, but
        // clicks still work. The same two animator objects are shared by both buttons.
        if (animIn is AnimatorSet && animOut is AnimatorSet) {
            requireView().findViewById<AppCompatImageView>(ViewIds.buttonOk).setOnTouchListener(TouchAnimator(animIn, animOut))
            requireView().findViewById<AppCompatImageView>(ViewIds.buttonCancel).setOnTouchListener(TouchAnimator(animIn, animOut))
        }
        // Button click listeners
        requireView().findViewById<AppCompatImageView>(ViewIds.buttonCancel).setOnClickListener(DebouncedClickListener { dismiss() })
        requireView().findViewById<AppCompatImageView>(ViewIds.buttonOk).setOnClickListener(DebouncedClickListener {
            // Confirm action
            confirmCallback?.invoke(true)
            dismiss()
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // requestFeature has to run before content is set on the window, which onCreateDialog
            // allows because it runs before the fragment's view is attached.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
        return dialog
    }

}
