/*
 * Builds a row of pencil views inside a LinearLayout, one for each ColorInfo that initData puts in
 * colorList, and a separate colour-picker button. Each row's image comes from a when on its
 * colorType, and each row gets a PencilClickListener. Taps go through selectPencil, which raises
 * the tapped view, lowers the one raised before, and paints the selected-colour swatch. The
 * integer from ColorResolver.colorResourceOf is then passed to pencilSelectListener. selectedView
 * and previousView are shared between the fragment and the nested listener, which reads
 * selectedView to decide whether to play a sound.
 */
package app.paint.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import appbase.fragment.BaseFragment
import base.common.AppGlobals
import app.res.ViewIds
import app.enums.ColorType
import app.sound.SoundPlayer
import app.model.ColorInfo
import app.utils.ColorResolver
import net.sellevex.appbase.widget.ImageScaleView
import net.sellevex.appbase.widget.SquaredImageView
import net.sellevex.coloringbook.R

class PencilPaletteFragment : BaseFragment() {

    override fun layoutResId(): Int = R.layout.fragment_pencil

    /**
     * Filled only by initData; setupViews builds rows from whatever is in it when it runs.
     */
    private var colorList = ArrayList<ColorInfo>()
    /**
     * Receives the colour value from ColorResolver.colorResourceOf for each selection; when null,
     * selections only change the palette's own views.
     */
    var pencilSelectListener: ((Int) -> Unit)? = null

    /**
     * The currently raised view; previousView keeps the one it replaced so that view can be
     * animated back down.
     */
    private var selectedView: View? = null
    private var previousView: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        // Adds twenty ColorInfo objects, built from the values 1 through 20.
        for (i in 1..20) {
            colorList.add(ColorInfo(i))
        }
    }

    override fun setupViews() {
        val layoutContent = requireView().findViewById<LinearLayout>(ViewIds.layoutContentPencil)
        // Clears rows from an earlier call so a second call to setupViews does not add a second
        // set.
        layoutContent?.removeAllViews()
        for (colorInfo in colorList) {
            val inflater =
                AppGlobals.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent, the row's root layout attributes are not applied; addView then
            // gives it LinearLayout's default layout params.
            val viewInflated = inflater.inflate(R.layout.row_pencil, null, false)
            val imgPencil = viewInflated.findViewById<ImageScaleView>(ViewIds.imagePencil)
            // Any colorType not listed gets 0, so that row is given no real drawable resource.
            val drawableResource = when (colorInfo.colorType) {
                ColorType.PICKER.type -> R.drawable.color_picker
                ColorType.BLUE.type -> R.drawable.pencil_blue
                ColorType.RED.type -> R.drawable.pencil_red
                ColorType.GREEN.type -> R.drawable.pencil_green
                ColorType.PINK.type -> R.drawable.pencil_pink
                ColorType.YELLOW.type -> R.drawable.pencil_yellow
                ColorType.BROWN.type -> R.drawable.pencil_brown
                ColorType.PURPLE.type -> R.drawable.pencil_purple
                ColorType.WHITE.type -> R.drawable.pencil_white
                ColorType.BLACK.type -> R.drawable.pencil_black
                ColorType.BEIGE.type -> R.drawable.pencil_beige
                ColorType.AQUAMARINE.type -> R.drawable.pencil_aquamarine
                ColorType.LIGHT_GREEN.type -> R.drawable.pencil_bright_green
                ColorType.COPPER.type -> R.drawable.pencil_copper
                ColorType.CRIMSON.type -> R.drawable.pencil_crimson
                ColorType.GOLD.type -> R.drawable.pencil_gold
                ColorType.GREY.type -> R.drawable.pencil_grey
                ColorType.LIGHT_BLUE.type -> R.drawable.pencil_light_blue
                ColorType.MAGENDA.type -> R.drawable.pencil_magenta
                ColorType.ORANGE.type -> R.drawable.pencil_orange
                ColorType.VIOLET.type -> R.drawable.pencil_vailet
                else -> 0
            }
            imgPencil.setImageResource(drawableResource)
            layoutContent.addView(viewInflated)
            viewInflated.setOnClickListener(PencilClickListener(colorInfo, this))

            // Blue is clicked once after the rows are added, so it goes through the same path as
            // a tap: it is highlighted and the listener is notified. Because selectedView is still
            // null then, this first selection plays no sound.
            if (colorInfo.colorType == ColorType.BLUE.type) {
                // select default color
                viewInflated.post(ClickPerformRunnable(viewInflated))
            }
        }

        // color picker
        requireView().findViewById<SquaredImageView>(ViewIds.imagePicker).setOnClickListener {
            // Passing null raises the picker view but leaves the swatch's colour as it was; unlike
            // a pencil tap, no sound is played here.
            selectPencil(it, null)
            pencilSelectListener?.invoke(ColorResolver.colorResourceOf(ColorInfo(ColorType.PICKER.type)))
        }
    }



    /**
     * A repeated tap on the selected view skips the animation but still repaints the swatch.
     * Example: with red raised, tapping green sets previousView to red and selectedView to green;
     * green moves up 50 px and red returns to 0, both over 300 ms with a bounce.
     */
    private fun selectPencil(view: View, colorInfo: ColorInfo?) {
        if (view != selectedView) {
            previousView = selectedView
            selectedView = view
            selectedView?.animate()?.translationY(-50f)?.setDuration(300)
                ?.setInterpolator(BounceInterpolator())
            previousView?.animate()?.translationY(0f)?.setDuration(300)
                ?.setInterpolator(BounceInterpolator())
        }
        if (colorInfo != null) {
            requireView().findViewById<AppCompatImageView>(ViewIds.imagePencilSelect).apply {
                setBackgroundColor(
                    ColorResolver.colorResourceOf(
                        colorInfo
                    )
                )
            }
        }
    }



    /**
     * Nested, not inner, so it reaches the fragment's private members through owner.
     */
    class PencilClickListener(
        private val colorInfo: ColorInfo,
        private val owner: PencilPaletteFragment
    ) :
        View.OnClickListener {

        /**
         * The sound check must come before selectPencil, because selectPencil sets selectedView;
         * in the other order even the first, default selection would play a sound.
         */
        override fun onClick(view: View) {
            // PLAY SOUND
            if (owner.selectedView != null) {
                SoundPlayer.instance.playColorSound(colorInfo)
            }
            owner.selectPencil(view, colorInfo)
            owner.pencilSelectListener?.invoke(ColorResolver.colorResourceOf(colorInfo))
        }
    }

    /**
     * Posting it delays the click until the view's message queue runs, after setupViews has
     * finished adding the rows.
     */
    class ClickPerformRunnable(private val view: View) : Runnable {
        override fun run() {
            view.performClick()
        }
    }
}
