// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// reachable here serves. It answers like an ad server that has no ad to give and sends nothing
// off the machine.
package com.google.android.gms.ads

import android.content.Context

/** A banner size in dp. */
class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        /** A width of 0 or less (in dp) spans the screen; the height grows with the width. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val w = if (width > 0) width else (metrics.widthPixels / metrics.density).toInt()
            val h = when {
                w >= 728 -> 90
                w >= 468 -> 60
                else -> 50
            }
            return AdSize(w, h)
        }
    }
}
