package app.core.coloring.widget.canvas.sticker

/**
 * Adds a sticker to a layer that has not been laid out yet: posted to the layer, it runs after the
 * pending layout pass, when the layer knows its size.
 */
class StickerPostRunnable(private val view: StickerView, private val sticker: StickerItem, private val index: Int) : Runnable {

    override fun run() {
        view.addStickerImmediately(sticker, index)
    }
}
