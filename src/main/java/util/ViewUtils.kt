package util

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import kotlin.math.roundToInt

/** dp to px conversion and the app's debug log. */
object ViewUtils {

    private const val LOG_TAG = "Playlet"

    /** dp in px for the context's display; without a context, for the system display. */
    fun dp2px(context: Context?, dp: Float): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()
    }

    fun toPx(dp: Int): Int = dp2px(null, dp.toFloat())

    fun log(message: String) {
        Log.d(LOG_TAG, message)
    }
}
