package brightness

import android.app.Activity
import android.view.WindowManager

/** The reader's own screen brightness, set on its window only. */
object BrightnessUtils {

    /** brightness 0..255 */
    fun setBrightness(activity: Activity, brightness: Int) {
        val attributes = activity.window.attributes
        attributes.screenBrightness = brightness.coerceIn(1, 255) / 255f
        activity.window.attributes = attributes
    }

    /** Back to the system's brightness. */
    fun setDefaultBrightness(activity: Activity) {
        val attributes = activity.window.attributes
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        activity.window.attributes = attributes
    }
}
