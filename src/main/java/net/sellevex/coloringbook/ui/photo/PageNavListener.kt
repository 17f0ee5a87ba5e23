/*
 * Handles taps on the pager's arrow buttons. Action 0 steps back one page, or closes the activity
 * when already on the first page. Any other action steps forward unless the last group is showing.
 */
package net.sellevex.coloringbook.ui.photo

import android.view.View
import androidx.viewpager.widget.ViewPager
import net.sellevex.coloringbook.R

internal class PageNavListener(private val action: Int, private val activity: PhotoPageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == 0) {
            if (activity.pageIndex == 0) {
                activity.finish()
            } else {
                activity.pageIndex -= 1
                activity.findViewById<ViewPager>(R.id.viewPaperPhoto).setCurrentItem(activity.pageIndex, true)
            }
        } else {
            // With no groups, size - 1 is -1, so the forward arrow does nothing.
            if (activity.pageIndex < activity.coloringGroups.size - 1) {
                activity.pageIndex += 1
                activity.findViewById<ViewPager>(R.id.viewPaperPhoto).setCurrentItem(activity.pageIndex, true)
            }
        }
    }

}
