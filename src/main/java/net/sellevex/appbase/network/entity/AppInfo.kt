package net.sellevex.appbase.network.entity

import androidx.annotation.Keep
import java.io.Serializable
import n.g.a.k

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Absent values
 * stay null, false or 0. Serializable allows Java serialization of the whole object.
 */
@Keep
data class AppInfo(
    @k(name = "appName")
    var appName: String? = null,
    @k(name = "version")
    var version: String? = null,
    @k(name = "versionCode")
    var versionCode: Int = 0,
    @k(name = "marketPackage")
    var marketPackage: String? = null,
    @k(name = "marketUrl")
    var marketUrl: String? = null,
    @k(name = "moreApp")
    var moreApp: String? = null,
    @k(name = "pageId")
    var pageId: String? = null,
    @k(name = "pageUrl")
    var pageUrl: String? = null,
    @k(name = "website")
    var website: String? = null,
    @k(name = "email")
    var email: String? = null,
    @k(name = "forceUpdate")
    var forceUpdate: Boolean = false,
    @k(name = "messageUpdate")
    var messageUpdate: String? = null,
    @k(name = "isRate")
    var isRate: Boolean = false,
    @k(name = "frequencyRate")
    var frequencyRate: Int = 0
) : Serializable
