package app.api

import com.android.baselib.network.protocol.RequestArgs
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import account.UserSession
import util.DeviceUtils

class PlayletRequestArgs(service: String, version_code: Int, osType: String):

    RequestArgs(service, version_code, osType)  {
    override fun build(): String {
        return super.build()
    }
    companion object {
        fun builder(service: String) = create(service)
        fun create(service: String): PlayletRequestArgs {
            val instance = MyApplication
            val args = PlayletRequestArgs(service, DeviceUtils.getVersionCode(instance.getInstance()), "android")
            // user_id and token are read once here, so args built before login keep stale values.
            args.add("user_id", UserSession.getUserId())
            args.add("token", UserSession.getToken())
            args.add("channel", "google")
            // lang_type comes from the localized context's resources.
            args.add("lang_type", instance.getInstance().getLocalizedContext().getString(R.string.lang_type))
            return args
        }
    }
}
