/*
 * Maps each brush size to a stroke width, from 10 up to 35.
 */
package app.enums

enum class BrushSize(val size:Float) {
    SMALL(10F),
    MEDIUM(20F),
    LARGE(25F),
    HUGE(35F)
}
