/*
 * Serializable palette entry: a ColorType value, a background int and a selection flag.
 */
package app.model

import java.io.Serializable

data class ColorInfo(val colorType:Int = 0 ,val background : Int = 0, var isCheck:Boolean = false ) : Serializable
