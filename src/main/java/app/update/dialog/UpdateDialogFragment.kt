/*
 * Shows the app-update prompt as a title-less, transparent, non-cancelable dialog that bounces
 * when created. onCreateDialog sets up the window before any content exists. onViewCreated fills
 * the message from AppInfoProvider and wires both buttons. onResume stretches the window to full
 * width. Back presses, outside touches and cancel are all blocked, so leaving the dialog is left
 * to the button actions.
 */
package app.update.dialog

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.res.ViewIds
import app.utils.TouchAnimator
import base.ui.DebouncedClickListener
import app.main.base.util.AppPreferences.AppInfoProvider
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import net.sellevex.appbase.widget.RobotoTextView
import net.sellevex.coloringbook.R
import unnamed.ButtonAction

class UpdateDialogFragment : DialogFragment() {
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, making the window full width while the height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appInfo = AppInfoProvider.getAppInfo()
        val textMessage: RobotoTextView = view.findViewById(ViewIds.textMessage)
        textMessage.text = appInfo?.messageUpdate
        val buttonCancel: AppCompatImageView = view.findViewById(ViewIds.buttonCancel)
        // Cancel is hidden only when forceUpdate is exactly true. If appInfo is null, the
        // comparison is null != true, so Cancel is shown.
        buttonCancel.isVisible = appInfo?.forceUpdate != true
        val buttonOk: AppCompatImageView = view.findViewById(ViewIds.buttonOk)

        val animEnter = AnimatorInflater.loadAnimator(context, R.animator.button_bounce_effect_in)
        val animExit = AnimatorInflater.loadAnimator(context, R.animator.button_bounce_effect_out)
        (animEnter as? AnimatorSet)?.let { animEnterSet ->
            (animExit as? AnimatorSet)?.let { animExitSet ->
                buttonOk.setOnTouchListener(TouchAnimator(animEnterSet, animExitSet))
                buttonCancel.setOnTouchListener(TouchAnimator(animEnterSet, animExitSet))
            }
        }

        // Cancel passes 0 and OK passes 1 to its ButtonAction, each along with this fragment.
        val cancelAction = ButtonAction(0, this)
        buttonCancel.setOnClickListener(DebouncedClickListener { cancelAction(it) })
        val okAction = ButtonAction(1, this)
        buttonOk.setOnClickListener(DebouncedClickListener { okAction(it) })
        // Consumes Back on top of setCancelable(false).
        dialog?.setOnKeyListener(BackKeyListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // A window feature must be requested before content is set, which is why this happens here
        // and not in onViewCreated.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Set transparent background for the dialog
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Plays the bounce on the decor view for one second, repeated once.
        YoYo.with(Techniques.Bounce)
            .delay(0)
            .duration(1000)
            .repeat(1)
            .playOn(dialog.window?.decorView)

        return dialog
    }
}
