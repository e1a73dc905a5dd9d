package com.prirovio.playlet

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.request.GeneralRequest
import app.api.request.WelfareRequester
import app.dialog.DaySignDialog
import app.dialog.SignSuccessDialog
import com.prirovio.playlet.fragment.home.CategoryFragment
import com.prirovio.playlet.fragment.home.DuanJuFragment
import com.prirovio.playlet.fragment.home.MineFragment
import com.prirovio.playlet.fragment.home.XiaoShuoFragment
import com.prirovio.playlet.fragment.home.WelfareFragment
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityMainBinding
import toast.ToastUtils
import util.MmkvHolder

/**
 * The main screen the start opens for a returning user: the bottom tabs.
 */
class MainActivity : NovelBaseActivity<GeneralRequest<MainActivity>, ActivityMainBinding>(R.layout.activity_main) {

    /** A bottom tab: the fixed index other screens select it by, its title and its fragment. */
    class Tab(val index: Int, val title: Int, val fragment: () -> Fragment)

    /** The tabs whose fragment is in the app, in bar order; a tab is listed once its fragment lands. */
    private val tabs = listOf(
        Tab(TAB_SHORT_DRAMA, R.string.tab_short_drama) { DuanJuFragment() },
        Tab(TAB_LIBRARY, R.string.tab_library) { XiaoShuoFragment() },
        Tab(TAB_SHELF, R.string.tab_shelf) { com.prirovio.playlet.fragment.home.ShouCangFragment() },
        Tab(TAB_CATEGORY, R.string.tab_category) { CategoryFragment() },
        Tab(TAB_WELFARE, R.string.tab_welfare) { WelfareFragment() },
        Tab(TAB_MINE, R.string.tab_mine) { MineFragment() },
    )

    private var currentIndex = -1

    companion object {
        const val TAB_SHORT_DRAMA = 0
        const val TAB_LIBRARY = 1
        const val TAB_SHELF = 2
        const val TAB_CATEGORY = 3
        const val TAB_WELFARE = 4
        const val TAB_MINE = 5

        private var current: MainActivity? = null

        /** The live main screen, or null when there is none. */
        fun getInstance(): MainActivity? = current

        fun instance(): MainActivity? = current
    }

    override fun initViews() {
        current = this
        tabs.forEach { tab ->
            binding.tabBar.addView(TextView(this).apply {
                gravity = Gravity.CENTER
                text = getString(tab.title)
                maxLines = 1
                setAutoSizeTextTypeUniformWithConfiguration(10, 14, 1, TypedValue.COMPLEX_UNIT_SP)
                setOnClickListener { selectTab(tab.index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // PayPal orders whose confirmation failed are confirmed again.
        MyApplication.orderManager().syncOrders()
    }

    override fun observeViewModel() {
        val viewModel = MyApplication.instance().appViewModel()
        viewModel.showProgressDialog.observe(this) { show ->
            if (show) showLoading() else hideLoading()
        }
        viewModel.networkError.observe(this) { hideLoading() }
        viewModel.orderVerifyFailed.observe(this) { failed ->
            if (failed) {
                hideLoading()
                MmkvHolder.showToast(getString(R.string.order_verify_failed))
                // Told once.
                viewModel.orderVerifyFailed.value = false
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        selectTab(savedInstanceState?.getInt("tab") ?: tabs.first().index)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab", currentIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (current === this) current = null
    }

    /** Shows the tab with this fixed index; an index whose tab is not in the app is ignored. */
    fun selectTab(index: Int) {
        val tab = tabs.firstOrNull { it.index == index } ?: return
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("tab$currentIndex")?.let { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag("tab$index")
        if (fragment == null) {
            transaction.add(R.id.tab_container, tab.fragment(), "tab$index")
        } else {
            transaction.show(fragment)
        }
        // Other screens select a tab while this one is stopped (ReadEndActivity after backToMain).
        transaction.commitAllowingStateLoss()
        currentIndex = index
        tabs.forEachIndexed { position, each ->
            val title = binding.tabBar.getChildAt(position) as TextView
            title.setTextColor(getColor(if (each.index == index) R.color.C_F52B3B else R.color.C_999999))
        }
    }

    fun switchTab(index: Int) = selectTab(index)

    /** The daily sign popup, once a day: signs in through the welfare tab's calls, then shows the coins earned. */
    override fun loadData() {
        if (!DaySignDialog.shouldShowSign()) return
        val requester = WelfareRequester()
        requester.loadSignHistory { _, history ->
            if (history.is_sign_today == 1 || history.items.isEmpty()) return@loadSignHistory
            DaySignDialog.show(this, history.sign_days, history.items) { dialog ->
                requester.loadLoginActions { _, reply ->
                    dialog.dismiss()
                    val result = reply.items.first()
                    if (result.status == "success") SignSuccessDialog.show(this, result.coins) else ToastUtils.show(result.desc)
                }
            }
        }
    }
}
