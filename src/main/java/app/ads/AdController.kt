/*
 * Holds the ad state that the load callback and the banner listener write, tied to one Activity;
 * it performs no logic of its own.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdController(val activity: Activity) {
    var visibilityListener: ((isVisible: Boolean) -> Unit?)? = null
    var interstitialAd: InterstitialAd? = null
    var adSize: AdSize? = null
    var adView: AdView? = null
}
