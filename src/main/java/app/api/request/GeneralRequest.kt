/*
 * Groups start-up, banner, video detail, visitor registration, payment and profile requests for a
 * host of type T. Methods taking a ResultCallback go through the inherited request, which is tied
 * to the host. Methods taking a ResultCallback2, or no callback at all, go through requestSimple
 * with a host-free callback. Three methods supply their own callbacks from the companion object
 * instead of the caller's: registerVisitor stores the returned uid in MMKV, which makes later
 * registerVisitor calls skip the network. reportTransactionIssue hands its reply to
 * onTransactionReported, and fetchDeepLinkStatus only logs its reply.
 */
package app.api.request

import android.util.Log
import account.UserSession
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.ServiceConfig
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.StatusInfo
import com.prirovio.playlet.entity.UidReturn
import com.prirovio.playlet.entity.VideoDetailInfo
import com.prirovio.playlet.entity.VideoHomeBannerInfo
import com.tencent.mmkv.MMKV

class GeneralRequest<T> : BaseRequester<T>() {

    /**
     * Callbacks for the requests below that take no callback from the caller; they sit in the
     * companion, so they need no instance.
     */
    companion object {
        fun saveUserUid(uidReturn: UidReturn) {
            // The !! throws a NullPointerException if defaultMMKV() returns null. The uid is
            // written under "userUid", the same key registerVisitor reads to decide whether to
            // register.
            val kv = MMKV.defaultMMKV()!!
            kv.putString("userUid", uidReturn.uid)
        }

        fun onTransactionReported(reply: SimpleReturn) {}

        fun logStatusInfo(info: StatusInfo) {
            // Logs the StatusInfo's string form under the tag "test"; this is the only place the
            // deep-link reply goes.
            Log.d("test", "statusInfo=" + info)
        }
    }
    
    /** App.Launch.Settings - Fetch services configuration. */
    fun fetchServiceConfig(notify: ResultCallback2<ServiceConfig>) {
        val args = PlayletRequestArgs.builder("App.Launch.Settings").build()
        // requestSimple takes a ResultCallback2, so the reply is not bound to the host T.
        requestSimple(service(PlayletApi::class.java).launchSettings(args), notify)
    }

    /** App.Core.Location - Fetch banner ads based on position type. */
    fun fetchHomeBanners(
        positionType: Int = 4, notify: ResultCallback<T, BaseListInfo<HomeBannerInfo>>
    ) {
        val args = PlayletRequestArgs.builder("App.Core.Location")
            .add("position_type", positionType.toString()).build()
        request(
            service(PlayletApi::class.java).coreLocation(args), notify
        )
    }

    /** App.Client.RetrieveAccount - Fetch user information. */
    fun fetchAccount(notify: ResultCallback2<UserInfo>) {
        val args = PlayletRequestArgs.builder("App.Client.RetrieveAccount").build()
        requestSimple(service(PlayletApi::class.java).clientRetrieveAccount(args), notify)
    }

    /** App.Media.Information - Fetch detail information of a video. */
    fun fetchVideoDetail(videoId: Int, notify: ResultCallback<T, VideoDetailInfo>) {
        val args = PlayletRequestArgs.builder("App.Media.Information")
            .add("id", videoId.toString()).build()
        request(
            service(PlayletApi::class.java).mediaInformation(args), notify
        )
    }

    /** App.MediaCore.Locale - Fetch locale banner.*/
    fun fetchLocaleBanners(
        positionType: Int = 4, notify: ResultCallback<T, BaseListInfo<VideoHomeBannerInfo>>
    ) {
        // Uses the same default of 4 as fetchHomeBanners but a different action, and the reply
        // items are VideoHomeBannerInfo rather than HomeBannerInfo.
        val args = PlayletRequestArgs.builder("App.MediaCore.Locale")
            .add("position_type", positionType.toString()).build()
        request(service(PlayletApi::class.java).mediaCoreLocale(args), notify)
    }

