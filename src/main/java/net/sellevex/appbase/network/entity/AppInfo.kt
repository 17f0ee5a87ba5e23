/*
 * Holds app metadata parsed from JSON by Moshi, each @Json key spelled the same as its property,
 * so renaming a property keeps the wire name. Every field has a default, so an absent key yields
 * null, 0 or false.
 */
package net.sellevex.appbase.network.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.squareup.moshi.Json

@Keep
data class AppInfo(
    @Json(name = "appName")
    var appName: String? = null,
    @Json(name = "version")
    var version: String? = null,
    @Json(name = "versionCode")
    var versionCode: Int = 0,
    @Json(name = "marketPackage")
    var marketPackage: String? = null,
    @Json(name = "marketUrl")
    var marketUrl: String? = null,
    @Json(name = "moreApp")
    var moreApp: String? = null,
    @Json(name = "pageId")
    var pageId: String? = null,
    @Json(name = "pageUrl")
    var pageUrl: String? = null,
    @Json(name = "website")
    var website: String? = null,
    @Json(name = "email")
    var email: String? = null,
    @Json(name = "forceUpdate")
    var forceUpdate: Boolean = false,
    @Json(name = "messageUpdate")
    var messageUpdate: String? = null,
    @Json(name = "isRate")
    var isRate: Boolean = false,
    @Json(name = "frequencyRate")
    var frequencyRate: Int = 0
) : Serializable
