package rq

import android.os.SystemClock
import android.view.View

object ViewUtils {

    private const val CLICK_INTERVAL_MS = 500L

    /** Runs the action on a click, ignoring further clicks within half a second of the last one run. */
    fun setOnThrottledClick(view: View, action: (View) -> Unit) {
        var lastClickTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= CLICK_INTERVAL_MS) {
                lastClickTime = now
                action(it)
            }
        }
    }
}
