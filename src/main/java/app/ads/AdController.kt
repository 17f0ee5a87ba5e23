package app.ads

import android.app.Activity
import n.f.b.b.a.h_2
import n.f.b.b.a.x.a

/**
 * Mutable holder; the ad callbacks in this package write these fields directly.
 */
class AdController(val activity: Activity) {
    var visibilityListener: ((isVisible: Boolean) -> Unit?)? = null
    var interstitialAd: a? = null
    var adSize: h_2? = null
}
