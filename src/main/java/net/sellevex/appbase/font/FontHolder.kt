package net.sellevex.appbase.font

import android.content.res.AssetManager
import android.graphics.Typeface

object FontHolder {
    /**
     * Null until load runs; RobotoTextView and RobotoButton then pick their typeface from it.
     */
    var fontSet: FontSet? = null

    /**
     * Only the regular face ships as a file; the other slots are styles derived from it.
     */
    fun load(assets: AssetManager) {
        val regular = Typeface.createFromAsset(assets, "fonts/CarroisGothicSC-Regular.ttf")
        val bold = Typeface.create(regular, Typeface.BOLD)
        fontSet = FontSet(
            typeface1 = regular,
            typeface2 = bold,
            typeface3 = Typeface.create(regular, Typeface.ITALIC),
            typeface4 = Typeface.create(regular, Typeface.BOLD_ITALIC),
            typeface5 = regular,
            typeface6 = bold,
            typeface7 = bold
        )
    }

    /**
     * font_name 1 to 4 are regular, bold, italic and bold italic; 5 to 7 have no face of their
     * own and repeat regular, bold and bold.
     */
    class FontSet(
        val typeface1: Typeface,
        val typeface2: Typeface,
        val typeface3: Typeface,
        val typeface4: Typeface,
        val typeface5: Typeface,
        val typeface6: Typeface,
        val typeface7: Typeface
    )
}
