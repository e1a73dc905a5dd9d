/*
 * Shows the VIP membership screen: the member's name, avatar, VIP/SVIP validity and badge, two
 * grids of goods to buy, a list of four member rights and a choice between Google Pay and PayPal.
 * initViews reads the launch extras and wires the lists. onBindEvents wires the payment toggles
 * and the app-wide loading observers. updateUserInfo fills the header and then asks the presenter
 * for both goods lists. Checkout runs through createOrder, which either hands a new transaction to
 * startPay or opens PayPalActivity through paylauncher; for PayPal, orderNo and the price saved
 * under the order number link createOrder to the result callback that confirms payment and reports
 * revenue.
 */
package com.prirovio.playlet.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.prirovio.playlet.BR
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.CommodityInfo
import com.prirovio.playlet.entity.GoogsInfo
import com.prirovio.playlet.entity.VipRightInfo
import com.prirovio.playlet.ui.webview.PayPalActivity
import base.BaseBindingAdapter
import contract.ResultContracts
import np.ActivityVipBinding
import app.adapter.CommodityAdapter
import rq.ImageLoader
import app.api.request.PaymentApi
import account.UserSession
import span.BaseClickSpan
import storage.MmkvHolder
import analytics.Analytics
import java.math.BigDecimal
import java.util.Currency

class VipActivity : PayBaseActivity<PaymentApi<VipActivity>, ActivityVipBinding>(R.layout.activity_vip) {

    companion object Launcher {
        /**
         * Does nothing when context is null. The four ints travel as extras under the same keys
         * and defaults that initViews reads, so a caller that omits them gets novel, chapter and
         * content type 0 and vipType 1.
         */
        fun launch(context: Context?, novelId: Int = 0, chapterId: Int = 0, contentType: Int = 0, vipType: Int = 1) {
            context?.let {
                val intent = Intent(it, VipActivity::class.java)
                intent.putExtra("novel_id", novelId)
                intent.putExtra("chapter_id", chapterId)
                intent.putExtra("content_type", contentType)
                intent.putExtra("vip_type", vipType)
                it.startActivity(intent)
            }
        }
    }

    private var pendingFlag = false
    var paypalSelected = false

    var novelId = 0
    var chapterId = 0
    var contentType = 0
    var vipType = 1
    /**
     * Holds only views that findViewById actually found; clearViewCache empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Filled once in initViews. rightsAdapter below is built over this same list instance, and
     * this declaration must stay above it because property initializers run in declaration order.
     */
    var rights: ArrayList<VipRightInfo> = arrayListOf()

    var rightsAdapter: BaseBindingAdapter<VipRightInfo> =
        BaseBindingAdapter<VipRightInfo>(BR.item, R.layout.item_vip_right, rights)

