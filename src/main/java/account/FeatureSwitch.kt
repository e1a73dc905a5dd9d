package account

import storage.MmkvHolder

/** Switches the server sets in the launch settings (kept in MMKV by ServiceConfigHelper). */
object FeatureSwitch {

    /** True when the reader's "download novel" menu item is hidden. */
    fun isDownloadHidden(): Boolean = MmkvHolder.mmkv().decodeInt("hide_download", 0) == 1
}
