/*
 * Shows a picture passed in the intent, lets the user place stickers over it, and shares the
 * result. initContent reads the File extra, decodes it after the share layout is measured, and
 * scales the image view to fit. It also sets up the canvas editor with a transparent, zero-width
 * paint and loads each asset under stick into a horizontal sticker list. Tapping a sticker resets
 * the editor and adds that sticker to the sticker layer. The back and share buttons call
 * ShareClickHandler, which captures the same share layout.
 */
package net.sellevex.coloringbook.ui.sharepicture

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.ui.ActionWrapper
import base.ui.DebouncedClickListener
import app.core.base.ui.BaseActivity
import base.common.AppGlobals
import app.photo.adapter.StickerAdapter
import app.core.coloring.widget.canvas.sticker.StickerItem
import app.core.coloring.widget.canvas.sticker.StickerPostRunnable
import app.utils.TouchAnimator
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.widget.canvaseditor.CanvasEditorView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Activity to preview a picture, decorate it with stickers and share it.
 *
 */
class SharePictureActivity : BaseActivity() {

    /**
     * Set from the FILE extra in initContent. It stays null when the extra is missing or is not a
     * File, and then no picture is shown.
     */
    private var imageFile: File? = null

    override val layoutId: Int = R.layout.activity_share_picture

    override fun onResume() {
        super.onResume()
        // draw the layout behind a transparent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // Takes the layout root out of system-window fitting so it extends under the transparent
        // status bar. The null check covers an empty content frame.
        val view = (window.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup).getChildAt(0)
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, false)
            view.requestApplyInsets()
        }
    }

    override fun setupViews() {
        val animatorIn = AnimatorInflater.loadAnimator(this, R.animator.button_bounce_effect_in) as? AnimatorSet
        val animatorOut = AnimatorInflater.loadAnimator(this, R.animator.button_bounce_effect_out) as? AnimatorSet

        if (animatorIn != null && animatorOut != null) {
            // The touch bounce is added only if both animator resources inflate as AnimatorSet.
            // The clicks are wired either way.
            findViewById<AppCompatImageView>(R.id.imageBack).setOnTouchListener(TouchAnimator(animatorIn, animatorOut))
            findViewById<AppCompatImageView>(R.id.buttonShare).setOnTouchListener(TouchAnimator(animatorIn, animatorOut))
        }

        // In ShareClickHandler, action 0 closes the screen and action 1 captures and shares the
        // picture. Each handler is wrapped before it is used as a click listener.
        findViewById<AppCompatImageView>(R.id.imageBack).setOnClickListener(DebouncedClickListener(action = ActionWrapper(ShareClickHandler(0, this))))
        findViewById<AppCompatImageView>(R.id.buttonShare).setOnClickListener(DebouncedClickListener(action = ActionWrapper(ShareClickHandler(1, this))))

    }

    override fun initContent() {
        val bundle = intent.extras

        if (bundle != null) {
            bundle.getSerializable("FILE")?.let {
                if (it is File) {
                    imageFile = it
                }
            }
        }

        // Posted so that the share layout has its measured size before the scale is computed.
        findViewById<ConstraintLayout>(R.id.layoutShare).post {
            //show file
            val bitmap = try {
                // No file, or a stream that does not decode, gives a null bitmap, and then nothing
                // is shown.
                imageFile?.let { file -> FileInputStream(file).use { BitmapFactory.decodeStream(it) } }
            } catch (e: FileNotFoundException) {
                // Only FileNotFoundException is caught here. The null result then skips the
                // display step.
                e.printStackTrace()
                null
            }

            bitmap?.let {
                // The scale is the smaller of the width and height ratios, so the whole picture
                // fits. For example, a 1000x500 layout and a 2000x2000 bitmap give ratios 0.5 and
                // 0.25, so the image view becomes 500x500.
                val width = findViewById<ConstraintLayout>(R.id.layoutShare).width.toFloat() / it.width
                val height = findViewById<ConstraintLayout>(R.id.layoutShare).height.toFloat() / it.height
                val scale = minOf(width, height)
                findViewById<AppCompatImageView>(R.id.imageShare).apply {
                    layoutParams.width = (bitmap.width * scale).toInt()
                    layoutParams.height = (bitmap.height * scale).toInt()
                    // Changing the layoutParams fields has no visible effect until a layout pass
                    // runs, which requestLayout schedules.
                    requestLayout()
                    setImageBitmap(it)
                }
            }
        }

        findViewById<CanvasEditorView>(R.id.canvasStickView).apply {
            setEnablePaint(true)
            setPaintColor(AppGlobals.getColor(R.color.transparent))
            setStrokeWidth(0f)
        }

        val listSticker = ArrayList<Bitmap>()
        //add stick
        val stickerFiles = assets.list("stick")
        stickerFiles?.let { files ->
            files.indices.forEach { index ->
                val image = "stick/${files[index]}"
                var stickerBitmap: Bitmap? = null
                try {
                    val inputStream = assets.open(image)
                    // use closes the asset stream even when decoding throws. decodeStream returns
                    // null for data it cannot read, and the null check below skips it.
                    stickerBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    Log.e("TAG", e.toString())
                }
                stickerBitmap?.let {
                    listSticker.add(it)
                }
            }
        }
        StickerAdapter().apply {
            findViewById<RecyclerView>(R.id.recyclerStick).adapter = this
            findViewById<RecyclerView>(R.id.recyclerStick).layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            // The list is filled after the adapter is attached to the RecyclerView, so
            // notifyDataSetChanged is needed for it to appear.
            this.bitmaps.clear()
            this.bitmaps.addAll(listSticker)
            this.notifyDataSetChanged()

            this.onItemClick = { bitmap ->
                findViewById<CanvasEditorView>(R.id.canvasStickView).apply {
                    reset()
                    // The sticker layer is made visible here, and ShareClickHandler checks that
                    // visibility before it captures the layout.
                    stickerView.visibility = View.VISIBLE
                    val sticker = StickerItem(this.context, bitmap)
                    val target = stickerView
                    // add right away once laid out, otherwise after layout
                    if (ViewCompat.isLaidOut(target)) {
                        target.addStickerImmediately(sticker, 1)
                    } else {
                        target.post(StickerPostRunnable(target, sticker, 1))
                    }
                    // listener may be null, and then these three calls are skipped.
                    listener?.setPaintEnabled(true)
                    listener?.setVisible(false)
                    listener?.clear()
                }
            }
        }

    }
}
