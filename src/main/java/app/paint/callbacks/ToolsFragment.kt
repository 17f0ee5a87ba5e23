/*
 * Turns taps on the tool bar into ToolType events for toolSelectedListener, tracks the active
 * drawing tool in currentTool, and slides the pen-size panel in or out. setupListeners gives every
 * button a ToolClickListener keyed by a number, and most buttons also get a shared press
 * animation; setupViews starts with the panel hidden. Bucket, pencil, eraser and zoom change
 * currentTool, while done, undo, delete, save, share and stick leave it alone, so the active tool
 * stays the same across them. Pen-size buttons only report a size and never change currentTool or
 * the panel.
 */
package app.paint.callbacks

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.BounceInterpolator
import app.enums.ToolType
import app.sound.SoundPlayer
import app.utils.TouchAnimator
import appbase.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_tools.*
import net.sellevex.coloringbook.R

class ToolsFragment: BaseFragment() {
    override fun layoutResId(): Int  = R.layout.fragment_tools
    /**
     * Called with the chosen tool or action; when it is null, clicks still move the panel and play
     * sounds.
     */
    var toolSelectedListener : ((toolType : ToolType) -> Unit) ?  = null
    /**
     * Starts as BUCKET, so a bucket click reports nothing until another tool has been chosen.
     */
    var currentTool : ToolType = ToolType.BUCKET
    /**
     * When false, pencil clicks are ignored entirely: no event, no sound, no panel movement and no
     * tool change.
     */
    var pencilEnabled = true

    override fun setupViews() {
        // Slides the size panel to its hidden offset at start; it is shown only when pencil or
        // eraser is chosen.
        animatePencilLayout(false)
    }

    // Handles the clicks of all tool buttons; key tells which button was clicked.
    private class ToolClickListener(val key : Int,val fragment: ToolsFragment) : View.OnClickListener  {
        override fun onClick(view: View?) {
            // Keys 2 to 5 are the pen sizes and play no sound; key 1 only closes the panel.
            when(key) {
                0 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.DONE)
                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.DONE)
                }
                1 ->  {
                    fragment.animatePencilLayout(false)
                }
                2 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.PEN_SIZE_SMALL)
                }
                3 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.PEN_SIZE_MEDIUM)
                }
                4 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.PEN_SIZE_LARGE)
                }
                5 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.PEN_SIZE_HUGE)
                }
                6 ->  {
                    // A repeat click on the tool that is already active sends no event, but it
                    // still closes the panel and plays the sound.
                    if(fragment.currentTool != ToolType.BUCKET) {
                        fragment.toolSelectedListener?.invoke(ToolType.BUCKET)
                    }

                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.BUCKET)
                    fragment.currentTool = ToolType.BUCKET
                }
                7 ->  {
                    if(fragment.pencilEnabled) {
                        if(fragment.currentTool != ToolType.PENCIL) {
                            fragment.toolSelectedListener?.invoke(ToolType.PENCIL)
                        }

                        // Pencil and eraser both open the size panel, so a size can be picked for
                        // either.
                        fragment.animatePencilLayout(true)
                        SoundPlayer.instance.playToolSound(ToolType.PENCIL)
                        fragment.currentTool = ToolType.PENCIL
                    }
                }
                8 ->  {
                    // Unlike bucket and pencil, the eraser has no repeat check and reports ERASER
                    // on every click.
                    fragment.toolSelectedListener?.invoke(ToolType.ERASER)
                    fragment.animatePencilLayout(true)
                    SoundPlayer.instance.playToolSound(ToolType.ERASER)
                    fragment.currentTool = ToolType.ERASER
                }
                9 ->  {
                    if(fragment.currentTool != ToolType.ZOOM) {
                        fragment.toolSelectedListener?.invoke(ToolType.BUCKET)
                    }

                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.ZOOM)
                    fragment.currentTool = ToolType.ZOOM
                }
                10 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.UNDO)
                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.UNDO)
                }
                11 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.DELETE)
                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.DELETE)
                }
                12 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.SAVE)
                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.SAVE)
                }
                13 ->  {
                    // Unlike done, undo, delete, save and stick, share does not close the size
                    // panel.
                    fragment.toolSelectedListener?.invoke(ToolType.SHARE)
                    SoundPlayer.instance.playToolSound(ToolType.SHARE)
                }
                14 ->  {
                    fragment.toolSelectedListener?.invoke(ToolType.STICK)
                    fragment.animatePencilLayout(false)
                    SoundPlayer.instance.playToolSound(ToolType.STICK)
                }
                else -> {
                    // setupListeners assigns only keys 0 to 14, so this branch runs only for a key
                    // outside that range.
                    throw NullPointerException()
                }
            }
        }
    }

    override fun setupListeners() {


        // Both animators are loaded from resources on each call; TouchAnimator is attached only if
        // both are AnimatorSet, and otherwise the buttons still get clicks but no press effect.
        val animationOut = AnimatorInflater.loadAnimator(context ,R.animator.button_bounce_effect_out)
        val animationIn = AnimatorInflater.loadAnimator(context ,R.animator.button_bounce_effect_in)



        if (animationOut is AnimatorSet && animationIn is AnimatorSet)
        {

            // All eleven touch listeners share the same two AnimatorSet instances; the four size
            // buttons get no touch animation.
            radioBucket.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioPencil.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioEraser.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioUndo.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioDelete.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioStick.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioSave.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioDone.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            imageCloseSize.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioShare.setOnTouchListener(TouchAnimator(animationIn, animationOut))
            radioZoom.setOnTouchListener(TouchAnimator(animationIn, animationOut))
        }


        // Each number must match its branch in ToolClickListener; changing a number here changes
        // which tool or action the button reports.
        radioBucket.setOnClickListener(ToolClickListener(6,this))
        radioPencil.setOnClickListener(ToolClickListener(7,this))
        radioEraser.setOnClickListener(ToolClickListener(8,this))
        radioZoom.setOnClickListener(ToolClickListener(9,this))
        radioUndo.setOnClickListener(ToolClickListener(10,this))
        radioDelete.setOnClickListener(ToolClickListener(11,this))
        radioSave.setOnClickListener(ToolClickListener(12,this))
        radioShare.setOnClickListener(ToolClickListener(13,this))
        radioStick.setOnClickListener(ToolClickListener(14,this))
        radioDone.setOnClickListener(ToolClickListener(0,this))
        imageCloseSize.setOnClickListener(ToolClickListener(1, this))
        radioSizeSmall.setOnClickListener(ToolClickListener(2,this))
        radioSizeMedium.setOnClickListener(ToolClickListener(3,this))
        radioSizeLarge.setOnClickListener(ToolClickListener(4,this))
        radioSizeHuge.setOnClickListener(ToolClickListener(5,this))
    }

    /**
     * Showing makes the panel visible and bounces it to -10. Hiding only moves it to -250 over 300
     * ms and never changes visibility, so after it is first shown the panel stays VISIBLE and is
     * only moved away.
     */
    private fun animatePencilLayout(enable: Boolean) {
        if (enable) {
            layoutPencilSize.visibility = View.VISIBLE
            layoutPencilSize.animate()?.translationY(-10f)?.setDuration(300)?.setInterpolator(BounceInterpolator())
        } else {
            layoutPencilSize.animate()?.translationY(-250f)?.setDuration(300)?.setInterpolator(BounceInterpolator())
        }
    }

}
