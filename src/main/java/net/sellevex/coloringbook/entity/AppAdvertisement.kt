/*
 * Serializable ad settings mapped by Moshi, with each JSON key equal to its property name. @Keep
 * keeps the class through code shrinking.
 */
package net.sellevex.coloringbook.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable

@Keep
data class AppAdvertisement(
    @Json(name = "isStartAppAd")
    var isStartAppAd: Boolean = true,
    @Json(name = "disableSplash")
    var disableSplash: Boolean = false,
    @Json(name = "countInterstitial")
    var countInterstitial: Int = 1,
    @Json(name = "isAdMod")
    var isAdMod: Boolean = true
) : Serializable
