/*
 * Token fields are all nullable and carry no @Json names; access_token, refresh_token and
 * createdAt are var, so they can be replaced in place.
 */
package net.sellevex.appbase.network.entity

import androidx.annotation.Keep

@Keep
data class Token(
    val token_type: String? = null,
    var access_token: String? = null,
    var refresh_token: String? = null,
    val expires_in: Int? = null,
    var createdAt: Long? = null
)
