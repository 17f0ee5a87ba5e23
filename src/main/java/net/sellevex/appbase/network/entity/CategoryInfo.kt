package net.sellevex.appbase.network.entity

import androidx.annotation.Keep
import java.io.Serializable
import n.g.a.k

/**
 * Absent values default to id 0 and null strings. Serializable allows Java serialization.
 */
@Keep
data class CategoryInfo(
    @k(name = "id")
    val id: Int = 0,
    @k(name = "thumb")
    val thumb: String? = null,
    @k(name = "name")
    val name: String? = null
): Serializable
