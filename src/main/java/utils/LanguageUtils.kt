package utils

import android.content.Context
import android.content.res.Configuration
import com.tencent.mmkv.MMKV
import java.util.Locale

/** The language the user chose: kept under "language_tag" (read by MyApplication.getLocalizedContext) and applied to the resources. */
object LanguageUtils {

    fun changeLanguage(context: Context, language: String, country: String) {
        val locale = Locale(language, country)
        MMKV.defaultMMKV().encode("language_tag", locale.toLanguageTag())
        Locale.setDefault(locale)
        for (resources in listOf(context.applicationContext.resources, context.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
