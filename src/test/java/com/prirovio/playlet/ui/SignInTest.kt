/*
 * Robolectric tests of the first-run sign-in screen, run against the test server that WithServer
 * provides. Each test starts SignInActivity through firstRun, which leaves the consent dialog up.
 * The tests then drive that dialog and the sign-in or guest buttons. They check what the app
 * started, what the server store holds, and what the app kept in UserSession or MMKV. Sign-in and
 * guest registration finish asynchronously, so results are polled with waitFor instead of read at
 * once.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import app.api.request.GeneralRequest
import com.firebase.ui.auth.KickoffActivity
import com.google.firebase.auth.FirebaseAuth
import com.tencent.mmkv.MMKV
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WebActivity
import com.prirovio.playlet.WithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest : WithServer() {

    /**
     * Signs out first so no user from an earlier test is carried in. setup() runs the activity up
     * to resumed, and callers read the consent dialog straight after this returns.
     */
    private fun firstRun(): SignInActivity {
        FirebaseAuth.getInstance().signOut()
        val intent = Intent().putExtra("is_launch_go", true)
        return Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstRunConsentsSignsInAndOpensMain() {
        val activity = firstRun()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.check).isChecked = true
        dialog.findViewById<TextView>(R.id.tvSure).performClick()
        assertTrue(!dialog.isShowing)

        // The uid set before the click is the one the server user is looked up by below, so it
        // ties this sign-in to exactly one stored user.
        FirebaseAuth.getInstance().setDeviceAccountUid("google-42")
        activity.binding.signInTextView.performClick()
        // The click only starts KickoffActivity. The test builds that activity itself and then
        // hands RESULT_OK back to the sign-in screen, which is what lets sign-in go on.
        val kickoff = shadowOf(activity).nextStartedActivity
        assertEquals(KickoffActivity::class.java.name, kickoff.component!!.className)
        Robolectric.buildActivity(KickoffActivity::class.java, kickoff).setup()
        shadowOf(activity).receiveResult(kickoff, Activity.RESULT_OK, null)

        var next: Intent? = null
        // Each read of nextStartedActivity removes that intent, so the poll keeps taking intents
        // until the MainActivity start appears.
        waitFor("main screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // single fails when the store holds no user or several users for that uid.
        val user = server.store.users.values.single { it.uid == "google-42" }
        assertEquals(user.id, UserSession.getUserId())
        assertEquals(user.token, UserSession.getToken())
        // later requests carry that id and token: a user-only endpoint answers
        var account: UserInfo? = null
        GeneralRequest<Any>().fetchAccount { account = it }
        waitFor("account") { account != null }
        assertEquals(user.id, account!!.id)
    }

    @Test
    fun agreeingUncheckedOnlyTipsAndTermsLinkOpensWebPage() {
        val activity = firstRun()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tvSure).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.agree_tip), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        val content = dialog.findViewById<TextView>(R.id.tvContent)
        val spans = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        // Spans come back unordered, so the one starting earliest in the text is taken as the
        // terms link, and only part of its url is checked.
        spans.minBy { (content.text as Spanned).getSpanStart(it) }.onClick(content)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.contains("App.Terms.Core"))
    }

    /** A guest on this device: the visitor id the app keeps, once registered. */
    private fun browseAsGuest(): String? {
        firstRun().binding.guestTextView.performClick()
        var uid: String? = null
        // The visitor id is stored under userUid once registration is done, so its presence ends
        // the wait.
        waitFor("visitor registered") { uid = MMKV.defaultMMKV().getString("userUid", null); uid != null }
        return uid
    }

    @Test
    fun eachGuestDeviceRegistersItsOwnVisitorOnce() {
        val first = browseAsGuest()
        MMKV.defaultMMKV().removeValueForKey("userUid") // another device
        val second = browseAsGuest()
        assertNotEquals(first, second)
        assertTrue(server.store.users.keys.containsAll(listOf(first, second)))
        // The second id is still stored, so a third guest run must reuse it and add no user; the
        // store's size is noted first.
        val users = server.store.users.size
        assertEquals(second, browseAsGuest()) // this device again
        assertEquals(users, server.store.users.size)
    }
}
