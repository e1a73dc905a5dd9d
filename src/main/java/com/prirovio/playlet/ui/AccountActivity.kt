/*
 * Renders the account screen twice: first from the profile UserSession has saved, then from
 * presenter.fetchAccountInfo, whose reply is also saved back to the session. showAccount fills the
 * id, name, coin balance and VIP line from one UserInfo.
 */
package com.prirovio.playlet.ui

import account.UserSession
import app.api.request.AccountRequest
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import np.ActivityAccountBinding

/** The signed-in account's details: the saved ones at once, the server's once it answers. */
class AccountActivity : NovelBaseActivity<AccountRequest<AccountActivity>, ActivityAccountBinding>(R.layout.activity_account) {

    override fun setupTitle() {
        setToolbarTitle(getString(R.string.account))
    }

    override fun loadData() {
        showAccount(UserSession.getUserInfo())
        presenter.fetchAccountInfo { _, userInfo ->
            UserSession.saveUserInfo(userInfo)
            showAccount(userInfo)
        }
    }

    private fun showAccount(userInfo: UserInfo) {
        binding.accountIdTextView.text = getString(R.string.account_id, userInfo.id)
        binding.userNameTextView.text = userInfo.user_name
        binding.coinsTextView.text = userInfo.coins + getString(R.string.tv_coins)
        // SVIP is checked first, so a user flagged as both sees only the SVIP expiry; a user with
        // neither flag sees the not-available text.
        binding.vipTextView.text = when {
            userInfo.isSVip -> getString(R.string.svip_validity, userInfo.sVipTime)
            userInfo.isVip -> getString(R.string.validity, userInfo.vipTime)
            else -> getString(R.string.vip_is_not_available_yet)
        }
    }
}
