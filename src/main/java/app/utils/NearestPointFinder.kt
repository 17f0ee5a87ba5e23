package app.utils

import android.graphics.Bitmap
import app.fill.PixelRule

/**
 * Finds the pixel nearest to a point that a rule accepts.
 */
class NearestPointFinder(private val bitmap: Bitmap) {
    var found = false
    var foundX = 0
    var foundY = 0

    /**
     * Looks within tolerance pixels (straight-line distance) of x, y.
     */
    fun search(x: Int, y: Int, rule: PixelRule, tolerance: Int) {
        found = false
        var best = tolerance * tolerance + 1
        for (py in maxOf(0, y - tolerance)..minOf(bitmap.height - 1, y + tolerance)) {
            for (px in maxOf(0, x - tolerance)..minOf(bitmap.width - 1, x + tolerance)) {
                val distance = (px - x) * (px - x) + (py - y) * (py - y)
                if (distance < best && rule.accepts(bitmap.getPixel(px, py))) {
                    best = distance
                    found = true
                    foundX = px
                    foundY = py
                }
            }
        }
    }
}
