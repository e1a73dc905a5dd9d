/*
 * Builds request arguments for a named service, adding the app version code, the "android" OS
 * type, the session user id and token, a fixed channel and a localized language code.
 */
package app.api

import com.android.baselib.network.protocol.RequestArgs
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import account.UserSession
import util.DeviceUtils

class PlayletRequestArgs(service: String, version_code: Int, osType: String):

    RequestArgs(service, version_code, osType)  {
    companion object {
        /**
         * Alias for create; both return fully populated args.
         */
        fun builder(service: String) = create(service)
        fun create(service: String): PlayletRequestArgs {
            val args = PlayletRequestArgs(service, DeviceUtils.getVersionCode(MyApplication.getInstance()), "android")
            // User id and token are read when create runs, so args built before login keep the
            // earlier values.
            args.add("user_id", UserSession.getUserId())
            args.add("token", UserSession.getToken())
            args.add("channel", "google")
            args.add("lang_type", MyApplication.getInstance().getLocalizedContext().getString(R.string.lang_type))
            return args
        }
    }
}
