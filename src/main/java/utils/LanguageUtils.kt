package utils

import android.content.Context
import android.content.res.Configuration
import com.tencent.mmkv.MMKV
import java.util.Locale

/** The language the user chose: kept under "language_tag" (read by MyApplication.getLocalizedContext) and applied to the resources, also when the application starts. */
object LanguageUtils {

    fun changeLanguage(context: Context, language: String, country: String) {
        val locale = Locale(language, country)
        MMKV.defaultMMKV().encode("language_tag", locale.toLanguageTag())
        applyLanguage(context, locale)
    }

    /** Applies the stored choice, if any: MyApplication calls it at start, so a cold start comes back in it. */
    fun applyStoredLanguage(context: Context) {
        val languageTag = MMKV.defaultMMKV().decodeString("language_tag", null) ?: return
        applyLanguage(context, Locale.forLanguageTag(languageTag))
    }

    private fun applyLanguage(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        for (resources in listOf(context.applicationContext.resources, context.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
