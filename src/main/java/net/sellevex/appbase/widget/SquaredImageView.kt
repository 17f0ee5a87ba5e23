/*
 * Image view forced to be square: after the normal measure pass the measured width is reused as
 * the height, so a 300px-wide view becomes 300px tall.
 */
package net.sellevex.appbase.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SquaredImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
