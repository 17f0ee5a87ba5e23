package app.fill

/**
 * Decides whether a pixel colour may be used as a fill start point.
 */
interface PixelRule {
    fun accepts(pixel: Int): Boolean
}
