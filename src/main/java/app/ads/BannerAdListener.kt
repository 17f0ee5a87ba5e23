package app.ads

import android.view.View
import android.view.ViewGroup
import n.f.b.b.a.c
import n.f.b.b.a.k

/**
 * Container visibility and visibilityListener stay in step: GONE reports false, VISIBLE reports
 * true.
 */
class BannerAdListener(
    private val controller: AdController,
    private val container: ViewGroup
) : c() {
    override fun c(adError: k) {
        container.visibility = View.GONE
        controller.visibilityListener?.invoke(false)
    }

    override fun e() {
        container.visibility = View.VISIBLE
        controller.visibilityListener?.invoke(true)
    }
}
