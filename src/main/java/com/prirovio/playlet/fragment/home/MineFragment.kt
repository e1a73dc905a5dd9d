package com.prirovio.playlet.fragment.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import account.UserSession
import callback.ResultCallback
import app.api.request.AccountRequest
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.ui.JinBiActivity
import com.prirovio.playlet.ui.SettingActivity
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.VipActivity
import com.prirovio.playlet.ui.VipRecordActivity
import com.prirovio.playlet.ui.auto.AutoPayManagerActivity
import com.prirovio.playlet.ui.comment.MyCommentActivity
import com.prirovio.playlet.ui.history.ReadHistoryActivity
import com.prirovio.playlet.ui.history.WatchHistoryActivity
import np.FragmentMineBinding

/**
 * The Mine tab: the signed-in user's name, coins and VIP state, a sign-in entry when signed out,
 * and the entries to the user's own screens.
 */
class MineFragment : BindingFragment<AccountRequest<MineFragment>, FragmentMineBinding>() {

    /** The screens this tab opens, one line each (title, screen); a screen is listed once it is in the app. */
    private val entries = listOf<Pair<Int, Class<out Activity>>>(
        R.string.vip_membership to VipActivity::class.java,
        R.string.about_book_coins to JinBiActivity::class.java,
        R.string.vip_open_record to VipRecordActivity::class.java,
        R.string.read_history to ReadHistoryActivity::class.java,
        R.string.watch_history to WatchHistoryActivity::class.java,
        R.string.settings to SettingActivity::class.java,
        R.string.auto_pay_manager to AutoPayManagerActivity::class.java,
        R.string.my_comment to MyCommentActivity::class.java,
    )

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun setupViews() {
        entries.forEach { (title, screen) ->
            binding.entryList.addView(TextView(requireContext()).apply {
                text = getString(title)
                tag = title
                textSize = 15f
                setPadding(48, 40, 48, 40)
                setOnClickListener { startActivity(Intent(requireContext(), screen)) }
            })
        }
    }

    override fun setListeners() {
        binding.signInTextView.setOnClickListener {
            startActivity(Intent(requireContext(), SignInActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    // MainActivity shows a tab again without resuming it.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    /** Shows the saved user at once and, when signed in, the server's account and reply count once it answers (signed out, no count). */
    private fun refresh() {
        showUser(UserSession.getUserInfo())
        if (UserSession.isLoggedIn()) {
            presenter.fetchAccountInfo(ResultCallback { _, userInfo ->
                UserSession.saveUserInfo(userInfo)
                showUser(userInfo)
            })
            presenter.fetchReplyCount(ResultCallback { _, msg -> showReplyCount(msg.count) })
        } else showReplyCount(0)
    }

    /** Shows beside "My comments" how many replies to the user's comments are new, while there are any. */
    private fun showReplyCount(count: Int) {
        binding.entryList.findViewWithTag<TextView>(R.string.my_comment).text =
            getString(R.string.my_comment) + if (count > 0) " ($count)" else ""
    }

    private fun showUser(userInfo: UserInfo) {
        val signedIn = UserSession.isLoggedIn()
        binding.userNameTextView.text = if (signedIn) userInfo.user_name else getString(R.string.not_log_in)
        binding.coinsTextView.text = userInfo.coins + getString(R.string.tv_coins)
        binding.vipTextView.text = when {
            userInfo.isSVip -> getString(R.string.svip_validity, userInfo.sVipTime)
            userInfo.isVip -> getString(R.string.validity, userInfo.vipTime)
            else -> getString(R.string.vip_is_not_available_yet)
        }
        binding.coinsTextView.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding.vipTextView.visibility = if (signedIn) View.VISIBLE else View.GONE
        binding.signInTextView.visibility = if (signedIn) View.GONE else View.VISIBLE
    }
}
