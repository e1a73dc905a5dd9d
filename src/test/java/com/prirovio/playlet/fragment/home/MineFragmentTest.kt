/*
 * Tests the Mine tab of MainActivity against the server. A signed-in user sees coins and a name
 * from the server, while a signed-out user sees only the sign-in entry. The My comments entry
 * shows the number of new replies until MyCommentActivity has been opened. The last test keeps the
 * activity controller, so it can stop MainActivity while the comments screen runs and restart it
 * afterwards.
 */
package com.prirovio.playlet.fragment.home

import account.UserSession
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.comment.MyCommentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.Review
import playlet.server.comments
import playlet.server.reviews

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : WithServer() {

    private fun mineTab() = tab<MineFragment>(MainActivity.TAB_MINE)

    @Test
    fun showsSignedInUsersCoinsFromServer() {
        // The coins and name exist only on the server: the local session keeps just the id and
        // token, so the tab has to fetch them.
        val user = server.store.newUser().apply { coins = 75; user_name = "Reader" }
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        val (main, mine) = mineTab()
        val coins = main.getString(R.string.tv_coins)
        // The text is the coin count followed by the tv_coins string, for example "75" plus that
        // suffix.
        waitFor("coins") { mine.binding.coinsTextView.text.toString() == "75$coins" }
        assertEquals("Reader", mine.binding.userNameTextView.text.toString())
        assertEquals(View.GONE, mine.binding.signInTextView.visibility)
    }

    @Test
    fun signedOutUserSeesSignInEntry() {
        val (main, mine) = mineTab()
        assertEquals(View.VISIBLE, mine.binding.signInTextView.visibility)
        // Signed out, the coins line is hidden as well.
        assertEquals(View.GONE, mine.binding.coinsTextView.visibility)
        mine.binding.signInTextView.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun myCommentsEntryCountsNewRepliesUntilOpened() {
        val user = signIn(name = "Me")
        // Review 50, on book 101, is written by the signed-in user.
        server.store.reviews += Review(50, 101, user.id, "Me", "", "Loved the lighthouse.", 5, 0, "2024-12-01 10:00")
        val other = server.store.newUser()
        // Two replies from another user, both keyed to review 50.
        repeat(2) { server.store.comments.replies += 50 to Review(60 + it, 101, other.id, "Other", "", "Agreed.", 0, 0, "2024-12-02 10:00") }
        // The controller is kept so MainActivity's lifecycle can be driven by hand later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val (main, mine) = tab<MineFragment>(MainActivity.TAB_MINE, controller.get())
        // The entry is found by its tag, which is the string resource id of its title.
        val entry = mine.binding.entryList.findViewWithTag<TextView>(R.string.my_comment)
        val title = main.getString(R.string.my_comment)
        // Two replies give the title followed by " (2)".
        waitFor("reply count") { entry.text.toString() == "$title (2)" }

        entry.performClick()
        // Stopping MainActivity mirrors it going to the background while the comments screen is
        // open.
        controller.pause().stop()
        val comments = Robolectric.buildActivity(MyCommentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The comments screen shows the single review with replies.
        waitFor("my comments") { comments.adapter.itemCount == 1 }
        comments.finish()
        controller.restart().resume()
        // Restarting and resuming MainActivity reloads the entry, and the count is gone once the
        // comments have been opened.
        waitFor("count cleared") { entry.text.toString() == title }
    }
}
