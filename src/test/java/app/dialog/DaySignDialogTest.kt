/*
 * Starts MainActivity under Robolectric against the test server and checks the daily sign-in
 * popup. For a signed-in user, the rule button opens a rules dialog that OK closes. The check-in
 * button then replaces the popup with a success dialog showing +5 and credits 5 coins. A second
 * MainActivity shows no new dialog. For a signed-out user, check-in starts SignInActivity and
 * leaves the popup up.
 */
package app.dialog

import account.UserSession
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DaySignDialogTest : WithServer() {

    @Test
    fun homePopupShowsOnceADaySignsInAndShowsTheCoinsEarned() {
        val user = server.store.newUser()
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("sign popup") { ShadowDialog.getLatestDialog() is DaySignDialog }
        val popup = ShadowDialog.getLatestDialog() as DaySignDialog

        popup.findViewById<View>(R.id.img_rule)!!.performClick()
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules is SignRuleDialog && rules.isShowing)
        rules.findViewById<View>(R.id.tv_ok)!!.performClick()
        assertFalse(rules.isShowing)

        popup.findViewById<View>(R.id.tv_check_it)!!.performClick()
        waitFor("success popup") { ShadowDialog.getLatestDialog() is SignSuccessDialog }
        assertEquals("+5", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_sign_coins).text.toString())
        assertFalse(popup.isShowing)
        assertEquals(5, user.coins)

        // Counts the dialogs shown so far. Idling the main looper after a second launch lets any
        // pending popup appear, so an unchanged count means none did.
        val shown = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun signedOutPopupOpensSignInAndStaysUp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("sign popup") { ShadowDialog.getLatestDialog() is DaySignDialog }
        val popup = ShadowDialog.getLatestDialog() as DaySignDialog
        popup.findViewById<View>(R.id.tv_check_it)!!.performClick()
        assertEquals("com.prirovio.playlet.ui.SignInActivity", shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(popup.isShowing)
    }
}
