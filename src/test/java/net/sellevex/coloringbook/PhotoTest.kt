/*
 * Robolectric tests for the picture pager. They open PhotoPageActivity and find each page's grid
 * through the pager adapter's fragment list. They drive it with arrow clicks, pager swipes and row
 * taps, and read the "current/total" label and the PhotoAdapter items. Pictures saved with
 * BitmapSaver are checked by polling the middle pixel of a grid cell, because the image arrives
 * after the main looper runs a delivery. Each test builds its own activity, and only the app's
 * storage and the main looper are shared.
 */
package net.sellevex.coloringbook

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model.ColoringInfo
import app.photo.adapter.FragmentTabAdapter
import app.photo.adapter.PhotoAdapter
import app.res.ViewIds
import app.utils.BitmapSaver
import net.sellevex.coloringbook.ui.paint.PaintActivity
import net.sellevex.coloringbook.ui.photo.PhotoPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoTest {

    /**
     * Runs every task queued on the main looper, so posted layout, fragment and image-delivery
     * work is done before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Opens the pager as the home screen's play button does.
    private fun startPager() = Robolectric.buildActivity(PhotoPageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PhotoPageActivity::class.java)).setup().also { idle() }

    private fun openPager(): PhotoPageActivity = startPager().get()

    /**
     * The page label, for example "1/2" on the first of two pages.
     */
    private fun PhotoPageActivity.page() = findViewById<TextView>(ViewIds.textPage).text.toString()

    private fun PhotoPageActivity.grid(index: Int): RecyclerView {
        val pager = findViewById<ViewPager>(ViewIds.viewPaperPhoto)
        // requireView throws when the fragment has no view yet, so index must name a page the
        // pager has already created.
        val fragment = (pager.adapter as FragmentTabAdapter).fragments[index]
        return fragment.requireView().findViewById(ViewIds.recyclerPhoto)
    }

    // The colour in the middle of the picture at a grid position, waited for until it is the
    // expected one: Glide decodes off the main thread and delivers through the main looper.
    private fun RecyclerView.centre(position: Int, expected: Int): Int {
        // Zero stands for "no bitmap yet", as does a holder or drawable that is not there.
        var colour = 0
        // Up to 100 rounds of 50 ms, about five seconds. On timeout it returns the last colour
        // seen, so the caller's assertEquals shows the actual value.
        for (i in 0 until 100) {
            // A rebound grid has its rows again after the next layout.
            val image = findViewHolderForAdapterPosition(position)?.itemView?.findViewById<AppCompatImageView>(ViewIds.imagePhoto)
            // For a 40-by-40 bitmap this reads pixel (20, 20).
            colour = (image?.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } ?: 0
            if (colour == expected) break
            // The sleep gives the background decode time to finish, and idle then runs whatever it
            // posted to the main looper.
            Thread.sleep(50)
            idle()
        }
        return colour
    }

    /**
     * Writes a 40-by-40 bitmap of one colour under the picture name and returns BitmapSaver's
     * result, which one test treats as a nullable File.
     */
    private fun save(name: String, colour: Int) = BitmapSaver.saveBitmap(RuntimeEnvironment.getApplication(),
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }, name)

    private fun PhotoPageActivity.names(index: Int) = (grid(index).adapter as PhotoAdapter).items.map { it.name }

    @Test
    fun arrowsAndSwipesTurnThePages() {
        val activity = openPager()
        assertEquals("1/2", activity.page())
        // Eight pictures split six to a page: the first page holds animal_000 to animal_005 and
        // lays out all six rows.
        assertEquals((0..5).map { "animal_00$it" }, activity.names(0))
        assertEquals(6, activity.grid(0).childCount)

        activity.findViewById<View>(ViewIds.imageRight).performClick()
        idle()
        assertEquals("2/2", activity.page())
        assertEquals(listOf("animal_006", "animal_007"), activity.names(1))
        // The right arrow on the last page leaves the label at "2/2".
        activity.findViewById<View>(ViewIds.imageRight).performClick()
        assertEquals("2/2", activity.page())

        activity.findViewById<View>(ViewIds.imageLeft).performClick()
        idle()
        assertEquals("1/2", activity.page())

        // Setting currentItem directly stands in for a swipe.
        activity.findViewById<ViewPager>(ViewIds.viewPaperPhoto).currentItem = 1
        idle()
        assertEquals("2/2", activity.page())
        // the arrows go on from the swiped-to page
        activity.findViewById<View>(ViewIds.imageLeft).performClick()
        assertEquals("1/2", activity.page())
        assertFalse(activity.isFinishing)
        // The left arrow on the first page finishes the activity instead of turning.
        activity.findViewById<View>(ViewIds.imageLeft).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tapOpensThePaintScreenOnThatPicture() {
        val activity = openPager()
        activity.grid(0).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PaintActivity::class.java.name, intent.component?.className)
        // Compared by equals on the name and the drawable id, so position 2 must map to
        // animal_002.
        assertEquals(ColoringInfo("animal_002", R.drawable.animal_002), intent.getSerializableExtra("COLORING_INFO"))

        // A tap before the grid lays out its rows again opens nothing.
        val grid = activity.grid(0)
        val row = grid.findViewHolderForAdapterPosition(1)!!.itemView
        // After notifyDataSetChanged, the held row has no bound position until the next layout,
        // and the test expects its click to start nothing.
        grid.adapter!!.notifyDataSetChanged()
        row.performClick()
        // nextStartedActivity consumes what it returns, so null means no start since the earlier
        // read.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun savedPictureShowsInsteadOfTheBlankOne() {
        // Saved before the pager opens, so the first binding of position 1 can already find it.
        save("animal_001", Color.RED)
        val grid = openPager().grid(0)
        assertEquals(Color.RED, grid.centre(1, Color.RED))
        val blank = (grid.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<AppCompatImageView>(ViewIds.imagePhoto).drawable as BitmapDrawable).bitmap
        // Position 0 has no saved file and shows a white blank, sampled near its corner.
        assertEquals(Color.WHITE, blank.getPixel(2, 2))
    }

    @Test
    fun aPictureSavedWhileThePagerWaitsShowsWhenItResumes() {
        val controller = startPager()
        // Pausing and stopping imitate leaving for another screen while the pager stays alive.
        controller.pause().stop()
        save("animal_001", Color.RED)
        controller.restart().resume()
        assertEquals(Color.RED, controller.get().grid(0).centre(1, Color.RED))
    }

    @Test
    fun aSecondSaveShowsInPlaceOfTheFirst() {
        save("animal_001", Color.RED)
        assertEquals(Color.RED, openPager().grid(0).centre(1, Color.RED))
        // Moves the second file's modification time a second ahead, so the two saves differ in
        // timestamp even within the same second.
        save("animal_001", Color.GREEN)!!.setLastModified(System.currentTimeMillis() + 1000)
        // A fresh pager must show the newer picture, not the first one.
        assertEquals(Color.GREEN, openPager().grid(0).centre(1, Color.GREEN))
    }
}
