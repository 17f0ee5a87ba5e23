// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// reachable here serves. It answers like an ad server that has no ad to give and sends nothing
// off the machine.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /** The answer arrives later on the main thread, as a network answer would. */
    fun loadAd(request: AdRequest) {
        check(adSize != null && adUnitId != null) { "Set the ad size and unit id before loadAd." }
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError()) }
    }
}
