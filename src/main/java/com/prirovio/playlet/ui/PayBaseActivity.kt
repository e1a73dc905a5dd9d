/*
 * Sells goods through Google Play billing. showUserGoods and showGoodsList turn the server's goods
 * into CommodityInfo rows for two adapters and ask Play for each row's product details. select
 * keeps one row chosen across both lists and shows its price. The pay button passes the current
 * choice to startPay, which by default goes to createOrder. launchBilling (also reached through
 * the three-argument startPay) opens the Play purchase. onPurchasesUpdated then reads the order
 * number and product id stored in MMKV under the session key prefix, and either reports the failed
 * purchase or confirms each purchase with the server.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.adapter.CommodityAdapter
import callback.ResultCallback2
import app.api.request.GeneralRequest
import base.BaseBindingAdapter
import com.android.baselib.network.protocol.BaseListInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.CommodityInfo
import com.prirovio.playlet.entity.GoogsInfo
import com.prirovio.playlet.entity.OrderInfo
import presenter.BasePresenter
import toast.ToastUtils

/**
 * A screen that sells goods: it keeps the chosen commodity, wires the pay button to startPay /
 * createOrder, runs Google Play billing for an order and confirms a purchase with the server, and
 * hands every app-wide user-info change to updateUserInfo.
 */
