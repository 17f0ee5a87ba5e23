package app.core.base.pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Pages shrink and fade as they slide away from the centre: position 0 is the centred page at
 * full size, and a page half way out (0.5) is drawn at 90 % size and 75 % opacity.
 */
class PageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.scaleX = 1f - offset * 0.2f
        page.scaleY = 1f - offset * 0.2f
        page.alpha = 1f - offset * 0.5f
    }
}
