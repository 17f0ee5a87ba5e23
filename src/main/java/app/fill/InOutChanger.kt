package app.fill

/**
 * Accepts a pixel that is neither an outline nor already in the fill colour.
 */
class InOutChanger(private val outline: Int, private val fill: Int) : PixelRule {
    override fun accepts(pixel: Int): Boolean = pixel != outline && pixel != fill
}