    /**
     * Set by the PayPal branch of createOrder before the PayPal screen opens, and read again when
     * that screen returns a result.
     */
    private var orderNo = ""
    private var paypalAccount = ""

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK with a data Intent goes further, and then
     * the paymentId extra is sent to the server with orderNo for confirmation.
     */
    private val paypalLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ResultContracts.StartForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val resp = result.data
                if (resp != null) {
                    showLoading()
                    val paymentId = resp.getStringExtra("paymentId").toString()
                    presenter.confirmPaypalPurchase(orderNo, paymentId) { simpleReturn ->
                        hideLoading()
                        // On "success", the order is closed in the local PayPal order repository,
                        // the pay manager is told, the returned coin count is stored under the
                        // user-prefixed key, and revenue is reported to three analytics sinks.
                        if (simpleReturn.status == "success") {
                            MyApplication.instance().appViewModel().paypalOrderRepository.orderEnd(orderNo)
                            MyApplication.payManager().onPaySucceeded()
                            MmkvHolder.mmkv().encode(UserSession.keyPrefix() + "google_pay_coins", simpleReturn.coins)
                            // This is the price saved under the user-prefixed order number in
                            // createOrder. If none was saved it falls back to "0", so
                            // BigDecimal("0") reports zero revenue.
                            val money = MmkvHolder.mmkv()?.getString(UserSession.keyPrefix() + orderNo, "0")
                            Analytics.create(application)
                                .logPurchase(BigDecimal(money), Currency.getInstance("USD"))
                            MyApplication.analytics().reportRecharge(money)
                            val eventValue: MutableMap<String, Any> = HashMap()
                            eventValue[AFInAppEventParameterName.REVENUE] = money!!

                            // The AppsFlyer outcome is only logged, and nothing is retried.
                            AppsFlyerLib.getInstance().logEvent(application, AFInAppEventType.PURCHASE,
                                eventValue, object : AppsFlyerRequestListener {
                                    override fun onSuccess() {
                                        Log.e(TAG, "onSuccess: ")
                                    }

                                    override fun onError(code: Int, message: String) {
                                        Log.e(TAG, "onError: $code $message")
                                    }
                                })
                        }
                    }
                }
            }
        }
    /**
     * Starts true, so Google Pay stays selected until the payment info or a tap changes it.
     * createOrder checks this flag before paypalSelected.
     */
    var googlePaySelected = true
    /**
     * Reads the extras first because createOrder later passes novelId, chapterId and contentType
     * to createTransaction, and the goods loaders pass vipType to the show methods.
     */
    override fun initViews() {
        novelId = intent.getIntExtra("novel_id", 0)
        chapterId = intent.getIntExtra("chapter_id", 0)
        contentType = intent.getIntExtra("content_type", 0)
        vipType = intent.getIntExtra("vip_type", 1)
        MyApplication.analytics().logEvent("vip页面曝光量")
        setToolbarTitle(
            getString(R.string.vip_membership),
            R.color.white
        )//设置标题
        setLeftIcon(R.mipmap.icon_back_white)//设置左点击返回
        setRightIcon(R.drawable.member_kf)//设置右服务键
        // The support icon gets a mailbox address from the presenter and opens the system mail
        // composer with a mailto: URI.
        setRightClickListener {
            presenter.loadMailbox { _, emailInfo ->
                startActivity(
                    Intent(Intent.ACTION_SENDTO)                    // 调用系统方法
                        .setData(Uri.parse("mailto:" + emailInfo.email))   // 设置邮件地址
                )
            }
        }
        //获取支付方式
        loadPaymentInfo()
        // Adds the four fixed rights to the list that rightsAdapter was built with, before
        // rightsList is given that adapter further down.
        rights.addAll(
            listOf(
                VipRightInfo(
                    getString(R.string.thousands_of_books_for_free),
                    R.drawable.member_mf,
                    getString(R.string.all_VIP_books_are_free_left) + getString(R.string.vip_1) + getString(
                        R.string.all_VIP_books_are_free_right
                    )
                ),
                VipRightInfo(
                    getString(R.string.high_frequency_updates),
                    R.drawable.member_gpgx,
                    getString(R.string.read_them_in_advance)
                ),
                VipRightInfo(
                    getString(R.string.logo_for_VIP),
                    R.drawable.member_zgsf,
                    getString(R.string.Only_for_VIPs)
                ),
                VipRightInfo(
                    getString(R.string.Colorful_user_name),
                    R.drawable.member_yhm,
                    getString(R.string.Lighten_your_name)
                )
            )
        )
        //记录点击事件
        binding.vipRecord.setOnClickListener {
            MyApplication.analytics()
                .logEvent("开通记录点击量")
            if (isLoggedIn()) {
                startActivity(Intent(this, VipRecordActivity::class.java))
            } else {
                toLogin()
            }
        }

        //未登录状态
        binding.userName.setOnClickListener {
            // Logged-in users get no action here; only logged-out users are sent to login.
            if (UserSession.isLogin())
            else toLogin()
        }
        // Both goods grids use three columns. Their contents arrive later, through showUserGoods
        // and showGoodsList, once the presenter requests in updateUserInfo return.
        binding.userGoodsList.layoutManager =
            GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.userGoodsList.adapter = userGoodsAdapter()
        binding.goodsList.layoutManager =
            GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.goodsList.adapter = goodsListAdapter()
        binding.rightsList.layoutManager = LinearLayoutManager(this)
        binding.rightsList.adapter = rightsAdapter
        // 如果用户信息为空，则加载用户信息
        if (MyApplication.instance().appViewModel().userInfo.value == null) {
            // updateUserInfo also starts both goods requests, so when app-wide userInfo is already
            // set, this screen does not fetch goods from here.
            updateUserInfo(UserSession.currentUser())
        }
    }

    override fun onBindEvents() {
        super.onBindEvents()
        // The two rows act as a radio pair. Each tap swaps the check images and sets exactly one
        // of the two flags, the same way loadPaymentInfo applies the server default.
        binding.googlePay.setOnClickListener {
            binding.googlePayCheck.setImageResource(R.drawable.bookshelf_xz)
            binding.paypalCheck.setImageResource(R.drawable.bookshelf_wxz)
            googlePaySelected = true
            paypalSelected = false
        }
        binding.paypal.setOnClickListener {
            binding.googlePayCheck.setImageResource(R.drawable.bookshelf_wxz)
            binding.paypalCheck.setImageResource(R.drawable.bookshelf_xz)
            googlePaySelected = false
            paypalSelected = true
        }
        // 如果用户信息为空，则加载用户信息
        if (MyApplication.instance().appViewModel().userInfo.value == null) {
            updateUserInfo(UserSession.currentUser())
        }
        // Both observers are bound to this activity's lifecycle. A network error only hides the
        // loading view, while showProgressDialog shows it and hides it.
        MyApplication.instance().appViewModel().networkError.observe(this) {
            if (it) {
                hideLoading()
            }
        }
        MyApplication.instance().appViewModel().showProgressDialog.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Rows are only ever made visible here, and a channel code other than 0 or 1 is ignored. For
     * example, channel [1] with default 1 shows only the PayPal row and selects it. A default
     * other than 0 or 1 keeps the current selection, which is Google Pay at start.
     */
    fun loadPaymentInfo() {
        presenter.loadPaymentInfo { _, data ->
            paypalAccount = data.paypal_account
            data.channel.forEach {
                when (it) {
                    0 -> {
                        binding.googlePay.visibility = View.VISIBLE
                        // 谷歌支付
                    }

                    1 -> {
                        binding.paypal.visibility = View.VISIBLE
                    }

                    else -> {
                    }
                }
            }
            when (data.default) {
                0 -> {
                    binding.googlePayCheck.setImageResource(R.drawable.bookshelf_xz)
                    binding.paypalCheck.setImageResource(R.drawable.bookshelf_wxz)
                    googlePaySelected = true
                    paypalSelected = false
                }

                1 -> {
                    binding.googlePayCheck.setImageResource(R.drawable.bookshelf_wxz)
                    binding.paypalCheck.setImageResource(R.drawable.bookshelf_xz)
                    paypalSelected = true
                    googlePaySelected = false
                }
            }
        }
    }

    /**
     * No saved state is restored; the screen rebuilds from the intent extras and server data.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) = Unit

    override fun payButton(): TextView {
        return binding.pay
    }

    override fun paymentAmountView(): TextView {
        return binding.paymentAmount
    }

    override fun createAdapter(): CommodityAdapter {
        return CommodityAdapter()
    }

    override fun createOrder(commodity: CommodityInfo?) {
        // Google Pay is checked first. If neither flag is set, no order is placed. The fifth
        // createTransaction argument is 1 for Google Pay and 3 for PayPal.
        if (googlePaySelected) {
            // sysId is read from the default MMKV store, defaulting to 0, and sent as a string.
            // The callback stores the order number and product id under user-prefixed keys before
            // checking commodity.data, so both are kept even when store product details are
            // missing.
            presenter.createTransaction(
                MmkvHolder.mmkv().decodeInt("sysId", 0).toString(),
                commodity!!.googsInfo.id,
                novelId,
                chapterId,
                1,
                contentType
            ) { _, data ->
                mmkv?.encode(UserSession.keyPrefix() + "google_order_num", data.order_no)
                mmkv?.encode(UserSession.keyPrefix() + "google_product_id", selectedCommodity()!!.googsInfo.id)
                // Without Google store product details, loading is hidden and the order is
                // reported with code 101 instead of starting payment.
                if (commodity.data == null) {
                    hideLoading()
                    presenter?.reportTransactionIssue(
                        data.order_no, 101, "未查询到谷歌商店商品信息"
                    )
                } else {
                    startPay(data, commodity, "googlePay")
                }
            }
        } else if (paypalSelected) {
            presenter.createTransaction(
                MmkvHolder.mmkv().decodeInt("sysId", 0).toString(),
                commodity!!.googsInfo.id,
                novelId,
                chapterId,
                3,
                contentType
            ) { _, data ->
                val payUrl = data.pay_url
                // Must be set before the launch below, because paypalLauncher's callback confirms
                // against this field.
                orderNo = data.order_no
                // The price saved here under the order number is what the result callback reads
                // back as revenue.
                mmkv?.putString(UserSession.keyPrefix() + orderNo, selectedCommodity()?.googsInfo?.price)
                // 使用MMKV保存payPal订单号
                MmkvHolder.mmkv()
                    ?.encode(UserSession.keyPrefix() + "paypal_order_num", orderNo)
                // Marks the order as paid but not completed. The success callback calls orderEnd
                // with the same number.
                MyApplication.instance().appViewModel().paypalOrderRepository
                    .paypalPayOrder(orderNo, "payed_not_completed", "")
                val intent = Intent(
                    this, PayPalActivity::class.java
                )
                intent.putExtra("orderNum", data.order_no)
                intent.putExtra("pay_url", payUrl)
                paypalLauncher.launch(intent)
                Log.d(
                    "test",
                    "orderNum=${data.order_no}, data=${selectedCommodity()!!.googsInfo.price}"
                )
            }
        }
    }

    /**
     * The defaults cover a logged-out user with no membership. The VIP block sets the regular
     * validity and a VIP or SVIP badge. The SVIP block then runs on its own and overrides the
     * badge and SVIP text. Example: isVip true, svip_expires_time 0 and isSVip false give the VIP
     * badge, a validity line and the SVIP-not-available text.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
        //默认先隐藏切默认即将上线
        var userVipMsg = getString(R.string.not_log_in)
        var vipTime = getString(R.string.vip_is_not_available_yet)
        var sVipTime = getString(R.string.vip_is_not_available_yet)
        var drawable = resources.getDrawable(R.drawable.member_bs_vip_h)
        if (userInfo.isLogin) {
            //设置头像
            ImageLoader.loadImage(binding.userImage, userInfo.avatar)
            //设置昵称
            userVipMsg = userInfo.user_name

        } else {
            binding.userImage.setImageResource(R.mipmap.icon_no_login)
        }
        //未开通会员
        drawable = resources.getDrawable(R.drawable.member_bs_vip_h)
        vipTime = getString(R.string.vip_is_not_available_yet)
        sVipTime = getString(R.string.svip_is_not_available_yet)

        //如果开通了会员
        if (userInfo.isVip) {
            //如果开通的是超级会员
            if (userInfo.svip_expires_time != 0L) {
                sVipTime = getString(R.string.svip_validity, userInfo.sVipTime)
                // 超级会员图片
                drawable = resources.getDrawable(R.drawable.member_bs_svip)

            } else {
                // 普通会员图片
                drawable = resources.getDrawable(R.drawable.member_bs_vip)
            }
            vipTime = getString(R.string.validity, userInfo.vipTime)
        }
        if (userInfo.isSVip) {
            if (userInfo.vip_expires_time != 0L) {
                vipTime = getString(R.string.validity, userInfo.vipTime)
                binding.vipTime.text = vipTime
            }
            sVipTime = getString(R.string.svip_validity, userInfo.sVipTime)
            //超级会员图标
            drawable = resources.getDrawable(R.drawable.member_bs_svip)
        }

        //设置用户名
        binding.userName.text = userVipMsg
        //设置VIP时间
        binding.vipTime.text = vipTime
        binding.vipTime.setTextColor(resources.getColor(R.color.C_B3B3B3))
        //设置svip时间
        binding.svipTime.text = sVipTime
        //设置名称图片
        binding.vipBadge.setImageDrawable(drawable)
        binding.userName.setTextColor(resources.getColor(R.color.white))
        // Both goods requests go out on every user info update.
        loadUserGoods(userInfo)
        loadGoodsList(userInfo)
        // 初始化谷歌支付配置
        MmkvHolder.mmkv()
            .encode(UserSession.keyPrefix() + "google_pay_success", false)
        // 初始化PAY_pal支付
        MmkvHolder.mmkv().encode(UserSession.keyPrefix() + "paypal_pay_success", false)
    }

    /**
     * Lookups that return null are not cached, so an id that is absent is searched again on every
     * call.
     */
    override fun findViewCached(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById<View?>(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
            return cachedView
        }
        return cachedView
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onPrepareData() {
    }

    /**
     * Makes [clickedString] inside [startString] clickable and colors it.
     */
    fun setClickableSpan(
        builder: SpannableStringBuilder, startString: String, clickedString: String,
        colorClick: String = "#F7413C", listener: View.OnClickListener
    ) {
        // Span offsets come from startString but are applied to builder, so builder must hold that
        // text from index 0, and the first occurrence is used. Example: startString "Read the
        // Terms" with clickedString "Terms" gives start 9 and end 14.
        val start: Int = startString.indexOf(clickedString)
        // INCLUSIVE_INCLUSIVE lets text inserted at either edge join both the click span and the
        // color span, which share one range.
        builder.setSpan(
            NoUnderlineClickSpan(listener), start, start + clickedString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(colorClick)),
            start,
            start + clickedString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Unless the user is flagged as first-recharge, items marked isFirst are dropped before
     * display. They are collected first and removed afterwards, so the list is not changed while
     * forEach walks it.
     */
    fun loadUserGoods(userInfo: UserInfo) {
        presenter.loadAssetGoodsType2 { _, baseList ->
            if (!userInfo.isFirstRecharge) {
                //移除首次商品
                val data = ArrayList<GoogsInfo>()
                baseList.items.forEach {
                    if (it.isFirst) data.add(it)
                }
                data.forEach { baseList.items.remove(it) }
            }
            showUserGoods(baseList, vipType)
        }
    }

    /**
     * Same filtering as loadUserGoods, but for the type-3 goods request, whose result goes to
     * showGoodsList.
     */
    fun loadGoodsList(userInfo: UserInfo) {
        presenter.loadAssetGoodsType3 { _, baseList ->
            //判断是否首充用户
            if (!userInfo.isFirstRecharge) {
                //移除首次商品
                val data = ArrayList<GoogsInfo>()
                baseList.items.forEach {
                    if (it.isFirst) data.add(it)
                }
                data.forEach { baseList.items.remove(it) }
            }
            showGoodsList(baseList, vipType)
        }
    }

    /**
     * Passes span clicks to the given listener and turns off underlining on the span's text.
     */
    private class NoUnderlineClickSpan(private val listener: View.OnClickListener) :
        BaseClickSpan() {
        override fun onSpanClick(v: View) {
            listener.onClick(v)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }
}
