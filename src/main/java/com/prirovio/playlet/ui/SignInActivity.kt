/*
 * Signs the user in with Google through FirebaseUI and binds the Firebase uid, device id and
 * stored sysId to a server account, or registers a guest visitor instead. On a launch without
 * saved state, it first shows the agreement dialog, whose cancel closes the screen. Both the
 * sign-in and guest routes end in leave, which opens MainActivity only on the launch route. A
 * successful bind stores the returned account and publishes it to the app-wide view model, so
 * observers such as PayBaseActivity refresh.
 */
package com.prirovio.playlet.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import callback.ResultCallback
import app.api.request.AccountRequest
import app.api.request.GeneralRequest
import app.dialog.AgreementDialog
import account.UserSession
import base.AgreementListener
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.firebase.auth.FirebaseAuth
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WebActivity
import np.ActivityLoginBinding
import storage.MmkvHolder

/**
 * The sign-in screen: opened by the first launch (extra "is_launch_go") and whenever the server
 * answers 401.
 */
class SignInActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener can use it.
     */
    lateinit var binding: ActivityLoginBinding

    /**
     * Attached in onCreate and paired with detachView in onDestroy.
     */
    private val api = AccountRequest<SignInActivity>()

    /**
     * Registered as a field, since the Activity Result API needs registration before the activity
     * starts; a cancelled or failed sign-in leaves the user on this screen.
     */
    private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a successful FirebaseUI result goes on to the server bind.
            signInToServer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        api.attachView(this)

        binding.signInTextView.setOnClickListener {
            // Google is the only provider offered.
            val providers = listOf(AuthUI.IdpConfig.GoogleBuilder().build())
            signInLauncher.launch(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build())
        }
        // A guest is registered as a visitor and goes on without an account.
        binding.guestTextView.setOnClickListener {
            // The visitor request is sent and leave runs at once, without waiting for an answer.
            GeneralRequest<SignInActivity>().registerVisitor(sysId())
            leave()
        }

        // The null check keeps the dialog from showing again when the activity is recreated, for
        // example on rotation.
        if (savedInstanceState == null && isLaunchGo()) {
            AgreementDialog.show(this, object : AgreementListener {
                // Agreeing does nothing more here, so the sign-in choices stay on screen.
                override fun onAgree() {}

                // Without consent the app closes.
                override fun onCancel() {
                    finish()
                }

                override fun onUserAgreementClick() {
                    // Both pages open in WebActivity, titled with localized strings.
                    WebActivity.start(this@SignInActivity, getString(R.string.user_agreement), pageUrl("App.Terms.Core"))
                }

                override fun onPrivacyPolicyClick() {
                    WebActivity.start(this@SignInActivity, getString(R.string.privacy_policy), pageUrl("App.SecurityPolicy.Core"))
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        api.detachView()
    }

    private fun isLaunchGo() = intent.getBooleanExtra("is_launch_go", false)

    /** The terms and privacy pages, addressed as SettingActivity addresses them. */
    private fun pageUrl(service: String) =
        "https://www.app-portal.example/?s=" + service + "&company=ExampleStudio&name=" + applicationInfo.loadLabel(packageManager) + "&lang_type=" + MyApplication.instance.localizedContext.getString(R.string.lang_type)

    /**
     * ANDROID_ID, or an empty string when the system returns null.
     */
    private fun deviceId() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Read as an int from MMKV, so "0" is sent when it was never stored.
     */
    private fun sysId() = MmkvHolder.mmkv().decodeInt("sysId", 0).toString()

    private fun signInToServer() {
        // Without a Firebase user, nothing is sent and the screen stays open.
        val user = FirebaseAuth.getInstance().currentUser ?: return
        api.bindThirdPartyAccount(deviceId(), sysId(), user.uid, ResultCallback { _, userInfo -> onSignedIn(userInfo) })
    }

    private fun onSignedIn(userInfo: UserInfo) {
        // The account is stored before it is published, so observers that read UserSession see the
        // new account.
        UserSession.saveUserInfo(userInfo)
        MyApplication.instance().appViewModel().userInfo.value = userInfo
        leave()
    }

    /** The first launch goes on to the main screen; otherwise back to the screen that asked. */
    private fun leave() {
        // Only the launch route opens the main screen; otherwise finishing returns to the screen
        // underneath.
        if (isLaunchGo()) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
