package net.sellevex.coloringbook.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.drawing.ColoringController
import app.listener.OnPhotoTouchListener

/**
 * Shows the picture fitted inside the view, zoomed and panned by the attacher. Touches also go to
 * the photo touch listener, but for the release of a pinch or a pan, which is no tap.
 */
class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    val attacher = PhotoViewAttacher(this)
    private var photoTouchListener: OnPhotoTouchListener? = null

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setOnPhotoTouchListener(listener: OnPhotoTouchListener) {
        photoTouchListener = listener
    }

    fun setMode(mode: ColoringController.Mode) {
        attacher.mode = mode
    }

    fun setZoomable(zoomable: Boolean) {
        attacher.zoomable = zoomable
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The super constructor may set a drawable before the attacher exists.
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) attacher.update()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        attacher.update()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP || !attacher.gestureTaken) {
            photoTouchListener?.onTouch(this, event)
        }
        attacher.onTouch(event)
        return true
    }
}
