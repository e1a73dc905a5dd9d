package com.prirovio.playlet.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityWebBinding
import presenter.BasePresenter

/**
 * The PayPal checkout of order "orderNum" at "pay_url". When the page returns with a paymentId the
 * order keeps it (so it can be confirmed again later) and the screen ends with RESULT_OK and
 * "paymentId"; leaving the page any other way ends it without a result.
 */
class PayPalActivity : NovelBaseActivity<BasePresenter<PayPalActivity>, ActivityWebBinding>(R.layout.activity_web) {

    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onPageReturn(request.url)
        }
        binding.webView.loadUrl(intent.getStringExtra("pay_url") ?: "")
    }

    /** True when the url is PayPal's return with a payment id, which ends the checkout. */
    fun onPageReturn(url: Uri): Boolean {
        val paymentId = url.getQueryParameter("paymentId") ?: return false
        val orderNum = intent.getStringExtra("orderNum") ?: ""
        MyApplication.instance().appViewModel().paypalOrderRepository
            .paypalPayOrder(orderNum, "payed_not_completed", paymentId)
        setResult(RESULT_OK, Intent().putExtra("paymentId", paymentId))
        finish()
        return true
    }
}
