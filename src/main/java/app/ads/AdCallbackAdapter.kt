/*
 * Stores the result of an interstitial ad load on the shared AdController: the loaded ad on
 * success, or null when the load fails.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class AdCallbackAdapter(
    private val controller: AdController
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        controller.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        controller.interstitialAd = null
    }
}
