package appinfo

import android.content.Context

object AppInfoUtils {

    /** The application's label from the manifest. */
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
