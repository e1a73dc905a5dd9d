/*
 * Tests the settings screen opened from the Mine tab: log out, account deletion, legal pages,
 * clearing Glide's image cache and the language switch. openSettings builds MainActivity, shows
 * the Mine tab, taps the settings entry by its text and builds SettingActivity from the started
 * intent. The MainActivity controller is kept in main, so tests can pause and resume it and read
 * the Mine tab again. Before each test the home sign popup is marked as seen and Glide is torn
 * down.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.api.PlayletRequestArgs
import app.dialog.DaySignDialog
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.MineFragment
import com.prirovio.playlet.ui.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playlet.server.Review
import playlet.server.comments
import playlet.server.reviews
import java.io.File
import java.util.Base64
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : WithServer() {

    @Before
    fun noSignPopup() {
        DaySignDialog.saveSignDate()
        Glide.tearDown() // Glide of an earlier test keeps that test's cache folder
    }

    /**
     * Set only by openSettings, so mine() must not run before it.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun mine(): MineFragment = main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    /** Opens the settings from the Mine tab's entry. */
    private fun openSettings(): ActivityController<SettingActivity> {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        tab<MineFragment>(MainActivity.TAB_MINE, main.get())
        val settings = main.get().getString(R.string.settings)
        mine().binding.entryList.children.first { (it as TextView).text == settings }.performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup()
    }

    /**
     * The language dialog's content holds a LinearLayout whose children are all TextViews; any
     * other view makes the cast fail.
     */
    private fun dialogRows(): List<TextView> =
        (ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { it as LinearLayout }.children.map { it as TextView }.toList()

    @Test
    fun logOutClearsSessionAndMineShowsSignedOut() {
        val user = signIn(name = "Reader")
        // The user's review with two replies from another user makes the My comments entry show a
        // count of 2.
        server.store.reviews += Review(50, 101, user.id, "Reader", "", "Loved it.", 5, 0, "2024-12-01 10:00")
        repeat(2) { server.store.comments.replies += 50 to Review(60 + it, 101, "other", "Other", "", "Agreed.", 0, 0, "2024-12-02 10:00") }
        val activity = openSettings().get()
        val myComments = main.get().getString(R.string.my_comment)
        // The entry is found by its tag, the string resource id, and the text is read again on
        // every call.
        val entry = { mine().binding.entryList.findViewWithTag<TextView>(R.string.my_comment).text.toString() }
        waitFor("reply count") { entry() == "$myComments (2)" }
        assertEquals(View.VISIBLE, activity.binding.accountTextView.visibility)
        activity.binding.logInTextView.performClick()
        waitFor("session cleared") { !UserSession.isLoggedIn() }
        assertEquals(View.GONE, activity.binding.userInfoTextView.visibility)
        // Pausing and resuming lets the Mine tab reload the now signed-out account.
        main.pause().resume()
        assertEquals(View.VISIBLE, mine().binding.signInTextView.visibility)
        assertEquals(main.get().getString(R.string.not_log_in), mine().binding.userNameTextView.text.toString())
        // Once signed out, the entry shows no reply count.
        assertEquals(myComments, entry())
    }

    @Test
    fun deleteAccountOnlyAfterConfirmingDisablesItAndSignsOut() {
        val user = signIn(name = "Reader")
        FirebaseAuth.getInstance().signInDeviceAccount() // as the sign-in screen does
        val activity = openSettings().get()
        activity.binding.logOutTextView.performClick()
        // Cancelling the confirmation calls nothing, so the account stays enabled and signed in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(user.disabled)
        assertTrue(UserSession.isLoggedIn())

        activity.binding.logOutTextView.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the countdown's first tick
        val remove = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_remove_account)
        remove.performClick() // still counting down: ignored
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The test relies on four seconds of looper time ending the countdown, so the second tap
        // is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        remove.performClick()
        waitFor("account disabled and signed out") { user.disabled && !UserSession.isLoggedIn() }
        // The app-wide user info is reset to an empty id as well as the session.
        assertEquals("", MyApplication.instance.appViewModel.userInfo.value!!.id)
    }

    @Test
    fun deleteRefusedByTheAuthProviderKeepsTheAccount() {
        val user = signIn(name = "Reader")
        FirebaseAuth.getInstance().signOut() // no Firebase user: the provider refuses the deletion
        val activity = openSettings().get()
        activity.binding.logOutTextView.performClick()
        // The countdown is run out first, so the tap below is accepted and reaches the auth
        // provider.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_remove_account).performClick()
        waitFor("error shown") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.delete_account_failed) }
        assertFalse(user.disabled)
        assertTrue(UserSession.isLoggedIn())
    }

    @Test
    fun termsAndPrivacyOpenInTheCurrentLanguage() {
        val activity = openSettings().get()
        activity.binding.userAgreementTextView.performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(com.prirovio.playlet.WebActivity::class.java.name, terms.component!!.className)
        assertTrue(terms.getStringExtra("url")!!.contains("s=App.Terms.Core&"))
        assertTrue(terms.getStringExtra("url")!!.endsWith("&lang_type=2")) // the device's English

        // After the switch to Chinese (HK), lang_type in the URL becomes 1 instead of 2.
        utils.LanguageUtils.changeLanguage(activity, "zh", "HK")
        activity.binding.privacyPolicyTextView.performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        // The privacy URL also carries the company and app name parameters.
        assertTrue(privacy.getStringExtra("url")!!.contains("s=App.SecurityPolicy.Core&company=ExampleStudio&name=Playlet&"))
        assertTrue(privacy.getStringExtra("url")!!.endsWith("&lang_type=1"))
    }

    @Test
    fun clearCacheEmptiesGlidesDiskCache() {
        val settings = openSettings()
        val activity = settings.get()
        // Writes 1 MiB into Glide's default disk cache folder, under the activity's cache dir.
        val cached = File(activity.cacheDir, "image_manager_disk_cache/entry").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024 * 1024)) }
        // Pausing and resuming makes the screen measure the cache size again.
        settings.pause().resume()
        // 1024 * 1024 bytes are shown as "1MB"; after clearing, the empty folder is shown as
        // "0kb".
        assertEquals("1MB", activity.binding.clearCacheSizeTextView.text.toString())
        activity.binding.clearCacheTextView.performClick()
        waitFor("cache cleared") { activity.binding.clearCacheSizeTextView.text.toString() == "0kb" }
        assertFalse(cached.exists())
        assertEquals(activity.getString(R.string.clear_cache_done), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun languageSwitchRestartsInChineseAndCancelChangesNothing() {
        val activity = openSettings().get()
        activity.binding.languageTextView.performClick()
        // The last row cancels: the dialog closes, nothing restarts and lang_type stays 2.
        dialogRows().last().performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("2", MyApplication.instance.localizedContext.getString(R.string.lang_type))

        activity.binding.languageTextView.performClick()
        dialogRows().first { it.text == "繁体中文" }.performClick()
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so every screen is created again in the new language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertEquals("1", MyApplication.instance.localizedContext.getString(R.string.lang_type))
        // The application's own resources switch too, not only the localized context.
        assertEquals("設定", MyApplication.instance.getString(R.string.settings))
    }

    @Test
    fun chosenLanguageComesBackAfterAColdStart() {
        val activity = openSettings().get()
        activity.binding.languageTextView.performClick()
        dialogRows().first { it.text == "繁体中文" }.performClick()
        // A cold start: the process comes back in the system language and the application is created again.
        RuntimeEnvironment.setQualifiers("en-rUS")
        RuntimeEnvironment.getApplication().onCreate()
        val tabs = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.tabBar
        // The first tab reads in Chinese although the system is English, so the choice was kept
        // across the restart.
        assertEquals("短劇", (tabs.getChildAt(0) as TextView).text.toString())
        // The request arguments are built as the app sends them, then Base64-URL-decoded back into
        // JSON to check lang_type.
        val sent = String(Base64.getUrlDecoder().decode(PlayletRequestArgs.create("App.Launch.Settings").build()))
        assertTrue(sent.contains("\"lang_type\":\"1\""))
    }
}
