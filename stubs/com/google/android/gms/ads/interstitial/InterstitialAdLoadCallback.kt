// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry
// reachable here serves. It answers like an ad server that has no ad to give and sends nothing
// off the machine.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
