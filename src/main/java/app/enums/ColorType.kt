/*
 * Numbers the palette colors from 0 to 20; ColorInfo.colorType holds these ints, and PICKER is 0.
 */
package app.enums

enum class ColorType(val type: Int) {
    PICKER(0),BLUE(1),
    RED(2),
    GREEN(3),
    PINK(4),
    YELLOW(5),
    BROWN(6),
    PURPLE(7),
    WHITE(8),
    BLACK(9),
    BEIGE(10),
    AQUAMARINE(11),
    LIGHT_GREEN(12),
    COPPER(13),
    CRIMSON(14),
    GOLD(15),
    GREY(16),
    LIGHT_BLUE(17),
    MAGENDA(18),
    ORANGE(19),
    VIOLET(20)
}
