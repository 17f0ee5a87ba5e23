/*
 * Drives PaintActivity on the animal_000 page end to end: bucket fills and picked colours, the
 * sound players of colour, tool and fill actions, zoom gestures, pencil, eraser, undo, delete, and
 * saving. Touches are given in bitmap pixels and mapped through the photo view's image matrix, so
 * they land on the intended pixel at any zoom. pixel reads the coloured bitmap, file points at the
 * PNG named after the page, and dialog finds the single attached dialog of a type.
 */
package net.sellevex.coloringbook

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.main.coloring.util.image.BitmapTransform
import app.model.ColoringInfo
import app.paint.callbacks.ColorPickerDialog
import app.savepicture.SavePictureDialog
import app.ui.dialog.DeletePictureDialog
import com.flask.colorpicker.ColorPickerView
import net.sellevex.coloringbook.ui.paint.PaintActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

// Columns of animal_000 (a fish) inside its body, eye and tail, all on row ROW.
private const val BODY = 110
private const val EYE = 70
private const val TAIL = 170
/**
 * On this row x 40 and x 38 lie on the black outline, as the fill test asserts.
 */
private const val ROW = 100

@RunWith(RobolectricTestRunner::class)
class PaintTest {

    /**
     * Runs every task due now on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Opens a page as the picture grid does.
    private fun open(name: String): PaintActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PaintActivity::class.java)
            .putExtra("COLORING_INFO", ColoringInfo(name, R.drawable.animal_000))
        // Every name loads the same page resource; the name decides the saved file, so a name that
        // has a saved file reopens with its colours.
        return Robolectric.buildActivity(PaintActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun PaintActivity.click(id: Int, inside: Int = android.R.id.content) {
        // The id is looked up inside the given container, so an id shared by several panels
        // resolves to the one in that container, such as the bucket panel's picker.
        findViewById<View>(inside).findViewById<View>(id).performClick()
        idle()
    }

    private fun PaintActivity.row(list: Int, index: Int) {
        // Clicks the index-th child of a colour list; in these tests index 1 gives red.
        findViewById<ViewGroup>(list).getChildAt(index).performClick()
        idle()
    }

    // A touch on the picture at a bitmap pixel, given to the view in its own coordinates.
    private fun PaintActivity.touch(action: Int, x: Int, y: Int, at: Long = 0) {
        // The pixel centre, x + 0.5 and y + 0.5, is mapped to view coordinates, so the touch hits
        // that pixel whatever the zoom and pan.
        val point = floatArrayOf(x + 0.5f, y + 0.5f)
        photoView.imageMatrix.mapPoints(point)
        // Times are offsets from the current uptime, so the gap between taps decides whether two
        // of them form a double tap.
        val time = SystemClock.uptimeMillis() + at
        photoView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point[0], point[1], 0))
    }

    // Taps at the given times, all before the looper runs (a touch animation moves its clock on).
    private fun PaintActivity.tap(x: Int, y: Int, vararg at: Long = longArrayOf(0)) {
        // All downs and ups are sent before the idle, so tap(x, y, 0, 100) gives two taps 100 ms
        // apart.
        for (time in at) {
            touch(MotionEvent.ACTION_DOWN, x, y, time)
            touch(MotionEvent.ACTION_UP, x, y, time + 10)
        }
        idle()
    }

    private fun PaintActivity.drag(y: Int) {
        // A horizontal stroke from pixel 40 to 160 in steps of 10 along one row.
        touch(MotionEvent.ACTION_DOWN, 40, y)
        for (x in 40..160 step 10) touch(MotionEvent.ACTION_MOVE, x, y)
        touch(MotionEvent.ACTION_UP, 160, y)
        idle()
    }

    private fun PaintActivity.pixel(x: Int, y: Int) = coloringImageView.bitmap.getPixel(x, y)

    private fun PaintActivity.file() =
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${coloringInfo!!.name}.png")

    /**
     * single() fails unless exactly one dialog of that type is attached.
     */
    private inline fun <reified T : DialogFragment> PaintActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun DialogFragment.press(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    // Picks a colour in the bucket's colour picker and presses OK.
    private fun PaintActivity.pick(colour: Int) = run {
        // The picker opens from the bucket panel's imagePicker; the colour is set on its view
        // before Ok is pressed.
        click(R.id.imagePicker, R.id.fragmentBucket)
        dialog<ColorPickerDialog>().apply {
            requireView().findViewById<ColorPickerView>(R.id.colorPickerView).setColor(colour, true)
            press(R.id.buttonOk)
        }
    }

    // Two fingers spread apart across the middle of the view, then lift one after the other.
    private fun PaintActivity.pinch() {
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, spread: Int, fingers: Int) {
            val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it } }
            val coords = Array(fingers) {
                // Finger 0 sits spread left of centre and finger 1 spread right, so spreads 90 to
                // 150 widen the gap between them from 180 to 300 px.
                MotionEvent.PointerCoords().apply { x = photoView.width / 2f + spread * (2 * it - 1); y = photoView.height / 2f }
            }
            photoView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, fingers, properties, coords,
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
        // Pointer index 1 packed into the action bits marks the second finger for POINTER_DOWN and
        // POINTER_UP.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        send(MotionEvent.ACTION_DOWN, 90, 1)
        send(MotionEvent.ACTION_POINTER_DOWN or second, 90, 2)
        for (spread in 100..150 step 10) send(MotionEvent.ACTION_MOVE, spread, 2)
        send(MotionEvent.ACTION_POINTER_UP or second, 150, 2)
        send(MotionEvent.ACTION_UP, 150, 1)
        idle()
    }

    private fun PaintActivity.confirmDelete() {
        // The delete tool asks first; the dialog's Ok confirms.
        click(R.id.radioDelete)
        dialog<DeletePictureDialog>().press(R.id.buttonOk)
    }

    @Test
    fun tapFillsOnlyTheTappedRegionWithBucketAndPickerColours() {
        // The starting bucket colour is blue, as the first fill shows.
        val a = open("animal_000")
        val blue = a.getColor(R.color.blue)
        val red = a.getColor(R.color.red)
        a.tap(BODY, ROW)
        assertEquals(blue, a.pixel(BODY, ROW))
        // Only the tapped body region changes: eye, tail, the outside and the outline at x 40 keep
        // their colours.
        assertEquals(listOf(Color.WHITE, Color.WHITE, Color.BLACK, Color.WHITE),
            listOf(a.pixel(EYE, ROW), a.pixel(TAIL, ROW), a.pixel(40, ROW), a.pixel(10, 10)))

        a.row(R.id.layoutContentBucket, 1)
        a.tap(TAIL, ROW)
        assertEquals(red, a.pixel(TAIL, ROW))
        assertEquals(blue, a.pixel(BODY, ROW))
        // A tap on the outline fills the nearest region, here the outside, and keeps the outline.
        a.tap(38, ROW)
        // Pixel (10, 10) lies outside the fish; the tap at 38 on the outline filled that region
        // red.
        assertEquals(listOf(red, Color.BLACK, blue), listOf(a.pixel(10, 10), a.pixel(38, ROW), a.pixel(BODY, ROW)))

        val green = 0xFF00FF00.toInt()
        // pick returns the dialog, which must be gone after Ok.
        assertFalse(a.pick(green).isAdded)
        a.tap(EYE, ROW)
        assertEquals(green, a.pixel(EYE, ROW))
    }

    @Test
    fun colourToolAndFillSoundsEachReleaseTheirPlayerWhenTheyEnd() {
        val players = ArrayList<ShadowMediaPlayer>()
        // Each fake media file lasts 100 ms, so every sound ends within the second idled below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Records each player created from here on.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        val a = open("animal_000")
        a.row(R.id.layoutContentBucket, 1)
        a.tap(BODY, ROW)
        a.click(R.id.radioZoom)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The starting blue, the red, a touch and the zoom tool.
        assertEquals(4, players.size)
        // END is the state a player enters once it is released.
        assertTrue(players.all { it.state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun aColourPickedAfterAnActionToolStaysWithTheToolThatPaints() {
        val a = open("animal_000")
        val green = 0xFF00FF00.toInt()
        // The colour is picked while an action tool, undo, is selected; the green must still reach
        // the bucket, in both the fill and its swatch.
        a.click(R.id.radioUndo)
        a.pick(green)
        a.click(R.id.radioPencil)
        a.click(R.id.radioBucket)
        a.tap(BODY, ROW)
        assertEquals(green, a.pixel(BODY, ROW))
        assertEquals(green, (a.findViewById<View>(R.id.imageBucketSelect).background as ColorDrawable).color)

        a.click(R.id.radioPencil)
        // The pencil then gets huge size and red; switching away to the bucket and back keeps
        // that, and its stroke across ROW paints the body pixel red.
        a.click(R.id.radioSizeHuge)
        a.row(R.id.layoutContentPencil, 1)
        a.click(R.id.radioBucket)
        a.click(R.id.radioPencil)
        a.drag(ROW)
        assertEquals(a.getColor(R.color.red), a.pixel(BODY, ROW))
    }

    @Test
    fun pinchAndPanWithTheZoomToolFillNothingWhileATapStillFills() {
        val a = open("animal_000")
        // With the zoom tool, pinches and drags move the picture only.
        a.click(R.id.radioZoom)
        val blank = a.coloringImageView.bitmap
        val fitted = Matrix(a.photoView.imageMatrix)
        a.pinch()
        assertNotEquals(fitted, a.photoView.imageMatrix)
        assertTrue(a.coloringImageView.bitmap.sameAs(blank))
        val zoomed = Matrix(a.photoView.imageMatrix)
        // A drag pans the zoomed picture and still paints nothing.
        a.drag(ROW)
        assertNotEquals(zoomed, a.photoView.imageMatrix)
        assertTrue(a.coloringImageView.bitmap.sameAs(blank))

        // A tap still fills under the zoom tool: the body turns blue, eye and tail stay white.
        a.tap(BODY, ROW)
        assertEquals(a.getColor(R.color.blue), a.pixel(BODY, ROW))
        assertEquals(listOf(Color.WHITE, Color.WHITE), listOf(a.pixel(EYE, ROW), a.pixel(TAIL, ROW)))
    }

    @Test
    fun pencilDrawsWithoutMovingThePictureThenEraserUndoAndDelete() {
        val a = open("animal_000")
        // The blank page as the app builds it, the resource passed through BitmapTransform; undo
        // and delete must return to this.
        val blank = BitmapTransform(BitmapFactory.decodeResource(a.resources, R.drawable.animal_000), -1).apply()
        val blue = a.getColor(R.color.blue)
        val red = a.getColor(R.color.red)
        // A double tap zooms in while filling (the outside, blue).
        val fitted = Matrix(a.photoView.imageMatrix)
        // Two taps 100 ms apart at (100, 170) fill the outside blue and zoom in.
        a.tap(100, 170, 0, 100)
        assertNotEquals(fitted, a.photoView.imageMatrix)

        a.click(R.id.radioPencil)
        a.row(R.id.layoutContentPencil, 1)
        a.click(R.id.radioSizeHuge)
        val zoomed = Matrix(a.photoView.imageMatrix)
        // The pencil stroke must leave the image matrix unchanged: drawing does not pan.
        a.drag(170)
        assertEquals(zoomed, a.photoView.imageMatrix)
        // Huge is 35 px wide: 14 px from the middle is inside the stroke, 22 px is not.
        assertEquals(listOf(red, red, blue), listOf(a.pixel(100, 170), a.pixel(100, 184), a.pixel(100, 192)))

        a.click(R.id.radioEraser)
        // The eraser stroke along the same row whitens the red stroke; one undo brings it back.
        a.drag(170)
        assertEquals(Color.WHITE, a.pixel(100, 170))
        a.click(R.id.radioUndo)
        assertEquals(red, a.pixel(100, 170))

        // Three more steps back give the untouched page.
        repeat(3) { a.click(R.id.radioUndo) }
        assertTrue(a.coloringImageView.bitmap.sameAs(blank))
        // Erasing across the outlines, then deleting, gives the blank page each time.
        repeat(2) {
            a.drag(ROW)
            a.confirmDelete()
            assertTrue(a.coloringImageView.bitmap.sameAs(blank))
        }
    }

    @Test
    fun saveWritesThePageAndItReopensAsSaved() {
        // animal_003 only names the file; the page drawn is still animal_000.
        val a = open("animal_003")
        val blue = a.getColor(R.color.blue)
        a.tap(BODY, ROW)
        // Save writes the PNG into the app's external pictures folder and leaves the screen open.
        a.click(R.id.radioSave)
        assertEquals("animal_003.png", a.file().name)
        assertEquals(blue, a.file().inputStream().use(BitmapFactory::decodeStream).getPixel(BODY, ROW))
        assertFalse(a.isFinishing)

        // A new screen for the same name loads the saved colours: the body is blue, the eye still
        // white.
        val again = open("animal_003")
        assertEquals(blue, again.pixel(BODY, ROW))
        assertEquals(Color.WHITE, again.pixel(EYE, ROW))
    }

    @Test
    fun doneAndBackAskWhetherToSaveBeforeLeaving() {
        val saved = open("saved")
        saved.tap(BODY, ROW)
        // Done asks whether to save; Ok saves the file and finishes.
        saved.click(R.id.radioDone)
        saved.dialog<SavePictureDialog>().press(R.id.buttonOk)
        assertTrue(saved.isFinishing)
        assertTrue(saved.file().exists())

        val left = open("left")
        // Back also asks first, even though nothing was painted here.
        left.onBackPressed()
        idle()
        val ask = left.dialog<SavePictureDialog>()
        // Back on the dialog closes it and painting goes on.
        ask.requireDialog().onBackPressed()
        idle()
        assertFalse(ask.isAdded)
        assertFalse(left.isFinishing)

        left.click(R.id.radioDone)
        // Cancel leaves without saving, so no file is written for this name.
        left.dialog<SavePictureDialog>().press(R.id.buttonCancel)
        assertTrue(left.isFinishing)
        assertFalse(left.file().exists())
    }
}
