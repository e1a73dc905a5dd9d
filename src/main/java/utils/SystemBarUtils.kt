package utils

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Shows and hides the status and navigation bars (the reader hides both while a page is shown). */
object SystemBarUtils {

    fun showStatusBar(activity: Activity) = controller(activity).show(WindowInsetsCompat.Type.statusBars())

    fun showNavigationBar(activity: Activity) = controller(activity).show(WindowInsetsCompat.Type.navigationBars())

    fun hideBars(activity: Activity) {
        val controller = controller(activity)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun controller(activity: Activity) = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
}
