/*
 * Shows or hides a banner's container as its ad loads or fails, then reports the new visibility to
 * the controller's optional listener.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val controller: AdController,
    private val container: ViewGroup
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        container.visibility = View.GONE
        // With no listener set, the safe call skips the notification.
        controller.visibilityListener?.invoke(false)
    }

    override fun onAdLoaded() {
        container.visibility = View.VISIBLE
        controller.visibilityListener?.invoke(true)
    }
}
