package utils

import android.content.Context
import java.io.File
import java.text.DecimalFormat

/** The size of the app's cache folders (Glide's disk cache among them), as shown in the settings. */
object CacheUtils {

    fun getCacheSize(context: Context): String {
        val bytes = folderSize(context.cacheDir) + folderSize(context.externalCacheDir)
        val format = DecimalFormat("0.##")
        val kb = bytes / 1024.0
        return when {
            kb < 1024 -> format.format(kb) + "kb"
            kb < 1024 * 1024 -> format.format(kb / 1024) + "MB"
            else -> format.format(kb / 1024 / 1024) + "GB"
        }
    }

    private fun folderSize(file: File?): Long = file?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0
}
