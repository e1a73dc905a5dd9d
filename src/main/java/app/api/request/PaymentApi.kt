/*
 * Covers payment requests: mailbox and zone info, goods lists by type, creating a transaction,
 * confirming a PayPal purchase and reporting failed transactions. Methods that take a
 * ResultCallback go through request. Those with no callback, or with a ResultCallback2, go through
 * requestWithoutView.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.EmailInfo
import com.prirovio.playlet.entity.GoogsInfo
import com.prirovio.playlet.entity.OrderInfo
import com.prirovio.playlet.entity.PaymentInfo
import com.prirovio.playlet.entity.SimpleReturn

class PaymentApi<T> : BaseRequester<T>() {

    public fun loadMailbox(notify: ResultCallback<T, EmailInfo>) {
        val sign = PlayletRequestArgs.create("App.Core.Mailbox")
            .build()
        request(getApi(PlayletApi::class.java).coreMailbox(sign), notify)
    }

    /**
     * The result is discarded through ignoreResult, so the caller learns nothing about success or
     * failure. resCode is sent as text next to the order number and debugMessage.
     */
    fun reportTransactionIssue(orderNo: String, resCode: Int, debugMessage: String) {
        val sign = PlayletRequestArgs.create("App.Financial.TransactionIssues")
            .add("order_no", orderNo)
            .add("res_code", resCode.toString())
            .add("res_msg", debugMessage)
            .build()
        val api = getApi(PlayletApi::class.java)

        requestWithoutView(
            api.financialTransactionIssues(sign),
            { result: SimpleReturn -> ignoreResult(result) }
        )
    }

    fun confirmPaypalPurchase(
        order_no: String,
        paypal_purchase_id: String,
        notify: ResultCallback2<SimpleReturn>
    ) {
        // channel is always "paypal". The outcome reaches notify, which receives only the
        // SimpleReturn.
        val sign = PlayletRequestArgs.create("App.Financial.ConfirmTransactionByPaypal")
            .add("order_no", order_no)
            .add("paypal_purchase_id", paypal_purchase_id)
            .add("channel", "paypal")
            .build()
        val api = getApi(PlayletApi::class.java)

        requestWithoutView(
            api.financialConfirmTransactionByPaypal(sign),
            notify,
        )
    }

    public fun loadPaymentInfo(notify: ResultCallback<T, PaymentInfo>) {
        val sign = PlayletRequestArgs.create("App.Zone.Core")
            .build()
        request(getApi(PlayletApi::class.java).zoneCore(sign), notify)
    }

    /**
     * The three asset loaders differ only in goods_type, which is "1", "2" or "3". All three use
     * assetCore with the same callback type.
     */
    public fun loadAssetGoodsType1(notify: ResultCallback<T, BaseListInfo<GoogsInfo>>) {
        val sign = PlayletRequestArgs.create("App.Asset.Core")
            .add("goods_type", "1")
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.assetCore(sign), notify)
    }

    public fun loadAssetGoodsType2(notify: ResultCallback<T, BaseListInfo<GoogsInfo>>) {
        val sign = PlayletRequestArgs.create("App.Asset.Core")
            .add("goods_type", "2")
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.assetCore(sign), notify)
    }

    public fun loadAssetGoodsType3(notify: ResultCallback<T, BaseListInfo<GoogsInfo>>) {
        val sign = PlayletRequestArgs.create("App.Asset.Core")
            .add("goods_type", "3")
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.assetCore(sign), notify)
    }

    companion object {
        /**
         * A no-op receiver that gives requestWithoutView a callback for SimpleReturn.
         */
        fun ignoreResult(result: SimpleReturn) {}
    }

    fun createTransaction(
        sysId: String,
        goodsId: Int,
        bookId: Int,
        chapterId: Int,
        payType: Int,
        type: Int,
        notify: ResultCallback<T, OrderInfo>

    ) {
        // book_id and chapter_id are added only when greater than zero. For example, bookId 0 with
        // chapterId 12 sends goods_id, chapter_id "12", pay_type, type and sysId, with no book_id.
        val builder = PlayletRequestArgs.create("App.Financial.CreateTransaction")
            .add("goods_id", goodsId.toString())

        if (bookId > 0) {
            builder.add("book_id", bookId.toString())
        }

        if (chapterId > 0) {
            builder.add("chapter_id", chapterId.toString())
        }

        builder.add("pay_type", payType.toString())
        builder.add("type", type.toString())
        builder.add("sysId", sysId)
        val api = getApi(PlayletApi::class.java)

        val sign = builder.build()

        request(api.financialCreateTransaction(sign), notify)
    }
}
