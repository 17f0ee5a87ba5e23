/*
 * Robolectric tests for the share screen. The first test writes a brown PNG to the app's external
 * pictures folder and passes it as the "FILE" extra. It then taps sticker strip rows to add
 * stickers to CanvasEditorView, drags one with synthetic touches and presses share. Finally it
 * decodes image_share.png from the same folder to check what was shared. The second test starts
 * with no picture and taps a strip row that has gone stale.
 */
package net.sellevex.coloringbook

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.photo.adapter.StickerAdapter
import app.res.ViewIds
import net.sellevex.coloringbook.ui.sharepicture.SharePictureActivity
import net.sellevex.coloringbook.widget.canvaseditor.CanvasEditorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A single-pointer event whose down time and event time are both now, with meta state 0,
     * dispatched straight to the view.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Counts exact ARGB matches; a 100-by-60 bitmap gives 6000 values to compare.
     */
    private fun Bitmap.count(color: Int) =
        IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }.count { it == color }

    @Test
    fun stickersArePlacedMovedAndSharedWithThePicture() {
        val app = RuntimeEnvironment.getApplication()
        val pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val brown = Color.rgb(120, 60, 20)
        val picture = File(pictures, "animal_000.png")
        picture.outputStream().use {
            // A 100-by-60 picture of one colour, so any pixel inside it must read brown.
            Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(brown) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, SharePictureActivity::class.java).putExtra("FILE", picture)
        val activity = Robolectric.buildActivity(SharePictureActivity::class.java, intent).setup().get()
        idle()

        val imageShare = activity.findViewById<AppCompatImageView>(ViewIds.imageShare)
        // Pixel (50, 30) is the middle of the 100-by-60 picture.
        assertEquals(brown, (imageShare.drawable as BitmapDrawable).bitmap.getPixel(50, 30))
        assertEquals(activity.findViewById<View>(ViewIds.layoutShare).width, imageShare.width)

        val strip = activity.findViewById<RecyclerView>(ViewIds.recyclerStick)
        val bitmaps = (strip.adapter as StickerAdapter).bitmaps
        // Each tap adds that row's strip bitmap as a new sticker, so two taps give stickers in the
        // order 0, 1.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val editor = activity.findViewById<CanvasEditorView>(ViewIds.canvasStickView)
        val stickers = editor.stickerView.stickers
        // Bitmap does not override equals, so this checks that the stickers hold the strip's own
        // bitmap objects.
        assertEquals(listOf(bitmaps[0], bitmaps[1]), stickers.map { it.bitmap })

        // drag the top sticker up and left, off the picture
        val first = RectF(stickers[0].bounds)
        val moved = RectF(stickers[1].bounds)
        // Touches the middle of the last added sticker and drags it by (-60, -100).
        touch(editor, MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY())
        touch(editor, MotionEvent.ACTION_MOVE, moved.centerX() - 60, moved.centerY() - 100)
        touch(editor, MotionEvent.ACTION_UP, moved.centerX() - 60, moved.centerY() - 100)
        // Only the touched sticker should shift, by exactly the drag; the other keeps its bounds.
        moved.offset(-60f, -100f)
        assertEquals(moved, stickers[1].bounds)
        assertEquals(first, stickers[0].bounds)

        activity.findViewById<View>(ViewIds.buttonShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose stream is a content URI under the app's
        // provider authority.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals("net.sellevex.coloringbook.provider", stream.authority)

        // The share writes its output beside the source picture.
        val shared = File(pictures, "image_share.png").inputStream().use { BitmapFactory.decodeStream(it) }
        // trimmed: every edge holds some of the drawing
        val edges = listOf(
            (0 until shared.width).map { shared.getPixel(it, 0) }, (0 until shared.width).map { shared.getPixel(it, shared.height - 1) },
            (0 until shared.height).map { shared.getPixel(0, it) }, (0 until shared.height).map { shared.getPixel(shared.width - 1, it) })
        // Each of the four edges has at least one pixel that is not fully transparent, so no empty
        // border row or column was left.
        edges.forEach { edge -> assertTrue(edge.any { Color.alpha(it) > 0 }) }
        assertTrue(shared.count(brown) > 0)
        // A sample pixel of each sticker's bitmap must appear in the output.
        assertTrue(shared.count(bitmaps[0].getPixel(32, 32)) > 0)
        assertTrue(shared.count(bitmaps[1].getPixel(32, 32)) > 0)
        // the selected sticker's frame is not shared
        assertEquals(0, shared.count(Color.rgb(255, 0, 255)))
        // The sticker dragged up 100 pixels reaches above the picture, so the output is taller
        // than the image view.
        assertTrue(shared.height > imageShare.height)

        activity.findViewById<View>(ViewIds.imageBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAPictureAndWithATapBeforeTheStripSettlesTheScreenStaysUp() {
        // No "FILE" extra, so there is no picture to show.
        val activity = Robolectric.buildActivity(SharePictureActivity::class.java).setup().get()
        idle()
        assertNull(activity.findViewById<AppCompatImageView>(ViewIds.imageShare).drawable)

        val strip = activity.findViewById<RecyclerView>(ViewIds.recyclerStick)
        val row = strip.findViewHolderForAdapterPosition(0)!!.itemView
        // The held row loses its bound position until the next layout, and its click must add no
        // sticker.
        strip.adapter!!.notifyDataSetChanged()
        row.performClick()
        assertTrue(activity.findViewById<CanvasEditorView>(ViewIds.canvasStickView).stickerView.stickers.isEmpty())
    }
}
