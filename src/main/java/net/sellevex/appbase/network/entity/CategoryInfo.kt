/*
 * Immutable Moshi-mapped category record that is Serializable; an absent id reads as 0 and absent
 * strings as null.
 */
package net.sellevex.appbase.network.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.squareup.moshi.Json

@Keep
data class CategoryInfo(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "thumb")
    val thumb: String? = null,
    @Json(name = "name")
    val name: String? = null
): Serializable
