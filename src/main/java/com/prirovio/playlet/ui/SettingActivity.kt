/*
 * Settings screen that wires each row of the bound layout to an action. The actions are: switching
 * the app language and restarting from the launch screen, signing the Firebase user out, deleting
 * the account after a confirmation dialog, opening the terms and privacy pages in a web screen,
 * clearing Glide's disk cache, and opening the account and user-info screens. Sign-out and
 * deletion both hide the account rows, sign out of FirebaseAuth and reset the shared view model
 * and UserSession. Deletion does that reset only after the presenter's disableAccount call
 * returns. refreshLoginViews toggles the account rows by whether UserSession holds a user id, and
 * onResume refreshes the cache size label each time the screen comes back.
 */
package com.prirovio.playlet.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.api.request.AccountApi
import appinfo.AppInfoUtils
import com.bumptech.glide.Glide
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WebActivity
import com.prirovio.playlet.entity.TextItem
import com.prirovio.playlet.entity.TextItemClickListener
import com.prirovio.playlet.ui.launch.LaunchActivity
import np.ActivitySettingBinding
import dialogs.LanguageDialog
import app.dialog.RemoveAccountDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import base.ConfirmListener
import account.UserSession
import utils.CacheUtils
import utils.LanguageUtils

class SettingActivity : NovelBaseActivity<AccountApi<SettingActivity>, ActivitySettingBinding>(R.layout.activity_setting) {

    /**
     * Shared by every entry of the language dialog. The dialog is dismissed first, and an empty
     * tag (the cancel entry) stops there. Otherwise the language is stored through LanguageUtils
     * with the tag and value, e.g. "zh" with "HK" or "en" with no value, and the app restarts.
     */
    val itemClickListener = object : TextItemClickListener {
        override fun click(textItem: TextItem) {
            dialog?.dismiss()

            if (textItem.tag.isNullOrEmpty()) {
                return
            }
            LanguageUtils.changeLanguage(currentActivity, textItem.tag, textItem.value)

            Intent(currentActivity, LaunchActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK finishes the existing back stack, so the app restarts
                // from LaunchActivity under the newly chosen language instead of returning to
                // screens built with the old one.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                currentActivity.startActivity(this)
            }
        }
    }

    override fun setupTitle() {
        setToolbarTitle(getString(R.string.settings))
    }

    /**
     * Held so the item click listener can dismiss the open dialog; it is replaced each time
     * showLanguageDialog runs.
     */
    var dialog: LanguageDialog? = null
    fun showLanguageDialog(){
        // Two language entries, with a cancel entry appended through plus; the cancel entry has an
        // empty tag and a gray color, so the listener only dismisses the dialog for it.
        dialog = LanguageDialog(
            this, listOf(
                TextItem(
                    "繁体中文",
                    itemClickListener,
                    "zh",
                    value = "HK"
                ),
                TextItem("English", itemClickListener, "en")

            )
                .plus(
                    TextItem(
                        getString(R.string.cancel),
                        itemClickListener,
                        "",
                        R.color.gray_9f9f9f
                    )
                )

        )
        dialog?.show()
    }

