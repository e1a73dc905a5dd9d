package com.prirovio.playlet

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityWebBinding
import presenter.BasePresenter

/** Shows a web page (user agreement, privacy policy) under the title it is started with. */
class WebActivity : NovelBaseActivity<BasePresenter<WebActivity>, ActivityWebBinding>(R.layout.activity_web) {

    override fun initView() {
        binding.itemTopTitle.text = intent.getStringExtra(EXTRA_TITLE)
        // Links open inside this screen rather than in an outside browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        fun start(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, WebActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_URL, url)
            )
        }
    }
}
