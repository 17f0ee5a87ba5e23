package app.listener

import android.view.MotionEvent
import android.widget.ImageView

/**
 * Receives every touch on the picture view, in view coordinates.
 */
interface OnPhotoTouchListener {
    fun onTouch(view: ImageView, event: MotionEvent)
}
