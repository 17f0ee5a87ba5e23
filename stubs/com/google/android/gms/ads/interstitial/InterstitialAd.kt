// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// reachable here serves. It answers like an ad server that has no ad to give and sends nothing
// off the machine.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        /** No ad is ever given: the callback hears of the failure later on the main thread. */
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            request: AdRequest,
            callback: InterstitialAdLoadCallback
        ) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError()) }
        }
    }
}
