package storage

import android.widget.Toast
import com.prirovio.playlet.MyApplication
import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store under every accessor name its callers use, plus the short toast
 * some of them show.
 */
object MmkvHolder {

    val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun mmkv(): MMKV = MMKV.defaultMMKV()

    fun defaultMmkv(): MMKV = MMKV.defaultMMKV()

    fun instance(): MMKV = MMKV.defaultMMKV()

    fun getInstance(): MMKV = MMKV.defaultMMKV()

    fun get(): MMKV = MMKV.defaultMMKV()

    fun kv(): MMKV = MMKV.defaultMMKV()

    fun getDefault(): MMKV = MMKV.defaultMMKV()

    fun showToast(message: String?) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String?) = showToast(message)
}
