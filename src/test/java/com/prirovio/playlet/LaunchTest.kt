/*
 * Checks the two paths LaunchActivity takes. On a first launch, with no is_first entry in MMKV, it
 * waits for the server's settings, stores the must-read book id, clears the flag and starts
 * SignInActivity. Once the flag is false, it starts MainActivity during setup with no wait. Each
 * test gets its own server through WithServer.
 */
package com.prirovio.playlet

import account.AppConstants
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.launch.LaunchActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest : WithServer() {

    @Test
    fun firstLaunchAppliesSettingsThenOpensSignIn() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // The sign-in screen starts only after the server reply arrives, so the check polls while
        // the looper runs.
        waitFor("sign-in screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(SignInActivity::class.java.name, next!!.component!!.className)
        // The launch path marks the sign-in intent with is_launch_go = true.
        assertTrue(next!!.getBooleanExtra("is_launch_go", false))
        val kv = MMKV.defaultMMKV()
        // The read defaults to true, so a missing entry fails the check just as a true value does.
        assertFalse(kv.getBoolean("is_first", true))
        val bookId = server.store.settings.get("first_must_read_bookid").asInt
        // The stored id must equal the one in the server's settings, which shows the reply was
        // applied.
        assertEquals(bookId, kv.decodeInt(AppConstants.FIRST_MUST_READ_BOOK_ID, 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterLaunchOpensMainAtOnce() {
        // Set before the activity is built, so setup already sees a later launch.
        MMKV.defaultMMKV().putBoolean("is_first", false)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Read with no wait: MainActivity must be started while setup runs.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
