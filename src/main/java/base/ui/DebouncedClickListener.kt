package base.ui

import android.os.SystemClock
import android.view.View

/**
 * Passes a click to action, and drops any click that comes less than INTERVAL_MS after the last
 * one passed on, such as the second tap of a double tap.
 */
class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    // Starts one interval back, so the first click always passes.
    private var lastClickTime = -INTERVAL_MS

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < INTERVAL_MS) {
            return
        }
        lastClickTime = now
        action(view)
    }

    companion object {
        private const val INTERVAL_MS = 500L
    }
}

class ActionWrapper(private val block: (View) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        block(view)
    }
}
