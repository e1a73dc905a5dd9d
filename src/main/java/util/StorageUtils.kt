package util

import com.prirovio.playlet.MyApplication

object StorageUtils {

    /** The folder the app keeps its own files in. */
    fun storageRoot(): String = MyApplication.getInstance().filesDir.absolutePath
}
