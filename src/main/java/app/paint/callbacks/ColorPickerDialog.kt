package app.paint.callbacks

import android.animation.Animator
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
import app.res.ViewIds
import base.ui.ActionWrapper
import base.ui.DebouncedClickListener
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.slider.AlphaSlider
import com.flask.colorpicker.slider.LightnessSlider
import app.utils.TouchAnimator
import net.sellevex.coloringbook.R
import java.util.HashMap

/**
 * Dialog for picking colors with lightness and alpha sliders.
 */
class ColorPickerDialog : DialogFragment() {
    // Selected color
    var selectedColor = 0
    // Color chose callback
    var colorChangedCallback: ((Int) -> Unit)? = null
    // View cache
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Create view for "fragment_color_picker" resource.
     *
     * @param inflater
     * Layout inflater.
     * @param container
     * View container.
     * @param savedInstanceState
     * Saved instance state.
     *
     * @return Inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog window
        // itself.
        return inflater.inflate(R.layout.fragment_color_picker, container, false)
    }

    /**
     * Clean view cache on destroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the old hierarchy, so clearing them makes lookups after a new
        // onCreateView find the new views.
        viewCache?.clear()
    }

    /**
     * Setup window size on resume.
     */
    override fun onResume() {
        // Runs after the dialog is shown, so this size replaces the window's default and the
        // picker layout decides its own size.
        super.onResume()
        // Wrap contents for the window
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Initialize and setup dialog fragment
     *
     * @param view
     * Inflated view.
     * @param savedInstanceState
     * Saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get arguments
        arguments?.also {
            // Without the argument the picker starts at 0, which as an ARGB int is fully
            // transparent black.
            selectedColor = it.getInt("KEY_COLOR", 0)
        }
        // Load animation
        val buttonInAnim: Animator = AnimatorInflater.loadAnimator(
            context,
            R.animator.button_bounce_effect_in
        )
        // The same two animator instances are attached to both buttons below.
        val buttonOutAnim: Animator = AnimatorInflater.loadAnimator(
            context,
            R.animator.button_bounce_effect_out
        )
        // Set animator to button
        if (buttonInAnim is AnimatorSet && buttonOutAnim is AnimatorSet) {
            // Bounce effects are attached only when both resources inflate to AnimatorSet;
            // otherwise the buttons still work without them.
            findViewCached<AppCompatImageView>(ViewIds.buttonOk)!!.setOnTouchListener(TouchAnimator(buttonInAnim, buttonOutAnim))
            findViewCached<AppCompatImageView>(ViewIds.buttonCancel)!!.setOnTouchListener(TouchAnimator(buttonInAnim, buttonOutAnim))
        }
        // Find color picker view
        val colorPickerView: ColorPickerView? =
            findViewCached<ColorPickerView>(ViewIds.colorPickerView)
        val lightnessSeekBar: LightnessSlider? =
            findViewCached<LightnessSlider>(ViewIds.sliderLightness)
        val alphaSeekBar: AlphaSlider? = findViewCached<AlphaSlider>(ViewIds.sliderAlpha)
        // Initialize
        colorPickerView!!.setColor(selectedColor, false)
        // The picker and the sliders are linked both ways, and each slider starts from
        // selectedColor.
        colorPickerView.setLightnessSlider(lightnessSeekBar!!)
        colorPickerView.setAlphaSlider(alphaSeekBar!!)
        lightnessSeekBar.setColor(selectedColor)
        lightnessSeekBar.setColorPicker(colorPickerView)
        alphaSeekBar.setColor(selectedColor)
        alphaSeekBar.setColorPicker(colorPickerView)
        // Color selection listener
        colorPickerView.addOnColorChangedListener(ColorSliderSync(this))
        // Setup button click listener
        findViewCached<AppCompatImageView>(ViewIds.buttonOk)!!.setOnClickListener(
            DebouncedClickListener(action = ActionWrapper { colorChangedCallback?.invoke(selectedColor); dismiss() }))
        // Cancel only dismisses and never calls colorChangedCallback. OK, above, calls the
        // callback, then dismisses.
        findViewCached<AppCompatImageView>(ViewIds.buttonCancel)!!.setOnClickListener(
            DebouncedClickListener(action = ActionWrapper { dismiss() }))

    }

    /**
     * Override onCreateDialog method to tune dialog behaviour
     *
     * @param savedInstanceState
     * Saved instance state
     * @return Result of super.onCreateDialog method
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requestFeature below must run before content is set on the window, and DialogFragment
        // sets the content view after this method returns.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set dialog is cancelable and cancelable if touched outside
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Request no title for dialog
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the layout's own background visible around
        // the picker.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }


    /**
     * Take view from cache.
     *
     * @param viewId
     * View identifier.
     * @return View, or null when the fragment has no view.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> findViewCached(viewId: Int): T? {
        // The cache is created lazily and again after a clear, before any view is looked up.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is looked up again on every
        // call.
        var foundView: View? = viewCache!![viewId]
        if (foundView == null) {
            // With no fragment view this returns null and caches nothing, so later calls retry.
            val rootView = view ?: return null
            foundView = rootView.findViewById<View>(viewId)
            viewCache!![viewId] = foundView
        }
        // Unchecked cast, so a wrong type argument fails at the call site rather than here.
        return foundView as T?
    }

}