    // Account-related entries are only shown to a signed-in user
    override fun refreshLoginViews() {
        // An empty id means no signed-in user; only these five views are toggled, while the login
        // and logout rows keep their current visibility.
        if(UserSession.currentUser.id.isEmpty()){
            binding.accountBgView.visibility = View.GONE
            binding.userInfoTextView.visibility = View.GONE
            binding.accountTextView.visibility = View.GONE
            binding.userInfoBgView.visibility = View.GONE
            binding.userInfoDividerView.visibility = View.GONE
        }else{
            binding.accountBgView.visibility = View.VISIBLE
            binding.userInfoTextView.visibility = View.VISIBLE
            binding.accountTextView.visibility = View.VISIBLE
            binding.userInfoBgView.visibility = View.VISIBLE
            binding.userInfoDividerView.visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        // Captured so the lambdas inside binding.run pass the activity rather than relying on the
        // binding receiver.
        val activity = this@SettingActivity
        binding.run {
            logInTextView.setOnClickListener { onSignInClick(activity, it) }
            logOutTextView.setOnClickListener { onSignOutClick(activity, it) }
            userAgreementTextView.setOnClickListener { openUserAgreement(activity, it) }
            clearCacheTextView.setOnClickListener { clearCache(activity, it) }
            privacyPolicyTextView.setOnClickListener { openPrivacyPolicy(activity, it) }
            accountTextView.setOnClickListener { openAccountActivity(activity, it) }
            userInfoTextView.setOnClickListener { openUserInfoActivity(activity, it) }
            languageTextView.setOnClickListener { showLanguageDialog() }
        }
    }

    override fun onResume() {
        super.onResume()
        updateCacheSizeText()
    }

    /**
     * This handler signs the current user out through AuthUI and leaves the view and state reset
     * to the completion listener.
     */
    private fun onSignInClick(activity: SettingActivity, view: View) {
        AuthUI
            .getInstance()
            .signOut(activity.currentActivity)
            .addOnCompleteListener { signOutAndReset(activity, it) }
    }

    /**
     * Runs whether or not the AuthUI task succeeded, since the task result is not checked here.
     */
    private fun signOutAndReset(activity: SettingActivity, task: Task<Void>) {
        activity.binding.run {
            logInTextView.visibility = View.GONE
            logOutTextView.visibility = View.GONE
            accountBgView.visibility = View.GONE
            userInfoTextView.visibility = View.GONE
            accountTextView.visibility = View.GONE
            userInfoBgView.visibility = View.GONE
            userInfoDividerView.visibility = View.GONE
        }
        FirebaseAuth.getInstance().signOut()
        // userInfo is first set to an empty UserInfo and the bookshelf refresh flag raised, then
        // the session is cleared and userInfo set again to the cleared session user, so observers
        // see two userInfo updates.
        MyApplication.instance.appViewModel.userInfo.value = UserInfo()
        MyApplication.instance.appViewModel.isRefreashBookShelf.value = true
        UserSession.clearUser()
        MyApplication.instance.appViewModel.userInfo.value = UserSession.currentUser
    }

    private fun onSignOutClick(activity: SettingActivity, view: View) {
        // Account deletion starts only from onConfirm; onCancel does nothing and the account is
        // kept.
        RemoveAccountDialog.show(activity, object : ConfirmListener {
            override fun onConfirm() {
                AuthUI
                    .getInstance()
                    .delete(activity)
                    .addOnCompleteListener { resetAccountData(activity, it) }
            }
            override fun onCancel() {
            }
        })
    }

    private fun resetAccountData(activity: SettingActivity, task: Task<Void>) {
        // A deletion the auth provider refused (e.g. recent login required) keeps the account.
        if (!task.isSuccessful) {
            // The method returns before any view, auth or session change, so the user stays signed
            // in and the rows stay visible.
            Toast.makeText(activity, R.string.delete_account_failed, Toast.LENGTH_SHORT).show()
            return
        }
        activity.binding.run {
            logInTextView.visibility = View.GONE
            logOutTextView.visibility = View.GONE
            accountBgView.visibility = View.GONE
            userInfoTextView.visibility = View.GONE
            accountTextView.visibility = View.GONE
            userInfoBgView.visibility = View.GONE
            userInfoDividerView.visibility = View.GONE
        }
        // The local Firebase session is dropped before the server-side deletion request. The
        // shared user state is only reset in the disableAccount callback.
        FirebaseAuth.getInstance().signOut()
        // onAccountDeleted runs only when disableAccount invokes its callback; until then
        // UserSession and the view model still hold the old user.
        activity.presenter.disableAccount { settingActivity, info -> onAccountDeleted(settingActivity, info) }
    }

    private fun onAccountDeleted(activity: SettingActivity, info: UserInfo) {
        // Same reset sequence as signOutAndReset: empty UserInfo, bookshelf refresh flag, session
        // cleared, then userInfo set to the cleared session user.
        MyApplication.instance.appViewModel.userInfo.value = UserInfo()
        MyApplication.instance.appViewModel.isRefreashBookShelf.value = true
        UserSession.clearUser()
        MyApplication.instance.appViewModel.userInfo.value = UserSession.currentUser
    }

    private fun openUserAgreement(activity: SettingActivity, view: View){
        // The query is built from the app name and the lang_type string of the application's
        // localized context.
        WebActivity.start(
            activity, activity.getString(R.string.user_agreement),
            "https://www.app-portal.example/?s=App.Terms.Core&company=ExampleStudio&name=" + AppInfoUtils.getAppName(activity) + "&lang_type=" + MyApplication.instance.localizedContext.getString(R.string.lang_type))
    }

    private fun openPrivacyPolicy(activity: SettingActivity, view: View){
        // Same query layout as the user agreement, differing only in the page selector parameter.
        WebActivity.start(
            activity, activity.getString(R.string.privacy_policy),
            "https://www.app-portal.example/?s=App.SecurityPolicy.Core&company=ExampleStudio&name=" + AppInfoUtils.getAppName(activity) + "&lang_type=" + MyApplication.instance.localizedContext.getString(R.string.lang_type) )
    }

    // Glide's disk cache has to be cleared off the main thread
    private fun clearCache(activity: SettingActivity, view: View){
        // GlobalScope is not tied to this activity, so the clear continues even if the screen
        // closes; the label update goes through a safe call on currentActivity and runOnUiThread.
        GlobalScope.launch {
            Glide.get(MyApplication.instance).clearDiskCache()
            activity.currentActivity?.runOnUiThread {
                showCacheCleared(activity)
            }
        }
    }

    private fun showCacheCleared(activity: SettingActivity){
        // The label is set to zero directly instead of being recomputed with CacheUtils.
        activity.binding.clearCacheSizeTextView.text = "0kb"
        MyApplication.instance.apply {
            // The toast is built on the application context from the apply receiver; only the
            // message text comes from the activity.
            val toast = Toast.makeText(
                this,
                activity.getString(R.string.clear_cache_done),
                Toast.LENGTH_SHORT
            )
            // Centers the toast with no x or y offset.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun updateCacheSizeText(){
        // Called from onResume, so the label is recomputed each time this screen returns to the
        // foreground.
        binding.clearCacheSizeTextView.text = CacheUtils.getCacheSize(currentActivity)
    }

    private fun openAccountActivity(activity: SettingActivity, view: View?) {
        val intent =
            Intent(activity, AccountActivity::class.java)
        activity.startActivity(intent)
    }

    private fun openUserInfoActivity(activity: SettingActivity, view: View?) {
        val intent =
            Intent(activity, UserInfoActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * No data is loaded here; the cache label is filled in onResume and the account rows by
     * refreshLoginViews.
     */
    override fun onInitData(savedInstanceState: Bundle?) {

    }

}
