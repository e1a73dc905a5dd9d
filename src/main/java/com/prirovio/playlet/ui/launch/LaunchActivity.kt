/*
 * Routes app start-up. On first run, per the stored is_first flag, it loads the service config,
 * waits two seconds, logs a first-launch event, clears the flag and opens SignInActivity with
 * is_launch_go. On later runs it opens MainActivity at once. Both paths finish this activity, and
 * onResume draws the window edge to edge under a transparent status bar.
 */
package com.prirovio.playlet.ui.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import base.BaseMvpActivity
import app.api.request.SettingsApi
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.ServiceConfig
import com.prirovio.playlet.ui.SignInActivity
import helper.ServiceConfigHelper
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.MmkvHolder

/**
 * 启动页面
 */
class LaunchActivity : BaseMvpActivity<SettingsApi<LaunchActivity>>() {

    override fun getLayoutId(): Int = R.layout.activity_launch

    override fun bindListeners() {}

    override fun initExtra(savedInstanceState: Bundle?) {
        // The system sets this flag when a launch only brings an existing task to the front, so
        // finishing here shows the screen that was already open.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) finish()
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        // The flag defaults to true on a fresh install. It is cleared only after the wait, which
        // leaving (destroying this activity) cancels, so leaving during the wait repeats this path.
        if (MmkvHolder.getInstance().getBoolean("is_first", true)) {
            // The config request is not awaited; the two-second wait below runs alongside it, and
            // the config is applied whenever its callback arrives.
            presenter().loadServiceConfig { config -> applyServiceConfig(config) }
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(2000L)
                }
                MyApplication.getInstance().trackEvent("首次启动app登录页面曝光量")
                // The flag is written before navigating, so the next start takes the MainActivity
                // path.
                MmkvHolder.getInstance().putBoolean("is_first", false)
                startActivity(Intent(this@LaunchActivity, SignInActivity::class.java)
                    .putExtra("is_launch_go", true))
                finish()
            }
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun applyServiceConfig(config: ServiceConfig) {
        ServiceConfigHelper.applyConfig(config, this)
    }

    /**
     * Checks only whether Firebase currently holds a signed-in user.
     */
    fun isLoggedIn(): Boolean {
        return FirebaseAuth.getInstance().currentUser != null
    }

    override fun onResume() {
        super.onResume()
        // Dark status-bar icons, layout under the bars and a navigation bar hidden until the user
        // swipes.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.statusBarColor = resources.getColor(R.color.transparent)
    }
}
