/*
 * Builds the ColoringController for PaintActivity from the binary and transparent bitmaps, gives
 * it the large brush width and the blue fill color, and loads its starting image. The starting
 * image is a PNG named after coloringInfo's name in the app's external pictures directory. If that
 * file is missing or cannot be decoded, a mutable copy of binaryBitmap is used instead. The
 * controller's touch listener is also installed here, so each touch can play a sound and then
 * calls the activity's touch animation.
 */
package app.paint.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Environment
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import app.drawing.ColoringController
import app.enums.BrushSize
import base.common.AppGlobals
import app.main.base.util.AppPreferences.AppInfoProvider
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.ui.paint.PaintActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class BitmapLoadRunnable(
    private val activity: PaintActivity,
    private val binaryBitmap: Bitmap,
    private val transparentBitmap: Bitmap
) : Runnable {

    override fun run() {
        // Initialize coloring controller
        activity.coloringImageView =
            ColoringController(activity.photoView, binaryBitmap, transparentBitmap)

        // Set initial stroke width
        activity.coloringImageView.strokeWidth = BrushSize.LARGE.size

        // Load background
        // Get name
        val name = activity.coloringInfo?.name ?: ""
        var bmBackground: Bitmap? = null
        try {
            val bitmapFile = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "$name.png"
            )
            // use closes the stream even when decoding throws, and decodeStream returns null for
            // data it cannot decode, which also leads to the fallback below.
            bmBackground = FileInputStream(bitmapFile).use { BitmapFactory.decodeStream(it) }
        } catch (ex: FileNotFoundException) {
            // Only FileNotFoundException is caught: the trace is printed and loading goes on with
            // bmBackground still null.
            ex.printStackTrace()
        }

        if (bmBackground != null) {
            activity.coloringImageView.setBitmap(bmBackground, true)
        } else {
            // The copy is made with isMutable true, so the controller's drawing goes into the copy
            // rather than into binaryBitmap.
            activity.coloringImageView.setBitmap(binaryBitmap.copy(binaryBitmap.config, true), true)
        }

        activity.coloringImageView.fillColor =
            ContextCompat.getColor(activity, R.color.blue)
        // Sound, when enabled, is started first; the activity's touch animation is called on every
        // touch whether or not sound plays.
        activity.coloringImageView.onTouchListener = { event: MotionEvent ->
            // Play paint sound
            if (AppInfoProvider.isSoundEnabled()) {
                var resId: Int
                // The range 0..21 includes both ends, giving 22 outcomes. Rolls 1 to 20 pick their
                // own clip, while 0 and 21 both fall to else, so a roll of 21 plays
                // colortouch_default.
                when ((0..21).random()) {
                    1 -> resId = R.raw.colortouch_1
                    2 -> resId = R.raw.colortouch_2
                    3 -> resId = R.raw.colortouch_3
                    4 -> resId = R.raw.colortouch_4
                    5 -> resId = R.raw.colortouch_5
                    6 -> resId = R.raw.colortouch_6
                    7 -> resId = R.raw.colortouch_7
                    8 -> resId = R.raw.colortouch_8
                    9 -> resId = R.raw.colortouch_9
                    10 -> resId = R.raw.colortouch_10
                    11 -> resId = R.raw.colortouch_11
                    12 -> resId = R.raw.colortouch_12
                    13 -> resId = R.raw.colortouch_13
                    14 -> resId = R.raw.colortouch_14
                    15 -> resId = R.raw.colortouch_15
                    16 -> resId = R.raw.colortouch_16
                    17 -> resId = R.raw.colortouch_17
                    18 -> resId = R.raw.colortouch_18
                    19 -> resId = R.raw.colortouch_19
                    20 -> resId = R.raw.colortouch_20
                    else -> resId = R.raw.colortouch_default
                }
                // A new MediaPlayer is created on every touch and released when it ends. create
                // returns null on failure, and then start is skipped.
                val mediaPlayer = MediaPlayer.create(AppGlobals.application, resId)
                mediaPlayer?.setOnCompletionListener { it.release() }
                mediaPlayer?.start()
            }
            // Invoke activity callback
            activity.playTouchAnimation(event)
        }
    }
}
