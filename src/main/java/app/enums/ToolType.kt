/*
 * Numbers the drawing tools and actions; the values skip 11, so they are not contiguous.
 */
package app.enums

enum class ToolType(val type: Int) {
    BUCKET(1),
    PENCIL(2),
    ERASER(3),
    ZOOM(4),
    UNDO(5),
    REDO(6),
    PEN_SIZE_SMALL(7),
    PEN_SIZE_MEDIUM(8),
    PEN_SIZE_LARGE(9),
    PEN_SIZE_HUGE(10),
    DELETE(12),
    SHARE(13),
    DONE(14),
    STICK(15),
    SAVE(16)
}
