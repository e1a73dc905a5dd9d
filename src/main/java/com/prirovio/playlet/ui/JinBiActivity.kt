/*
 * Shows coin recharge products in two three-column grids, one for first-recharge goods and one for
 * normal goods, and lets the user pay with Google Pay or PayPal. updateUserInfo fetches the goods
 * and routes each one through addFirstCommodity or addNormalCommodity. The autoSelectFirst flag
 * makes only the first routed item the preselected one. selectListener and syncSelection keep both
 * grids' checked state in line with selectedCommodity(). startPay creates an order through the
 * presenter; the PayPal branch opens PayPalActivity via payLauncher, whose result confirms the
 * purchase, writes MMKV flags and reports analytics, and a later updateUserInfo turns those flags
 * into a one-time OpenBoxDialog.
 */
package com.prirovio.playlet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.RechargeAdapter
import app.api.request.GeneralRequest
import app.api.request.PaymentApi
import app.dialog.OpenBoxDialog
import account.UserSession
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.CommodityInfo
import com.prirovio.playlet.ui.webview.PayPalActivity
import storage.MmkvHolder
import callback.ResultCallback
import callback.ResultCallback2
import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap
import np.ActivityRechargeBinding as RechargeBinding
import analytics.Analytics

/**
 * The presenter is a PaymentApi bound to this activity, and the binding is the recharge layout's
 * generated binding.
 */
class JinBiActivity : PayBaseActivity<PaymentApi<JinBiActivity>, RechargeBinding>(R.layout.activity_recharge) {

    companion object {

        /**
         * A null context starts nothing. The default of 0 for each extra matches the defaults
         * initView uses when it reads them back.
         */
        fun start(
            context: Context?,
            novelId: Int = 0,
            chapterId: Int = 0,
            contentType: Int = 0
        ) {
            context?.let {
                val intent = Intent(it, JinBiActivity::class.java)
                intent.putExtra("novel_id", novelId)
                intent.putExtra("chapter_id", chapterId)
                intent.putExtra("content_type", contentType)
                it.startActivity(intent)
            }
        }
    }

    interface OnPositionListener {
        fun onPosition(position: Int)
    }

    var mainActivityRef: GeneralRequest<MainActivity>? = null
    var novelId = 0
    var chapterId = 0
    var contentType = 0
    /**
     * These two flags are always set as a pair, so only one is true after any click or server
     * default. startPay checks googlePaySelected first.
     */
    var paypalSelected = false
    var googlePaySelected = true
    private var payInProgress = false
    val firstList = mutableListOf<CommodityInfo>() //首充金额商品列表
    /**
     * Type 1 matches the branch in selectListener that reads from firstList, and type 2 falls to
     * normalList.
     */
    var firstAdapter = RechargeAdapter(firstList, 1)
    val normalList = mutableListOf<CommodityInfo>() //普通金额商品列表
    var normalAdapter = RechargeAdapter(normalList, 2)
    /**
     * Stays true until the first routed commodity is preselected. onResume sets it back so the
     * next list load preselects again.
     */
    var autoSelectFirst = true
    /**
     * Set by the PayPal branch of startPay and read by payLauncher's result, so it must hold the
     * order number from the most recent PayPal transaction.
     */
    private var currentOrderId: String = ""
    private var paypalAccount: String = ""

