package net.sellevex.coloringbook

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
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
import net.sellevex.coloringbook.ui.paint.PaintActivity
import net.sellevex.coloringbook.ui.photo.PhotoPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Opens the pager as the home screen's play button does.
    private fun openPager(): PhotoPageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoPageActivity::class.java)
        val pager = Robolectric.buildActivity(PhotoPageActivity::class.java, intent).setup().get()
        idle()
        return pager
    }

    private fun PhotoPageActivity.page() = findViewById<TextView>(ViewIds.textPage).text.toString()

    private fun PhotoPageActivity.grid(index: Int): RecyclerView {
        val pager = findViewById<ViewPager>(ViewIds.viewPaperPhoto)
        val fragment = (pager.adapter as FragmentTabAdapter).fragments[index]
        return fragment.requireView().findViewById(ViewIds.recyclerPhoto)
    }

    private fun PhotoPageActivity.names(index: Int) = (grid(index).adapter as PhotoAdapter).items.map { it.name }

    @Test
    fun arrowsAndSwipesTurnThePages() {
        val activity = openPager()
        assertEquals("1/2", activity.page())
        assertEquals((0..5).map { "animal_00$it" }, activity.names(0))
        assertEquals(6, activity.grid(0).childCount)

        activity.findViewById<View>(ViewIds.imageRight).performClick()
        idle()
        assertEquals("2/2", activity.page())
        assertEquals(listOf("animal_006", "animal_007"), activity.names(1))
        activity.findViewById<View>(ViewIds.imageRight).performClick()
        assertEquals("2/2", activity.page())

        activity.findViewById<View>(ViewIds.imageLeft).performClick()
        idle()
        assertEquals("1/2", activity.page())

        activity.findViewById<ViewPager>(ViewIds.viewPaperPhoto).currentItem = 1
        idle()
        assertEquals("2/2", activity.page())
        // the arrows go on from the swiped-to page
        activity.findViewById<View>(ViewIds.imageLeft).performClick()
        assertEquals("1/2", activity.page())
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(ViewIds.imageLeft).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tapOpensThePaintScreenOnThatPicture() {
        val activity = openPager()
        activity.grid(0).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PaintActivity::class.java.name, intent.component?.className)
        assertEquals(ColoringInfo("animal_002", R.drawable.animal_002), intent.getSerializableExtra("COLORING_INFO"))
    }

    @Test
    fun savedPictureShowsInsteadOfTheBlankOne() {
        val app = RuntimeEnvironment.getApplication()
        val saved = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "animal_001.png").outputStream().use {
            saved.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val grid = openPager().grid(0)
        fun image(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<AppCompatImageView>(ViewIds.imagePhoto)
        // Glide decodes off the main thread and delivers through the main looper
        for (i in 0 until 100) {
            if (image(1).drawable != null) break
            Thread.sleep(50)
            idle()
        }
        val shown = (image(1).drawable as BitmapDrawable).bitmap
        assertEquals(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
        val blank = (image(0).drawable as BitmapDrawable).bitmap
        assertEquals(Color.WHITE, blank.getPixel(2, 2))
    }
}
