package base.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object JsonHelper {
    /**
     * Built on first use; the Kotlin factory fills data classes through their constructors, so
     * absent values keep their defaults.
     */
    val moshiLazy: Lazy<Moshi> = lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    /**
     * Null for null or empty text and for JSON that does not match the class.
     */
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            moshiLazy.value.adapter(cls).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
