package net.sellevex.appbase

import net.sellevex.coloringbook.R

/**
 * The Roboto styleable of res/values/attrs.xml, read by RobotoTextView and RobotoButton.
 */
object FontAttrs {
    val Roboto: IntArray = R.styleable.Roboto
    val Roboto_font_name: Int = R.styleable.Roboto_font_name
}