    /**
     * Registered as a field initializer so it exists before the activity starts. Only a RESULT_OK
     * with a non-null Intent leads to confirmation; cancelled or data-less results do nothing
     * here.
     */
    private val payLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // 获取返回的 Intent 中的数据
                val data: Intent? = result.data
                data?.let {
                    showLoading()
                    // 从 Intent 中获取支付 ID
                    val paypalData = it.getStringExtra("paymentId").toString()
                    presenter().confirmPaypalPurchase(
                        currentOrderId,
                        paypalData,
                        ResultCallback2 { data ->
                            hideLoading()
                            // Only a "success" status changes state; for any other status the
                            // loading dialog is hidden and nothing else happens.
                            if (data.status == "success") {
                                payInProgress = false
                                val mmkv = MmkvHolder.defaultMmkv()
                                // updateUserInfo reads this flag to decide whether to show the box
                                // dialog.
                                mmkv.encode(UserSession.keyPrefix() + "paypal_pay_success", true)
                                val repo = MyApplication.instance().appViewModel().paypalOrderRepository
                                // Closes the order that startPay registered as
                                // "payed_not_completed" before opening PayPal.
                                repo.orderEnd(currentOrderId)
                                MyApplication.orderManager().syncOrders()
                                // The coin count is stored under the "google_pay_coins" key even
                                // for PayPal, because that is the key updateUserInfo reads for
                                // OpenBoxDialog.
                                MmkvHolder.defaultMmkv()
                                    .encode(UserSession.keyPrefix() + "google_pay_coins", data.coins)
                                // 上报支付成功事件
                                val amount =
                                    MmkvHolder.defaultMmkv()?.getString(UserSession.keyPrefix() + currentOrderId, "0")
                                // The amount is the price startPay saved under the order number,
                                // for example "4.99", so the purchase is logged as 4.99 USD. A
                                // missing key falls back to "0".
                                Analytics.of(application)
                                    .logPurchase(BigDecimal(amount), Currency.getInstance("USD"))
                                MyApplication.eventReporter()
                                    .onPurchase(amount)


                                val afEventValues = HashMap<String, Any>()
                                afEventValues.put("af_revenue", amount!!)
                                // The request listener only logs the outcome; a failed AppsFlyer
                                // call does not change payment state.
                                AppsFlyerLib.getInstance().logEvent(
                                    application, "af_purchase",
                                    afEventValues, object : AppsFlyerRequestListener {
                                        override fun onSuccess() {
                                            Log.e(logTag(), "onSuccess: ")
                                        }

                                        override fun onError(errorCode: Int, errorDesc: String) {
                                            Log.e(logTag(), "onError: $errorCode $errorDesc")
                                        }

                                    })
                            }
                        })
                }
            }
        }

    /**
     * The price label is updated before the equality check, so tapping the already selected item
     * still refreshes the amount. Only a new choice updates the selection and re-syncs both grids.
     */
    var selectListener: RechargeAdapter.SelectListener =
        object : RechargeAdapter.SelectListener {
            override fun onSelected(position: Int, type: Int) {
                val commodityInfo = when (type) {
                    1 -> firstList[position]
                    else -> normalList[position]
                }

                paymentAmountView().text = "$" + commodityInfo.googsInfo.price

                if (selectedCommodity() == commodityInfo) {
                    return
                }

                setSelectedCommodity(commodityInfo)
                syncSelection(firstAdapter)
                syncSelection(normalAdapter)
            }
        }

    /**
     * Items are matched by goods id, not object identity. A matching item is always redrawn, but a
     * non-matching one is redrawn only if it was checked. Example: in six items where the
     * selection moves from index 0 to index 2, only those two rows are notified.
     */
    fun syncSelection(adapter: RechargeAdapter) {
        val items = adapter.getItems()
        items.forEachIndexed { index, item ->
            val selected = selectedCommodity()?.googsInfo?.id == item.googsInfo.id
            if (selected) {
                if (!item.isSelect) {
                    item.isSelect = true
                }
                adapter.notifyItemChanged(index)
            } else if (item.isSelect) {
                item.isSelect = false
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * The tapped option gets the bookshelf_xz image and the other gets bookshelf_wxz, while the
     * matching flag pair is updated.
     */
    fun installButtonListeners() {
        binding().googlePayLayout.setOnClickListener {
            binding().googlePayCheck.setImageResource(R.drawable.bookshelf_xz)
            binding().paypalCheck.setImageResource(R.drawable.bookshelf_wxz)
            googlePaySelected = true
            paypalSelected = false
        }
        binding().paypalLayout.setOnClickListener {
            binding().googlePayCheck.setImageResource(R.drawable.bookshelf_wxz)
            binding().paypalCheck.setImageResource(R.drawable.bookshelf_xz)
            googlePaySelected = false
            paypalSelected = true
        }
    }

    /**
     * Channel value 0 reveals the Google Pay row and 1 reveals the PayPal row; this code never
     * hides a row. A default other than 0 or 1 leaves the current flags, which start as Google
     * Pay, unchanged.
     */
    fun loadPaymentInfo() {
        presenter().loadPaymentInfo(ResultCallback { _, data ->
            if (data.channel.contains(0)) {
                binding().googlePayLayout.visibility = View.VISIBLE
            }
            if (data.channel.contains(1)) {
                binding().paypalLayout.visibility = View.VISIBLE
            }
            when (data.default) {
                0 -> {
                    binding().googlePayCheck.setImageResource(R.drawable.bookshelf_xz)
                    binding().paypalCheck.setImageResource(R.drawable.bookshelf_wxz)
                    googlePaySelected = true
                    paypalSelected = false
                }
                1 -> {
                    binding().googlePayCheck.setImageResource(R.drawable.bookshelf_wxz)
                    binding().paypalCheck.setImageResource(R.drawable.bookshelf_xz)
                    paypalSelected = true
                    googlePaySelected = false
                }
            }
            paypalAccount = data.paypal_account
        })
    }

    /**
     * The extras are read back with the same keys and 0 defaults that start writes.
     */
    override fun initView() {
        novelId = intent.getIntExtra("novel_id", 0)
        chapterId = intent.getIntExtra("chapter_id", 0)
        contentType = intent.getIntExtra("content_type", 0)

        installButtonListeners()
        loadPaymentInfo()

        MyApplication.eventReporter().onEvent("书币充值页面曝光")
        setTitleText(getString(R.string.about_book_coins))
        setRightText(getString(R.string.recharge_record))
        setOnRightClickListener {
            MyApplication.eventReporter().onEvent("明细点击量")
            // Viewing the recharge record needs a logged-in user; otherwise the login flow opens
            // instead.
            if (!isLoggedIn()) {
                toLogin()
            } else {
                startActivity(Intent(this, JingBiRecordActivity::class.java))
            }
        }

        // Both grids use three columns and keep their own adapters, which are built over firstList
        // and normalList.
        binding().firstRechargeList.layoutManager = GridLayoutManager(this, 3)
        binding().firstRechargeList.adapter = firstAdapter
        binding().rechargeList.layoutManager = GridLayoutManager(this, 3)
        binding().rechargeList.adapter = normalAdapter
    }

    /**
     * The lists are cleared at once, but they are refilled only in the asynchronous goods
     * callback. Example: a logged-out user with goods A (is_first 1), B and C gets A in the first
     * grid, preselected, and B and C unselected in the normal grid. A logged-in user who is not
     * first-recharge gets A dropped and B preselected.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
        Log.d("test", "updateUserInfo")
        firstList.clear()
        normalList.clear()
        binding().coinBalance.text = userInfo.coins
        presenter().loadAssetGoodsType1(ResultCallback { _, info ->
            val list = mutableListOf<CommodityInfo>()
            var index = 0
            info.items.forEach {
                // Each item gets a running index from 0 to n-1 in response order.
                list.add(CommodityInfo(null, autoSelectFirst, index++, it))
            }
            // The base class receives the full list before it is split between the grids.
            setCommodityList(list)
            list.forEachIndexed { position, _ ->
                if (!isLoggedIn()) {
                    addFirstCommodity(list, position)
                } else {
                    if (userInfo.isFirstRecharge) {
                        addFirstCommodity(list, position)
                    } else {
                        addNormalCommodity(list, position)
                    }
                }
            }
            // 未登录时显示首充商品列表
            if (!isLoggedIn()) {
                binding().firstRechargeList.visibility = View.VISIBLE
                firstAdapter.setItems(firstList)
            } else {
                // 首充用户显示首充商品列表，否则隐藏
                if (userInfo.isFirstRecharge) {
                    binding().firstRechargeList.visibility = View.VISIBLE
                    firstAdapter.setItems(firstList)
                } else {
                    // When the first grid is hidden, its adapter keeps whatever items it was given
                    // before.
                    binding().firstRechargeList.visibility = View.GONE
                }
            }
            // The normal grid is refreshed on every load, even when normalList is empty.
            normalAdapter.setItems(normalList)
        })
        // 查询到已支付则关闭加载框并显示开宝箱提示
        if (MmkvHolder.defaultMmkv()
                .decodeBool(UserSession.keyPrefix() + "google_pay_success", false)
            || MmkvHolder.defaultMmkv()
                .decodeBool(UserSession.keyPrefix() + "paypal_pay_success", false)
        ) {
            // This check runs right away and does not wait for the goods callback. Both flags are
            // reset before the dialog, so one payment shows the box at most once, and an empty
            // coin string shows nothing.
            MyApplication.instance().appViewModel().showProgressDialog.value = false
            MmkvHolder.defaultMmkv().encode(UserSession.keyPrefix() + "google_pay_success", false)
            MmkvHolder.defaultMmkv().encode(UserSession.keyPrefix() + "paypal_pay_success", false)
            val coins = MmkvHolder.defaultMmkv().getString(UserSession.keyPrefix() + "google_pay_coins", "")
            if (!coins.isNullOrEmpty()) {
                OpenBoxDialog.show(this, coins)
            }
        }
    }

    /**
     * Goods marked is_first 1 are skipped entirely, so first-recharge offers never appear for a
     * user who has already recharged.
     */
    fun addNormalCommodity(
        list: MutableList<CommodityInfo>,
        index: Int
    ) {
        if (list[index].googsInfo.is_first != 1) {
            list[index].isSelect = autoSelectFirst
            if (autoSelectFirst) {
                setSelectedCommodity(list[index])
                paymentAmountView().text = "$" + list[index].googsInfo.price
                autoSelectFirst = false
            }
            normalList.add(list[index])
        }
    }

    /**
     * First-recharge goods go to firstList. Every other item goes to normalList and is unchecked,
     * unless the list has no first-recharge goods and this is the first item, which then becomes
     * the selection.
     */
    fun addFirstCommodity(
        list: MutableList<CommodityInfo>,
        index: Int
    ) {
        if (list[index].googsInfo.is_first == 1) {
            list[index].isSelect = autoSelectFirst
            if (autoSelectFirst) {
                setSelectedCommodity(list[index])
                paymentAmountView().text = "$" + list[index].googsInfo.price
                autoSelectFirst = false
            }
            firstList.add(list[index])
        } else {
            // The whole list is rescanned for each index, which is quadratic but fine for the
            // short goods lists seen here.
            val hasFirst = list.any { it.googsInfo.is_first == 1 }
            if (!hasFirst) {
                // On this path the item's isSelect is left as it was set at construction.
                if (autoSelectFirst) {
                    setSelectedCommodity(list[index])
                    paymentAmountView().text = "$" + list[index].googsInfo.price
                    autoSelectFirst = false
                } else {
                    list[index].isSelect = false
                }
            } else {
                list[index].isSelect = false
            }
            normalList.add(list[index])
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen re-enables preselection, so the next updateUserInfo picks the
        // first eligible item again.
        autoSelectFirst = true
    }

    /**
     * Both adapters share one listener, which tells the grids apart by the type argument.
     */
    override fun initListener(savedInstanceState: Bundle?) {
        // 初始化适配器点击监听
        firstAdapter.selectListener = selectListener
        normalAdapter.selectListener = selectListener
    }

    override fun initObserver() {
        super.initObserver()
        // If the shared user info has not been loaded yet, the list is filled from the session
        // user.
        if (MyApplication.instance().appViewModel().userInfo.value == null) {
            updateUserInfo(UserSession.currentUser())
        }
        // 网络错误监听
        MyApplication.instance().appViewModel().networkError.observe(this) { networkError ->
            if (networkError) hideLoading()
        }
        // 显示加载Dialog监听
        MyApplication.instance().appViewModel().showProgressDialog.observe(this) { show ->
            if (show) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun initData() {}


    /**
     * Returns a fresh empty adapter, separate from the two grid adapters this screen fills.
     */
    override fun createAdapter(): RechargeAdapter {
        return RechargeAdapter()
    }

    override fun payButton(): TextView {
        return binding().pay
    }

    override fun paymentAmountView(): TextView {
        return binding().paymentAmount
    }

    /**
     * A null commodity, or neither payment flag set, starts no transaction. The product id sent
     * comes from selectedCommodity(), which must be non-null here.
     */
    override fun startPay(commodity: CommodityInfo?) {
        commodity?.let {
            // 若选择谷歌支付
            if (googlePaySelected) {
                // Channel code 1 creates a Google Pay order. The order number and product id are
                // saved to MMKV before billing starts.
                presenter().createTransaction(
                    MmkvHolder.defaultMmkv().decodeInt("sysId", 0).toString(),
                    selectedCommodity()!!.googsInfo.id,
                    novelId,
                    chapterId,
                    1,
                    contentType,
                    ResultCallback { _, orderInfo ->
                        mmkv()?.encode(UserSession.keyPrefix() + "google_order_num", orderInfo.order_no)
                        mmkv()?.encode(
                            UserSession.keyPrefix() + "google_product_id",
                            selectedCommodity()!!.googsInfo.id
                        )
                        // Without store product details, billing cannot start. The loading dialog
                        // is hidden and the order is reported with code 101.
                        if (commodity.data == null) {
                            hideLoading()
                            Log.d("test", "未查到商品信息")
                            presenter()?.reportTransactionIssue(orderInfo.order_no, 101, "未查询到谷歌商店商品信息")
                        } else {
                            // 开始拉起谷歌支付
                            launchBilling(orderInfo, commodity, "googlePay")
                        }
                        Log.d("test", "google pay, commodityInfo=$commodity")
                    })
                // 若选择PayPal支付
            } else if (paypalSelected) {
                // Channel code 3 creates a PayPal order, whose response carries the pay_url that
                // PayPalActivity opens.
                presenter().createTransaction(
                    MmkvHolder.defaultMmkv().decodeInt("sysId", 0).toString(),
                    selectedCommodity()!!.googsInfo.id,
                    novelId,
                    chapterId,
                    3,
                    contentType,
                    ResultCallback { _, orderInfo ->
                        val payUrl: String = orderInfo.pay_url
                        currentOrderId = orderInfo.order_no
                        val mmkv = mmkv()
                        // The price is saved under the order number so the payLauncher result can
                        // report it as the purchase amount.
                        if (mmkv != null) {
                            mmkv.putString(
                                UserSession.keyPrefix() + currentOrderId,
                                selectedCommodity()?.googsInfo?.price
                            )
                        }
                        MmkvHolder.defaultMmkv()?.encode(UserSession.keyPrefix() + "paypal_order_num", currentOrderId)
                        // The order is registered as "payed_not_completed" before PayPal opens;
                        // the success callback ends it.
                        MyApplication.instance().appViewModel().paypalOrderRepository.paypalPayOrder(
                            currentOrderId,
                            "payed_not_completed", ""
                        )

                        // PayPalActivity receives the order number and pay URL, and its result
                        // returns to payLauncher for confirmation.
                        val intent = Intent(this, PayPalActivity::class.java)
                        intent.putExtra("orderNum", orderInfo.order_no)
                        intent.putExtra("pay_url", payUrl)
                        payLauncher.launch(intent)
                        Log.d(
                            "test",
                            "orderNum=${orderInfo.order_no}, paypaldata=${selectedCommodity()!!.googsInfo.price}, payUrl=$payUrl"
                        )
                    })

            }

        }
    }
}
