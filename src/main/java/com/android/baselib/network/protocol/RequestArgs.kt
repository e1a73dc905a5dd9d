package com.android.baselib.network.protocol

import android.util.Base64
import com.google.gson.Gson

/**
 * The arguments of one server call: service, version_code and os_type, then each added key in
 * order (adding a key again replaces its value). build() gives the header payload.
 */
open class RequestArgs(service: String, version_code: Int, osType: String) {

    private val args = LinkedHashMap<String, String>()

    init {
        args["service"] = service
        args["version_code"] = version_code.toString()
        args["os_type"] = osType
    }

    fun add(key: String, value: String): RequestArgs {
        args[key] = value
        return this
    }

    /** URL-safe Base64 of the UTF-8 JSON object of the args, on one line. */
    open fun build(): String {
        val json = Gson().toJson(args)
        return Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
