/*
 * Tests the welfare tab's sign calendar and task lists against the test server. welfareTab marks
 * the home sign popup as seen before opening the tab, so each test starts with the tab in front.
 * Most tests first sign in a user with a known coin balance. Each test acts on the tab's views,
 * then compares both the screen and the server-side user. Covered cases are a signed-in check-in,
 * the signed-out redirect to sign in, the sign task opening a translucent sign page that closes on
 * an outside tap, and collecting a finished newbie task exactly once.
 */
package com.prirovio.playlet.fragment.home

import account.UserSession
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.QianDaoActivity
import com.prirovio.playlet.ui.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.User
import playlet.server.didTask

@RunWith(RobolectricTestRunner::class)
class WelfareFragmentTest : WithServer() {

    private fun welfareTab(): Pair<MainActivity, WelfareFragment> {
        DaySignDialog.saveSignDate() // today's home popup was seen
        return tab(MainActivity.TAB_WELFARE)
    }

    @Test
    fun signingInAddsTheDaysCoinsAndIsNotOfferedAgain() {
        val user = signIn(coins = 10)
        val (main, tab) = welfareTab()
        // The calendar draws seven day cells. The balance text is prefixed with a full-width
        // colon, so "：10" is the 10 coins given to signIn.
        waitFor("sign calendar") { tab.binding.signView.childCount == 7 && tab.binding.coinsText.text.toString() == "：10" }
        assertEquals("0", tab.binding.tvDay.text.toString())
        tab.binding.tvCheckIt.performClick()
        // The first sign day pays 5 coins, so the balance goes from 10 to 15 on the server and in
        // the tab.
        waitFor("checked in") { tab.binding.tvCheckIt.text == main.getString(R.string.checked_in) && tab.binding.coinsText.text.toString() == "：15" }
        assertEquals(15, user.coins)
        assertEquals("1", tab.binding.tvDay.text.toString())
        // After one sign-in only the first day cell is selected.
        assertTrue(tab.binding.signView.getChildAt(0).isSelected)
        assertFalse(tab.binding.signView.getChildAt(1).isSelected)
        // The used check-in button is dimmed to 0.6 alpha; this is how the tab shows it is not
        // offered again.
        assertEquals(0.6f, tab.binding.tvCheckIt.alpha)
        // The session keeps coins as a string, so the expected value is "15".
        assertEquals("15", UserSession.getUserInfo().coins)
    }

    @Test
    fun signedOutSignOpensSignIn() {
        val (main, tab) = welfareTab()
        waitFor("sign calendar") { tab.binding.signView.childCount == 7 }
        tab.binding.tvCheckIt.performClick()
        // Without signIn the tap never reaches the server and starts the sign-in screen instead.
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun signTasksGoOpensASignPageThatSignsInAndClosesOnATapOutside() {
        val user = signIn(coins = 10)
        val (main, tab) = welfareTab()
        // The daily list has four task rows, and the sign task is the fourth (index 3).
        waitFor("tasks") { tab.binding.dayTaskList.childCount == 4 }
        goButton(tab.binding.dayTaskList, 3).performClick()
        // The started intent is replayed into a real activity so the sign page itself can be
        // driven.
        val page = Robolectric.buildActivity(QianDaoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(page.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false))
        val sign = page.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>().single()
        waitFor("sign calendar") { sign.binding.signView.childCount == 7 }
        sign.binding.tvCheckIt.performClick()
        waitFor("checked in") { sign.binding.tvCheckIt.text == page.getString(R.string.checked_in) && user.coins == 15 }
        // Signing in on this page does not finish it; only the outside tap below does.
        assertFalse(page.isFinishing)
        val root = page.findViewById<android.view.View>(R.id.welfareLayout)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and up pair at (540, 20) lands near the top of the root layout, outside the
            // sign panel.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 540f, 20f, 0))
        }
        // Runs the posted work so the finish requested by the tap takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    /**
     * Rows are looked up by child index, so the list must already hold that row; each row's action
     * button has the id tv_go.
     */
    private fun goButton(list: androidx.recyclerview.widget.RecyclerView, position: Int): TextView =
        list.getChildAt(position).findViewById(R.id.tv_go)

    @Test
    fun finishedTaskIsCollectedOnceAndUnfinishedTaskOpensWhereItIsDone() {
        val user: User = signIn(coins = 0)
        user.didTask(1) // a book shelved: the newbie shelf task is finished
        val (main, tab) = welfareTab()
        waitFor("tasks") { tab.binding.newbieTaskList.childCount == 3 && tab.binding.dayTaskList.childCount == 4 }
        // A finished task that is not yet collected shows the collect label.
        assertEquals(main.getString(R.string.task_collect), goButton(tab.binding.newbieTaskList, 0).text.toString())
        goButton(tab.binding.newbieTaskList, 0).performClick()
        waitFor("collected") { goButton(tab.binding.newbieTaskList, 0).text == main.getString(R.string.task_collected) }
        // Collecting the shelf task pays 20 coins, from 0 to 20.
        assertEquals(20, user.coins)
        // The button is disabled once collected, so the reward cannot be taken twice.
        assertFalse(goButton(tab.binding.newbieTaskList, 0).isEnabled)
        waitFor("balance") { tab.binding.coinsText.text.toString() == "：20" }

        val signTask = goButton(tab.binding.dayTaskList, 3)
        assertEquals(main.getString(R.string.task_go), signTask.text.toString())
        // The sign task is unfinished, so tapping it opens the sign page and pays nothing; the
        // balance stays at 20.
        signTask.performClick()
        assertEquals(QianDaoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(20, user.coins)
    }
}
