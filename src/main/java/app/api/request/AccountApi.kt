/*
 * Builds and sends account requests for profile edits, third-party login, disabling the account
 * and uploading an avatar, with callbacks typed to a caller-chosen T. Each method puts an action
 * name and its parameters into PlayletRequestArgs, builds them into sign, and passes the matching
 * PlayletApi call from getApi to an inherited helper together with the callback.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.ImageUrlInfo
import network.ApiError
import okhttp3.MultipartBody
import util.DeviceUtils

class AccountApi<T> : BaseRequester<T>() {

    /**
     * field selects which detail to change, and value is sent unchanged as its new content. notify
     * receives the returned UserInfo.
     */
    fun updateDetails(
        field: String,
        value: String,
        notify: ResultCallback<T, UserInfo>
    ) {
        val sign = PlayletRequestArgs.create("App.Client.ModifyDetails")
            .add("field", field)
            .add("value", value)
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.modifyDetails(sign), notify)
    }

    fun loginThirdParty(
        deviceId: String,
        sysId: String,
        uid: String,
        idToken: String,
        notify: ResultCallback<T, UserInfo>,
        onError: ResultCallback<T, ApiError>
    ) {
        // uid and token go out as plain strings next to deviceId and sysId; notify receives the
        // resulting UserInfo, and onError a refusal of the server.
        val sign = PlayletRequestArgs.create("App.Authorization.ThirdPartyAccess")
            .add("deviceId", deviceId)
            .add("sysId", sysId)
            .add("uid", uid)
            .add("token", idToken)
            .build()
        val api = getApi(PlayletApi::class.java)
        // The success lambda forwards the result to notify with the inherited view. The error
        // lambda sends ApiError instances to onError and passes every other throwable to
        // onRequestError.
        subscribe(api.authorizationThirdPartyAccess(sign), ResultCallback2 { notify.success(view, it) }) {
            if (it is ApiError) onError.success(view, it) else onRequestError(view, it)
        }
    }

    public fun disableAccount(
        notify: ResultCallback<T, UserInfo>
    ) {
        val sign = PlayletRequestArgs.create("App.Client.DisableAccount")
            .build()
        request(getApi(PlayletApi::class.java).clientDisableAccount(sign), notify)
    }

    /**
     * Unlike the other methods, this one receives sign ready-made from the caller. The other form
     * values are the localized lang_type string, the version code as text and fixed channel,
     * platform and "avatar" strings.
     */
    fun uploadAvatar(
        field: MultipartBody.Part,
        sign: String,
        notify: ResultCallback<T, ImageUrlInfo>
    ) {
        val api = getApi(PlayletApi::class.java)
        request(
            api.uploadFileWithChannel(
                "App.Distribute.Core",
                MyApplication.getInstance().localizedContext.getString(R.string.lang_type),
                DeviceUtils.getVersionCode(MyApplication.getInstance()).toString(),
                "google",
                "android",
                field,
                "avatar",
                sign
            ), notify
        )
    }
}
