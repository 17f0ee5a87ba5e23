/*
 * Serializable page entry with a name, a resource int and an asset path.
 */
package app.model

import java.io.Serializable

data class ColoringInfo(var name: String? = null, var resource: Int = 0, var fileAssetPath :String?=null ) : Serializable
