package helper

import account.AppConstants
import android.app.Activity
import com.prirovio.playlet.entity.ServiceConfig
import storage.MmkvHolder

object ServiceConfigHelper {

    /** Keeps the launch settings in MMKV under the keys the app reads them by. */
    fun applyConfig(config: ServiceConfig, activity: Activity) {
        MmkvHolder.mmkv().encode(AppConstants.FIRST_MUST_READ_BOOK_ID, config.first_must_read_bookid)
        MmkvHolder.mmkv().encode("hide_download", config.hide_download)
    }
}
