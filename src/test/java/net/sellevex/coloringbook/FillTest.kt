package net.sellevex.coloringbook

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.view.MotionEvent
import app.drawing.ColoringController
import app.main.coloring.util.BitmapUtils
import app.main.coloring.util.image.BitmapTransform
import net.sellevex.coloringbook.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FillTest {

    // A white page split by a black outline column at x = line (lineWidth wide), shown in a
    // 100x100 view.
    private fun controller(size: Int = 20, line: Int = 10, lineWidth: Int = 1): ColoringController {
        val page = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        page.eraseColor(Color.WHITE)
        for (x in line until line + lineWidth) for (y in 0 until size) page.setPixel(x, y, Color.BLACK)
        val view = PhotoView(RuntimeEnvironment.getApplication(), null)
        view.layout(0, 0, 100, 100)
        return ColoringController(view, page, page).apply {
            setBitmap(page, true)
            setFillColor(Color.RED)
        }
    }

    private fun touch(view: PhotoView, action: Int, time: Long, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))

    private fun tap(view: PhotoView, x: Float, y: Float, time: Long = 0) {
        touch(view, MotionEvent.ACTION_DOWN, time, x, y)
        touch(view, MotionEvent.ACTION_UP, time + 10, x, y)
    }

    // Every pixel left of the line, and right of it, in one colour each.
    private fun sides(bitmap: Bitmap, line: Int = 10) = (0 until bitmap.height).flatMap { y ->
        (0 until bitmap.width).filter { it != line }.map { Pair(it < line, bitmap.getPixel(it, y)) }
    }.groupBy({ it.first }, { it.second }).mapValues { it.value.toSet() }

    private fun scale(view: PhotoView) = FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    @Test
    fun tapFillsExactlyTheTappedRegion() {
        val controller = controller()
        val page = controller.bitmap
        tap(controller.photoView, 25f, 50f)
        assertEquals(mapOf(true to setOf(Color.RED), false to setOf(Color.WHITE)), sides(controller.bitmap))
        assertEquals(Color.BLACK, controller.bitmap.getPixel(10, 5))
        // The picture before the fill is kept unchanged for undo.
        assertEquals(Color.WHITE, page.getPixel(5, 10))
        assertEquals(listOf(page), controller.history)

        // Refilling with the same colour changes nothing; a second colour fills the other side.
        tap(controller.photoView, 25f, 50f)
        controller.setFillColor(Color.BLUE)
        tap(controller.photoView, 75f, 50f)
        assertEquals(mapOf(true to setOf(Color.RED), false to setOf(Color.BLUE)), sides(controller.bitmap))
    }

    @Test
    fun tapOnOutlineFillsNearestUnfilledRegion() {
        val controller = controller()
        // View 52 maps to pixel 10, the outline; both sides are one pixel away.
        tap(controller.photoView, 52f, 50f)
        assertEquals(mapOf(true to setOf(Color.RED), false to setOf(Color.WHITE)), sides(controller.bitmap))
        // The side already in the fill colour is passed over for the other one.
        tap(controller.photoView, 52f, 50f)
        assertEquals(mapOf(true to setOf(Color.RED), false to setOf(Color.RED)), sides(controller.bitmap))
        assertEquals(Color.BLACK, controller.bitmap.getPixel(10, 10))
    }

    @Test
    fun blackIsNeverFilled() {
        // A 26 px wide outline band: from its middle no free pixel lies within the tolerance.
        val controller = controller(size = 40, line = 10, lineWidth = 26)
        controller.setFillColor(Color.BLACK)
        tap(controller.photoView, 57f, 50f)
        assertEquals(Color.BLACK, controller.bitmap.getPixel(22, 20))
        assertEquals(Color.BLACK, controller.bitmap.getPixel(35, 0))
        assertEquals(Color.WHITE, controller.bitmap.getPixel(5, 20))
        // A black fill colour is shifted off pure black, so it stays fillable later.
        tap(controller.photoView, 10f, 50f)
        assertEquals(Color.BLACK + 1, controller.bitmap.getPixel(5, 20))
        assertEquals(Color.BLACK, controller.bitmap.getPixel(10, 20))
    }

    @Test
    fun zoomIsKeptAcrossFillsAndResetToFit() {
        val controller = controller()
        val view = controller.photoView
        assertEquals(5f, scale(view))
        // Double tap at (25, 50) zooms in twice around that point.
        tap(view, 25f, 50f, 0)
        tap(view, 25f, 50f, 100)
        assertEquals(10f, scale(view))
        // Zoomed, view (85, 50) is pixel (11, 10): right of the line.
        controller.setFillColor(Color.GREEN)
        tap(view, 85f, 50f, 1000)
        assertEquals(Color.GREEN, controller.bitmap.getPixel(11, 10))
        assertEquals(10f, scale(view))
        controller.setBitmap(controller.originalBitmap!!, true)
        assertEquals(5f, scale(view))
    }

    @Test
    fun pageBecomesPureBlackOutlines() {
        val page = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888)
        page.setPixels(intArrayOf(0xFF404040.toInt(), 0xFFC0C0C0.toInt(), 0x20000000, 0xFF7F7F7F.toInt()), 0, 4, 0, 0, 4, 1)
        val outlines = BitmapTransform(page, -1).apply()
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK), (0 until 4).map { outlines.getPixel(it, 0) })
        assertTrue(outlines.isMutable)
        val mask = BitmapUtils.createMask(page)
        assertEquals(listOf(Color.BLACK, 0, 0, Color.BLACK), (0 until 4).map { mask.getPixel(it, 0) })
        // A page that failed to load still gives a bitmap.
        assertEquals(Color.WHITE, BitmapTransform(null, -1).apply().getPixel(0, 0))
    }
}
