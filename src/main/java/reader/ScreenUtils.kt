package reader

import android.content.res.Resources

/** Sizes of the screen and the system bars, from the system resources. */
object ScreenUtils {

    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    fun getNavigationBarHeight(): Int = systemDimension("navigation_bar_height")

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
