package net.sellevex.appbase.network.entity

import androidx.annotation.Keep
import n.g.a.k

/**
 * Unlike the other entities, this one is not Serializable. Every field defaults to null.
 */
@Keep
data class Profile(
    @k(name = "id") val id: String? = null,
    @k(name = "userName") val userName: String? = null,
    @k(name = "firstName") val firstName: String? = null,
    @k(name = "lastName") val lastName: String? = null,
    @k(name = "email") val email: String? = null
)
