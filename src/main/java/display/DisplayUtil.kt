package display

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object DisplayUtil {

    /** Makes the status bar transparent, with dark icons when lightStatusBar is true. */
    fun setup(activity: Activity, lightStatusBar: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars =
            lightStatusBar
    }
}
