/*
 * Ignores the result flag and opens info.marketPackage as an ACTION_VIEW URI. If starting that
 * throws, info.marketUrl is opened instead, and then the paint activity is finished.
 */
package app.paint.callbacks

import android.content.Intent
import android.net.Uri
import net.sellevex.appbase.network.entity.AppInfo
import net.sellevex.coloringbook.ui.paint.PaintActivity

class MarketLauncher(private val activity: PaintActivity,
                     private val info: AppInfo) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(
                        info.marketPackage
                    )
                )
            )
        } catch (anfe: Exception) {
            // Any exception from the first start leads here, not only a missing handler for the
            // URI.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(
                        info.marketUrl
                    )
                )
            )
        }
        activity.finish()
    }
}
