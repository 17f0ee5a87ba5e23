package app.ads

import n.f.b.b.a.k
import n.f.b.b.a.x.a
import n.f.b.b.a.x.b_2

/**
 * The callback argument must be an a or null, or the cast throws.
 */
internal class AdCallbackAdapter(
    private val controller: AdController
) : b_2() {
    override fun b(interstitialAd: Any?) {
        controller.interstitialAd = interstitialAd as a?
    }

    override fun a(adError: k?) {
        controller.interstitialAd = null
    }
}
