/*
 * Reads and writes each reader setting under its own key in the MMKV instance from MmkvHolder,
 * with a default for every getter. One eagerly created instance is shared through getInstance.
 * Setters store values as given, with no range check.
 */
package reader

import storage.MmkvHolder

/**
 * The reader's settings, kept in MMKV: brightness, text size, page mode, theme, night mode and
 * whether Back leaves the book while the menu is open.
 */
class ReadSettingManager private constructor() {

    /**
     * A getter, so MmkvHolder.mmkv() is asked again on each access rather than cached.
     */
    private val mmkv get() = MmkvHolder.mmkv()

    /**
     * Auto brightness is on until turned off.
     */
    fun isAutoBrightness(): Boolean = mmkv.getBoolean(AUTO_BRIGHTNESS, true)

    fun setAutoBrightness(auto: Boolean) {
        mmkv.putBoolean(AUTO_BRIGHTNESS, auto)
    }

    /** 0..255 */
    fun getBrightness(): Int = mmkv.getInt(BRIGHTNESS, 128)

    fun setBrightness(brightness: Int) {
        mmkv.putInt(BRIGHTNESS, brightness)
    }

    /** In sp. */
    fun getTextSize(): Int = mmkv.getInt(TEXT_SIZE, 18)

    /**
     * Callers must keep the size in range; PageLoader.setTextSize clamps it to
     * TEXT_SIZE_MIN..TEXT_SIZE_MAX first.
     */
    fun setTextSize(size: Int) {
        mmkv.putInt(TEXT_SIZE, size)
    }

    fun getPageMode(): Int = mmkv.getInt(PAGE_MODE, PAGE_MODE_COVER)

    fun setPageMode(mode: Int) {
        mmkv.putInt(PAGE_MODE, mode)
    }

    /** An index into THEME_COLORS. */
    fun getTheme(): Int = mmkv.getInt(THEME, 0)

    fun setTheme(theme: Int) {
        mmkv.putInt(THEME, theme)
    }

    fun isNightMode(): Boolean = mmkv.getBoolean(NIGHT_MODE, false)

    fun setNightMode(night: Boolean) {
        mmkv.putBoolean(NIGHT_MODE, night)
    }

    fun isExitOnBack(): Boolean = mmkv.getBoolean(EXIT_ON_BACK, false)

    fun setExitOnBack(exit: Boolean) {
        mmkv.putBoolean(EXIT_ON_BACK, exit)
    }

    companion object {
        /**
         * Page mode values, listed in this order by the settings dialog.
         */
        const val PAGE_MODE_COVER = 0
        const val PAGE_MODE_SLIDE = 1
        const val PAGE_MODE_NONE = 2

        const val TEXT_SIZE_MIN = 12
        const val TEXT_SIZE_MAX = 30

        /** Page background and text colour of each theme. */
        val THEME_COLORS = arrayOf(
            intArrayOf(0xFFF7F2E8.toInt(), 0xFF1A1A1A.toInt()),
            intArrayOf(0xFFFFFFFF.toInt(), 0xFF1A1A1A.toInt()),
            intArrayOf(0xFFDCEBDD.toInt(), 0xFF1A1A1A.toInt()),
            intArrayOf(0xFFE6E0F0.toInt(), 0xFF1A1A1A.toInt())
        )
        /**
         * Same layout as a THEME_COLORS entry, used in place of the theme while night mode is on.
         */
        val NIGHT_COLORS = intArrayOf(0xFF1C1C1C.toInt(), 0xFF656565.toInt())

        private const val AUTO_BRIGHTNESS = "read_auto_brightness"
        private const val BRIGHTNESS = "read_brightness"
        private const val TEXT_SIZE = "read_text_size"
        private const val PAGE_MODE = "read_page_mode"
        private const val THEME = "read_theme"
        private const val NIGHT_MODE = "read_night_mode"
        private const val EXIT_ON_BACK = "read_exit_on_back"

        /**
         * The private constructor leaves this as the only instance.
         */
        private val instance = ReadSettingManager()

        fun getInstance(): ReadSettingManager = instance
    }
}
