/*
 * Builds a column of paint-bucket rows, one for each ColorInfo in colorList, and reports the
 * chosen color through colorSelectedListener. initData fills the list, and setupViews inflates one
 * row per entry and wires its click. Every click goes through updateSelection, which keeps
 * selectedView and previousView so the new choice is raised and the last one is lowered. The
 * picker image uses the same selection path but leaves the selected-color swatch unchanged.
 */
package app.paint.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import app.enums.ColorType
import app.model.ColorInfo
import app.sound.SoundPlayer
import app.utils.ColorResolver
import appbase.fragment.BaseFragment
import base.common.AppGlobals
import kotlinx.android.synthetic.main.fragment_bucket.*
import kotlinx.android.synthetic.main.row_bucket.view.*
import net.sellevex.coloringbook.R

class BucketFragment : BaseFragment() {
    override fun layoutResId(): Int = R.layout.fragment_bucket
    /**
     * Receives the resolved color value on every bucket or picker click; when it is null, clicks
     * still update the views and play sounds.
     */
    var colorSelectedListener: ((color: Int) -> Unit)? = null
    /**
     * The row that is currently raised; previousView holds the one it replaced, so updateSelection
     * animates only these two views.
     */
    private var selectedView: View? = null
    private var previousView : View? = null
    var colorList = ArrayList<ColorInfo>()

    /**
     * Appends one ColorInfo per color type from 1 through 20, so each call grows the list by 20
     * and setupViews draws one row per entry.
     */
    override fun initData() {
        for (item in  1..20) {
            colorList.add(ColorInfo(colorType = item))
        }
    }
    /**
     * Wraps performClick so a click can be posted to the view's message queue instead of running
     * at once.
     */
    private class PerformClickRunnable(val view: View) : Runnable {
        override fun run() {
            view.performClick()
        }
    }
    /**
     * Nested rather than inner, so it is given the fragment explicitly and reaches the fragment's
     * private selection state through the companion updateSelection.
     */
    private class BucketClickListener(val colorInfo: ColorInfo,val fragment: BucketFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Selection runs before the listener, so the swatch background already shows the new
            // color when listeners are called.
            updateSelection(fragment,view!!,colorInfo)
            fragment.colorSelectedListener?.invoke(ColorResolver.colorResourceOf(colorInfo))
            SoundPlayer.instance.playColorSound(colorInfo)
        }

    }

    override fun setupViews() {
        // Cleared first, so a second call to setupViews rebuilds the rows instead of adding a
        // second set.
        layoutContentBucket?.removeAllViews()
        colorList.forEach {colorInfo ->
            val newRow = (AppGlobals.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.row_bucket, null, false)
            // Maps the numeric color type to its bucket drawable; a type with no branch gets 0 as
            // its resource id.
            val drawableResource = when (colorInfo.colorType) {
                ColorType.PICKER.type -> R.drawable.color_picker
                ColorType.BLUE.type -> R.drawable.bucket_blue
                ColorType.RED.type -> R.drawable.bucket_red
                ColorType.GREEN.type -> R.drawable.bucket_green
                ColorType.PINK.type -> R.drawable.bucket_pink
                ColorType.YELLOW.type -> R.drawable.bucket_yellow
                ColorType.BROWN.type -> R.drawable.bucket_brown
                ColorType.PURPLE.type -> R.drawable.bucket_purple
                ColorType.WHITE.type -> R.drawable.bucket_white
                ColorType.BLACK.type -> R.drawable.bucket_black
                ColorType.BEIGE.type -> R.drawable.bucket_beige
                ColorType.AQUAMARINE.type -> R.drawable.bucket_aquamarine
                ColorType.LIGHT_GREEN.type -> R.drawable.bucket_light_green
                ColorType.COPPER.type -> R.drawable.bucket_copper
                ColorType.CRIMSON.type -> R.drawable.bucket_crimson
                ColorType.GOLD.type -> R.drawable.bucket_gold
                ColorType.GREY.type -> R.drawable.bucket_grey
                ColorType.LIGHT_BLUE.type -> R.drawable.bucket_light_blue
                ColorType.MAGENDA.type -> R.drawable.bucket_magenda
                ColorType.ORANGE.type -> R.drawable.bucket_orange
                ColorType.VIOLET.type -> R.drawable.bucket_violet
                else -> 0
            }
            newRow.imageBucket.setImageResource(drawableResource)
            layoutContentBucket.addView(newRow)
            // The click is posted, so it runs after this loop has set the row's listener below.
            // That makes blue the selected color at start.
            if (colorInfo.colorType == ColorType.BLUE.type) {
                newRow.post(PerformClickRunnable(newRow))
            }
            newRow.setOnClickListener(BucketClickListener(colorInfo,this))
        }

        imagePicker.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Passing null leaves the imageBucketSelect background as it was, while the picker
                // image is still raised like a row.
                updateSelection(this@BucketFragment,view!!,null)
                colorSelectedListener?.invoke(ColorResolver.colorResourceOf(ColorInfo(colorType = ColorType.PICKER.type)))
            }
        })
    }
    companion object {
        /**
         * A click on the view that is already selected skips the animation, so it is not raised
         * twice, but the swatch is still repainted. Example: choosing red and then blue moves blue
         * to -50 and red back to 0 over 300 ms; clicking blue again only sets the background.
         */
        fun updateSelection(fragment: BucketFragment, view: View, colorInfo: ColorInfo?) {
            if (view != fragment.selectedView) {
                fragment.previousView = fragment.selectedView
                fragment.selectedView = view
                view.animate()?.translationY(-50f)?.setDuration(300)?.setInterpolator(BounceInterpolator())
                fragment.previousView?.animate()?.translationY(0f)?.setDuration(300)?.setInterpolator(BounceInterpolator())
            }
            if (colorInfo != null) {
                val color = ColorResolver.colorResourceOf(colorInfo)
                fragment.imageBucketSelect.setBackgroundColor(color)
            }
        }
    }
}
