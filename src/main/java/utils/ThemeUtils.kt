package utils

import storage.MmkvHolder

/** The reader's theme mode: 1 night, 0 day; the settings panel draws its controls by it. */
object ThemeUtils {

    private const val THEME_MODE = "read_theme_mode"

    fun setThemeMode(mode: Int) {
        MmkvHolder.mmkv().putInt(THEME_MODE, mode)
    }

    fun getThemeMode(): Int = MmkvHolder.mmkv().getInt(THEME_MODE, 0)
}