abstract class PayBaseActivity<P : BasePresenter<*>, B : ViewDataBinding>(layoutId: Int) :
    NovelBaseActivity<P, B>(layoutId), PurchasesUpdatedListener {

    /**
     * The one choice shared by both lists; null until a row is tapped or chosen automatically, so
     * startPay and createOrder may receive null.
     */
    private var selected: CommodityInfo? = null
    private val general = GeneralRequest<PayBaseActivity<P, B>>()
    /**
     * Both lists call createAdapter, so an override should return a new adapter on each call; one
     * shared instance would make the two lists the same adapter.
     */
    private val userGoods by lazy { createAdapter() }
    private val goodsList by lazy { createAdapter() }
    /**
     * Built on first use with this activity as the listener, so every purchase result arrives in
     * onPurchasesUpdated.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first, so observers are in place before subclasses bind events and load data.
        initObserver()
        onBindEvents()
        onPrepareData()
        // The selection is read when the button is clicked, not when it is wired.
        payButton()?.setOnClickListener { startPay(selectedCommodity()) }
    }

    open fun initObserver() {
        // Observing with this activity as owner ties the observer to its lifecycle; LiveData also
        // delivers the current value once the activity becomes active.
        MyApplication.instance().appViewModel().userInfo.observe(this) { updateUserInfo(it) }
    }

    open fun onBindEvents() {}

    open fun onPrepareData() {}

    open fun updateUserInfo(userInfo: UserInfo) {}

    open fun payButton(): TextView? = null

    open fun paymentAmountView(): TextView? = null

    open fun createAdapter(): BaseBindingAdapter<CommodityInfo> = CommodityAdapter()

    open fun startPay(commodity: CommodityInfo?) = createOrder(commodity)

    open fun createOrder(commodity: CommodityInfo?) {}

    fun selectedCommodity(): CommodityInfo? = selected

    fun setSelectedCommodity(commodity: CommodityInfo) {
        selected = commodity
    }

    fun userGoodsAdapter(): BaseBindingAdapter<CommodityInfo> = userGoods

    fun goodsListAdapter(): BaseBindingAdapter<CommodityInfo> = goodsList

    /** The VIP goods; the first is chosen when the screen was opened for VIP (vipType 1). */
    fun showUserGoods(info: BaseListInfo<GoogsInfo>, vipType: Int) = showGoods(userGoods, info, vipType == 1)

    /** The SVIP goods; the first is chosen when the screen was opened for SVIP (vipType 2). */
    fun showGoodsList(info: BaseListInfo<GoogsInfo>, vipType: Int) = showGoods(goodsList, info, vipType == 2)

    private fun showGoods(adapter: BaseBindingAdapter<CommodityInfo>, info: BaseListInfo<GoogsInfo>, selectFirst: Boolean) {
        // Each row starts unselected with no product data and keeps its position in the server
        // list; three goods give indexes 0, 1 and 2.
        val list = info.items.mapIndexed { index, goods -> CommodityInfo(null, false, index, goods) }.toMutableList()
        // The Play query fills each row's data later, asynchronously, on these same objects after
        // they are already in the adapter.
        setCommodityList(list)
        adapter.setOnItemClickListener { _, item, _ -> select(item) }
        adapter.setItems(list)
        // An empty list chooses nothing and leaves any earlier choice in place.
        if (selectFirst && list.isNotEmpty()) select(list[0])
    }

    private fun select(commodity: CommodityInfo) {
        setSelectedCommodity(commodity)
        // Rows are compared by identity, so only the tapped object is marked and every row of the
        // other list ends unselected, keeping a single choice across both lists.
        listOf(userGoods, goodsList).forEach { adapter ->
            adapter.getItems().forEach { it.isSelect = it === commodity }
            adapter.notifyDataSetChanged()
        }
        // The price is shown as its raw text after a dollar sign; a price of "4.99" shows "$4.99".
        paymentAmountView()?.text = "$" + commodity.googsInfo.price
    }

    /** Fills each commodity's data with its Google Play product details (left null when the store has none). */
    fun setCommodityList(list: MutableList<CommodityInfo>) {
        // Each call starts its own connection request; if setup does not answer OK, nothing is
        // queried and every row's data stays as it was.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                val products = list.map {
                    // A commodity with no product id is queried with an empty id.
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it.googsInfo.google_product_id ?: "")
                        .setProductType(BillingClient.ProductType.INAPP).build()
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
                // The query's result code is not checked; a commodity whose id is missing from the
                // returned details gets null as its data.
                billingClient.queryProductDetailsAsync(params) { _, details ->
                    list.forEach { commodity -> commodity.data = details.firstOrNull { it.productId == commodity.googsInfo.google_product_id } }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Opens the Google Play purchase of the commodity for the order just created. */
    fun launchBilling(order: OrderInfo, commodity: CommodityInfo, channel: String) {
        // Precondition: setCommodityList must already have put ProductDetails into commodity.data,
        // because the cast fails on null.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(commodity.data as ProductDetails).build()
        // The loading view stays up until onPurchasesUpdated hides it.
        showLoading()
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    }

    fun startPay(order: OrderInfo, commodity: CommodityInfo, channel: String) = launchBilling(order, commodity, channel)

    /** A purchase not made is reported on the order; a purchase made is confirmed with the server. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // The order number is read from the session-scoped key, with "" when nothing was stored.
        val orderNo = mmkv().decodeString(UserSession.keyPrefix() + "google_order_num", "")
        // A cancelled or failed flow, or an OK result without a purchase list, is reported with
        // its response code and debug message.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            hideLoading()
            general.reportTransactionIssue(orderNo, billingResult.responseCode, billingResult.debugMessage)
            return
        }
        // The product id is stored as an int; when it is missing, the default 0 is sent as "0".
        val productId = mmkv().decodeInt(UserSession.keyPrefix() + "google_product_id", 0).toString()
        // Each purchase is confirmed on its own, with the same order number and product id; the
        // loading view is hidden in every confirmation callback.
        purchases.forEach { purchase ->
            general.confirmGoogleTransaction(orderNo, productId, purchase.purchaseToken, ResultCallback2 { data ->
                hideLoading()
                if (data.status == "success") {
                    mmkv().encode(UserSession.keyPrefix() + "google_pay_success", true)
                    mmkv().encode(UserSession.keyPrefix() + "google_pay_coins", data.coins)
                    // After the server confirms, consuming the token lets the same in-app product
                    // be bought again; the consume result is not looked at.
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
                    MyApplication.orderManager().syncOrders()
                } else {
                    ToastUtils.show(data.desc)
                }
            })
        }
    }
}
