/*
 * Touch listener that plays a press animation on touch down. It plays a scale-back animation when
 * the touch lifts, is cancelled or moves outside the view, and sets both animations on whichever
 * view was touched. It always returns false, so the view's own click and touch handling still
 * runs. If the press is still playing when the finger lifts, scale-back waits for it to end;
 * otherwise scale-back starts only when the view is visibly scaled.
 */
package app.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class TouchAnimator(
    val pressAnimator: AnimatorSet,
    val scaleBackAnimator: AnimatorSet
) :
    View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Builds the view's bounds in screen coordinates so they can be compared with the event's
        // raw screen position on a move.
        val viewRect = Rect()
        val location = IntArray(2)
        view.getDrawingRect(viewRect)
        view.getLocationOnScreen(location)
        viewRect.offset(location[0], location[1])

        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            pressAnimator.setTarget(view)
            pressAnimator.start()
        } else if (motionEvent.action == MotionEvent.ACTION_UP) {
            // A one-shot listener lets the press animation finish before scale-back starts. When
            // it fires, it removes every listener from pressAnimator.
            if (pressAnimator.isRunning) {
                pressAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        pressAnimator.removeAllListeners()
                        scaleBackAnimator.setTarget(view)
                        scaleBackAnimator.start()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }

            if (!scaleBackAnimator.isRunning) {
                // Scale-back starts only if scaleX differs from 1 by more than 0.01. For example,
                // 0.95 starts it but 0.995 does not.
                if (Math.abs(view.scaleX - 1.0f) > 0.01) {
                    pressAnimator.cancel()
                    scaleBackAnimator.setTarget(view)
                    scaleBackAnimator.start()
                }
            }

        } else if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            val rawX = motionEvent.rawX.toInt()
            val rawY = motionEvent.rawY.toInt()

            // When the finger leaves the view's screen bounds, the scale is restored early,
            // without waiting for the touch to lift.
            if (!viewRect.contains(rawX, rawY)) {
                if (!scaleBackAnimator.isRunning) {
                    if (Math.abs(view.scaleX - 1.0f) > 0.01) {
                        scaleBackAnimator.setTarget(view)
                        scaleBackAnimator.start()
                    }
                }
            }
        } else if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            if (pressAnimator.isRunning) {
                pressAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        pressAnimator.removeAllListeners()
                        scaleBackAnimator.setTarget(view)
                        scaleBackAnimator.start()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }

            if (!scaleBackAnimator.isRunning) {
                if (Math.abs(view.scaleX - 1.0f) > 0.01) {
                    scaleBackAnimator.setTarget(view)
                    scaleBackAnimator.start()
                }
            }


        }

        return false
    }

}
