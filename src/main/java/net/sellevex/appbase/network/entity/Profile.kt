/*
 * User profile mapped by Moshi; every field is a read-only nullable String defaulting to null, so
 * any JSON key may be absent.
 */
package net.sellevex.appbase.network.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Profile(
    @Json(name = "id") val id: String? = null,
    @Json(name = "userName") val userName: String? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null
)
