package app.fill

/**
 * Accepts any pixel that is not the outline colour.
 */
class StopOnColor(private val outline: Int) : PixelRule {
    override fun accepts(pixel: Int): Boolean = pixel != outline
}