    /** App.Core.Visitor - Register as a visitor. */
    fun registerVisitor(sysId: String) {
        // A logged-in user never registers as a visitor, so the call returns without sending
        // anything.
        if (UserSession.isLoggedIn()) {
            return
        }

        val kv = MMKV.defaultMMKV()!!
        // A stored uid means this device has already registered; a request goes out only when
        // nothing is stored under the key.
        val userUid = kv.getString("userUid", null)
        if (userUid == null) {
            val args = PlayletRequestArgs.builder("App.Core.Visitor")
                .add("sysId", sysId).build()
            // The uid is saved only when the reply arrives, so two calls made before then both
            // send a request.
            requestSimple(
                service(PlayletApi::class.java).coreVisitor(args),
                ResultCallback2 { uidReturn -> saveUserUid(uidReturn) })
        }
    }

    /** App.Financial.TransactionIssues - Report transaction issue. */
    fun reportTransactionIssue(orderNo: String, resCode: Int, debugMessage: String) {
        val args = PlayletRequestArgs.builder("App.Financial.TransactionIssues")
            .add("order_no", orderNo)
            .add("res_code", resCode.toString())
            .add("res_msg", debugMessage)
            .build()
        // The caller gets no result; the reply is passed to onTransactionReported.
        requestSimple(service(PlayletApi::class.java).financialTransactionIssues(args),
            ResultCallback2 { reply -> onTransactionReported(reply) })
    }

    /** App.Financial.ConfirmTransactionByPaypal - Confirm Paypal order. */
    fun confirmPaypalTransaction(
        order_no: String,
        paypal_purchase_id: String,
        notify: ResultCallback2<SimpleReturn>
    ) {
        // channel is always "paypal" for this action; the caller supplies only the order number
        // and the PayPal purchase id.
        val args =
            PlayletRequestArgs.builder("App.Financial.ConfirmTransactionByPaypal")
                .add("order_no", order_no)
                .add("paypal_purchase_id", paypal_purchase_id)
                .add("channel", "paypal")
                .build()
        requestSimple(
            service(PlayletApi::class.java).financialConfirmTransactionByPaypal(args), notify
        )
    }

    /** App.MediaCore.Deep - Fetch deeplink status. */
    fun fetchDeepLinkStatus(
        deviceId: String,
        deepUrl: String,
    ) {
        val args = PlayletRequestArgs.builder("App.MediaCore.Deep")
            .add("deviceId", deviceId)
            .add("deepUrl", deepUrl)
            .build()
        Log.d("test", "statusInfo")
        // There is no notify parameter, so callers cannot observe the returned status.
        requestSimple(
            service(PlayletApi::class.java).mediaCoreDeep(args),
            ResultCallback2 { info -> logStatusInfo(info) })
    }

    /** App.Pay.GoogleOrderSave - Save google order data. */
    fun saveGoogleOrder(
        order_no: String,
        google_product_id: String,
        google_purchase_token: String,
        notify: ResultCallback2<SimpleReturn>
    ) {
        val args = PlayletRequestArgs.builder("App.Pay.GoogleOrderSave")
            .add("order_no", order_no)
            .add("google_product_id", google_product_id)
            .add("google_purchase_token", google_purchase_token)
            .build()
        requestSimple(service(PlayletApi::class.java).financialConfirmTransaction(args), notify)
    }

    /** App.Financial.ConfirmTransaction - Confirm Google order. */
    fun confirmGoogleTransaction(
        order_no: String,
        google_product_id: String,
        google_purchase_token: String,
        notify: ResultCallback2<SimpleReturn>
    ) {
        val args = PlayletRequestArgs.builder("App.Financial.ConfirmTransaction")
            .add("order_no", order_no)
            .add("google_product_id", google_product_id)
            .add("google_purchase_token", google_purchase_token)
            .build()
        requestSimple(service(PlayletApi::class.java).financialConfirmTransaction(args), notify)
    }

    /** App.Client.SystemModification - Modify user information. */
    fun modifyAccountField(
        field: String,
        value: String,
        notify: ResultCallback<T, UserInfo>
    ) {
        // field names the user attribute to change and value carries its new text. Both go out
        // exactly as given, and the reply is parsed as a UserInfo.
        val args = PlayletRequestArgs.builder("App.Client.SystemModification")
            .add("field", field)
            .add("value", value)
            .build()
        request(service(PlayletApi::class.java).clientSystemModification(args), notify)
    }
}
