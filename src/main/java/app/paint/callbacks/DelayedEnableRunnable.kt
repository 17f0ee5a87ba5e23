package app.paint.callbacks

import net.sellevex.coloringbook.ui.paint.PaintActivity

/**
 * Runnable that re-enables the tools of the paint activity.
 *
 */
class DelayedEnableRunnable(private val activity: PaintActivity) : Runnable {
    /**
     * This has the same effect as EnableFlagListener, packaged as a Runnable for handlers or
     * views.
     */
    override fun run() {
        activity.toolsFragment.pencilEnabled = true
    }
}
