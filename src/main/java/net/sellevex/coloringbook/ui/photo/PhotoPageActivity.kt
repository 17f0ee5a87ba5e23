/*
 * Shows coloring pictures in a swipeable pager, with several pictures per page, arrow buttons and
 * a page counter. initContent posts setupPager to the pager. setupPager collects the drawables
 * whose names start with a prefix, splits them into groups, builds one fragment per group, and
 * attaches the adapter, the page transformer and the page listener. pageIndex and coloringGroups
 * are public so that PageNavListener can read and move them. onPageSelected keeps pageIndex in
 * step with swipes and refreshes the counter. onResume draws the layout behind a transparent
 * status bar.
 */
package net.sellevex.coloringbook.ui.photo

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import app.core.base.pager.PageTransformer
import app.core.base.ui.BaseActivity
import app.photo.adapter.FragmentTabAdapter
import app.enums.PetTheme
import app.model.ColoringInfo
import app.ui.photo.PhotoPageFragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.utils.TouchAnimator
import net.sellevex.appbase.widget.RobotoTextView
import net.sellevex.coloringbook.R

/**
 * Activity class to display the photo/coloring pages.
 *
 */
class PhotoPageActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_photo_page

    /**
     * Holds one fragment and one empty title per page, appended by setupPager. It is created with
     * the activity's fragment manager when the activity is constructed.
     */
    private val pagerAdapter = FragmentTabAdapter(supportFragmentManager)
    /**
     * One list of ColoringInfo per pager page. setupPager replaces the whole list.
     */
    var coloringGroups = ArrayList<List<ColoringInfo>>()
    /**
     * Zero-based index of the page shown. It drives the counter and the arrow buttons.
     */
    var pageIndex = 0

    private fun setupPager(activity: PhotoPageActivity) {

        val viewPager = activity.findViewById<ViewPager>(R.id.viewPaperPhoto)
        // A third of the pager's height, passed to every page fragment as HEIGHT_PHOTO. It is 0 if
        // the pager has not been laid out yet.
        val heightPhoto = viewPager.height / 3
        // Tablets get 9 pictures per page and other devices get 6.
        val countPage: Int = if (activity.resources.getBoolean(R.bool.isTablet)) {
            9
        } else {
            6
        }

        val pet = PetTheme.ANIMAL
        val coloringGroups = ArrayList<List<ColoringInfo>>()
        val coloringGroup = ArrayList<ColoringInfo>()

        if (pet.prefix.isNotEmpty()) {
            // split the matching drawables into pages of countPage items
            val fields = R.drawable::class.java.declaredFields
            // Reflection walks the fields of the generated drawable class, and each field's int
            // value is its resource id. For example, with 6 per page, 14 matching drawables give
            // groups of 6, 6 and 2.
            fields.indices.forEach {
                if (fields[it].name.startsWith(pet.prefix)) {
                    coloringGroup.add(ColoringInfo(fields[it].name, fields[it].getInt(null)))
                    // The buffer is copied before it is cleared, because the same list is reused
                    // for the next group.
                    if (coloringGroup.isNotEmpty() && coloringGroup.size % countPage == 0) {
                        val list = ArrayList<ColoringInfo>()
                        list.addAll(coloringGroup)
                        coloringGroups.add(list)
                        coloringGroup.clear()
                    }
                }

            }
            // Adds the last partial group. When the count divides evenly, the buffer is already
            // empty, so no empty page is added.
            if (coloringGroup.isNotEmpty()) {
                val list = ArrayList<ColoringInfo>()
                list.addAll(coloringGroup)
                coloringGroups.add(list)
            }
        }
        activity.coloringGroups = coloringGroups

        for (i in activity.coloringGroups.indices) {
            val fragment = PhotoPageFragment()
            val bundle = Bundle()
            // Every group built above is an ArrayList, so the safe cast yields the list itself.
            bundle.putSerializable("LIST_COLORING_INFO", activity.coloringGroups[i] as? ArrayList<ColoringInfo>)
            bundle.putInt("HEIGHT_PHOTO", heightPhoto)
            fragment.arguments = bundle
            activity.pagerAdapter.fragments.add(fragment)
            activity.pagerAdapter.titles.add("")
        }

        activity.findViewById<ViewPager>(R.id.viewPaperPhoto).adapter = activity.pagerAdapter
        activity.findViewById<ViewPager>(R.id.viewPaperPhoto).setPageTransformer(true, PageTransformer())
        activity.findViewById<ViewPager>(R.id.viewPaperPhoto).addOnPageChangeListener(activity.pageChangeListener)
        activity.showPageIndicator()
    }

    @SuppressLint("SetTextI18n")
    fun showPageIndicator() {
        // Shows the one-based position over the page count. For example, index 0 of 3 pages gives
        // 1/3.
        findViewById<RobotoTextView>(R.id.textPage).text = (pageIndex + 1).toString() + "/" + coloringGroups.size
        findViewById<RobotoTextView>(R.id.textPage).clearAnimation()
        YoYo.with(Techniques.Tada).delay(0).duration(2000).repeat(2).playOn(findViewById<RobotoTextView>(R.id.textPage))
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Runs both for swipes and for setCurrentItem calls made by PageNavListener, so
            // pageIndex follows the visible page.
            pageIndex = position
            showPageIndicator()
        }
    }

    override fun onResume() {
        super.onResume()
        // draw the layout behind a transparent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // The first child of the content frame is the inflated layout root. Turning off
        // fitsSystemWindows lets it extend under the status bar, and the null check covers an
        // empty frame.
        val view = (window.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup).getChildAt(0)
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, false)
            view.requestApplyInsets()
        }
        pagerAdapter.notifyDataSetChanged()
    }

    override fun setupViews() {
        val animatorIn = AnimatorInflater.loadAnimator(this, R.animator.button_bounce_effect_in) as? AnimatorSet
        val animatorOut = AnimatorInflater.loadAnimator(this, R.animator.button_bounce_effect_out) as? AnimatorSet

        if (animatorIn != null && animatorOut != null) {
            // The bounce animation on touch is attached only when both animator resources inflate
            // as AnimatorSet. The click listeners below are set either way.
            findViewById<AppCompatImageView>(R.id.imageLeft).setOnTouchListener(TouchAnimator(animatorIn, animatorOut))
            findViewById<AppCompatImageView>(R.id.imageRight).setOnTouchListener(TouchAnimator(animatorIn, animatorOut))
        }
        // 0 marks the back arrow and 1 the forward arrow for PageNavListener.
        findViewById<AppCompatImageView>(R.id.imageLeft).setOnClickListener(PageNavListener(0, this))
        findViewById<AppCompatImageView>(R.id.imageRight).setOnClickListener(PageNavListener(1, this))
    }

    override fun initContent() {
        // Posting defers setupPager until after the pager's layout pass, so the pager has a
        // measured height to divide.
        findViewById<ViewPager>(R.id.viewPaperPhoto).post {
            setupPager(this)
        }
    }
}
