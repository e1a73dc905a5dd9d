/*
 * Builds account, message, mailbox and banner requests for a host of any type T. Each method names
 * a server action in PlayletRequestArgs, adds its parameters as strings and passes the matching
 * PlayletApi call, with the caller's callback, to the inherited request. Most methods send at
 * once. bindThirdPartyAccount first waits for a fresh Firebase ID token and only then builds and
 * sends its request, so its callback fires later, or not at all in the cases it drops.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.google.firebase.auth.FirebaseAuth
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.EmailInfo
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.MsgInfo

/**
 * T is the host type that each ResultCallback is tied to; the class declares no fields of its own.
 */
class AccountRequest<T> : BaseRequester<T>() {

    /** App.Client.ReplyCount - Fetch unread message count. */
    fun fetchReplyCount(notify: ResultCallback<T, MsgInfo>) {
        val args = PlayletRequestArgs.builder("App.Client.ReplyCount").build()
        request(service(PlayletApi::class.java).clientReplyCount(args), notify)
    }

    /** App.Client.RetrieveAccount - Fetch user information. */
    fun fetchAccountInfo(
        notify: ResultCallback<T, UserInfo>
    ) {
        val args = PlayletRequestArgs.builder("App.Client.RetrieveAccount").build()
        request(service(PlayletApi::class.java).clientRetrieveAccount(args), notify)
    }

    /** App.Core.Location - Fetch banner ads of some position type. */
    fun fetchLocationBanners(
        positionType: Int = 1,
        notify: ResultCallback<T, BaseListInfo<HomeBannerInfo>>
    ) {
        // positionType is sent as its decimal text, so with the default of 1 the server receives
        // position_type "1".
        val args = PlayletRequestArgs.builder("App.Core.Location")
            .add("position_type", positionType.toString()).build()
        request(service(PlayletApi::class.java).coreLocation(args), notify)
    }

    /** App.Core.Mailbox - Fetch mailbox info. */
    fun fetchMailbox(notify: ResultCallback<T, EmailInfo>) {
        val args = PlayletRequestArgs.builder("App.Core.Mailbox").build()
        request(service(PlayletApi::class.java).coreMailbox(args), notify)
    }

    /** App.Authorization.ThirdPartyAccess - Link API with third party. */
    fun bindThirdPartyAccount(
        deviceId: String, sysId: String, uid: String, notify: ResultCallback<T, UserInfo>
    ) {
        // getIdToken(true) asks Firebase for a newly issued token rather than a cached one. When
        // no user is signed in, currentUser is null, the chain stops there and notify is never
        // called.
        FirebaseAuth.getInstance().currentUser?.getIdToken(true)
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful()) {
                    // Get the ID token
                    val token = task.getResult().getToken()
                    // The request is built inside the listener, so it only goes out after a fresh
                    // token is in hand.
                    val args =
                        PlayletRequestArgs.builder("App.Authorization.ThirdPartyAccess")
                            .add("deviceId", deviceId)
                            .add("sysId", sysId)
                            .add("uid", uid)
                            .add("token", token.toString())
                            .build()
                    request(
                        service(PlayletApi::class.java).authorizationThirdPartyAccess(args), notify
                    )
                } else {
                    // A failed token fetch signs the user out and sends no request, so notify is
                    // not called in this case either.
                    FirebaseAuth.getInstance().signOut()
                }
            }
    }

}
