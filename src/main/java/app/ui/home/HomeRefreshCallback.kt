/*
 * Ignores the Boolean it receives and always opens the market.
 */
package app.ui.home

import net.sellevex.coloringbook.ui.home.HomeActivity

class HomeRefreshCallback(private val homeActivity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        homeActivity.openMarket()
    }
}
