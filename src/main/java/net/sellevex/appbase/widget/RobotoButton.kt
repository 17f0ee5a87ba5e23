/*
 * Button whose typeface comes from the shared FontHolder font set. The integer font_name attribute
 * of the Roboto styleable is read once, in the constructor.
 */
package net.sellevex.appbase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import net.sellevex.coloringbook.R
import net.sellevex.appbase.font.FontHolder

class RobotoButton : AppCompatButton {

    private var fontName : Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(attrs,
                R.styleable.Roboto, 0, 0)

        try {
            // A missing attribute gives 0, which falls to the else branch and so clears the
            // typeface.
            fontName = a.getInteger(R.styleable.Roboto_font_name, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle()
        }

        // Skipped in the layout editor preview, which leaves the default typeface there.
        if (!isInEditMode) {
            // Without a loaded font set or for an unknown font name the typeface is cleared
            typeface = (FontHolder.fontSet)?.let {
                // Values 1 to 7 map to typeface1 to typeface7, so font_name 3 selects typeface3.
                when (fontName) {
                    1 -> FontHolder.fontSet?.typeface1
                    2 -> FontHolder.fontSet?.typeface2
                    3 -> FontHolder.fontSet?.typeface3
                    4 -> FontHolder.fontSet?.typeface4
                    5 -> FontHolder.fontSet?.typeface5
                    6 -> FontHolder.fontSet?.typeface6
                    7 -> FontHolder.fontSet?.typeface7
                    else -> null
                }
            }
        }
    }
}
