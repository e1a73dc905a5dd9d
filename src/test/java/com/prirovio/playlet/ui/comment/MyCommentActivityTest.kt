/*
 * Robolectric tests that drive the My comments screen against the in-process server store. Each
 * test signs in, seeds two reviews owned by that user, opens the screen from the Mine tab and then
 * exercises replying, deleting after confirmation, re-sorting with an empty result, or reporting.
 * openMyComments must run first in every test, because it sets the lateinit user and waits until
 * both rows are bound. Assertions read the server store directly to see what the screen actually
 * sent.
 */
package com.prirovio.playlet.ui.comment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.MineFragment
import np.ItemCommentBinding
import np.ItemReportBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playlet.server.Review
import playlet.server.User
import playlet.server.comments
import playlet.server.reader
import playlet.server.reviews

@RunWith(RobolectricTestRunner::class)
class MyCommentActivityTest : WithServer() {

    /**
     * Runs before each test so that today's sign-in popup counts as already seen when the main
     * screen opens.
     */
    @Before
    fun noSignPopup() = DaySignDialog.saveSignDate()

    /**
     * Set by openMyComments; the sort test uses it to pick out this user's reviews.
     */
    private lateinit var user: User

    /** Signs in with two comments of one's own, and opens My comments from the Mine tab. */
    private fun openMyComments(): MyCommentActivity {
        user = signIn(name = "Me")
        // Reviews 50 and 51 are the ids that the reply, delete and report assertions check
        // against; the first test expects review 50 in row 0.
        server.store.reviews += Review(50, 101, user.id, "Me", "", "Loved the lighthouse.", 5, 7, "2024-12-01 10:00")
        server.store.reviews += Review(51, 102, user.id, "Me", "", "Not for me.", 2, 1, "2024-12-02 10:00")
        val (main, mine) = tab<MineFragment>(MainActivity.TAB_MINE)
        // Finds the My comments entry by its label rather than by its position in the entry list.
        mine.binding.entryList.children.first { (it as TextView).text == main.getString(R.string.my_comment) }.performClick()
        // The click only records the start intent on the main activity's shadow, so the screen has
        // to be built from that intent by hand.
        val activity = Robolectric.buildActivity(MyCommentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Loading is asynchronous, so this polls until both seeded reviews are in the adapter.
        waitFor("my comments") { activity.adapter.itemCount == 2 }
        return activity
    }

    /**
     * Re-read after every change, because a delete moves the remaining review into row 0.
     */
    private fun firstRow(activity: MyCommentActivity) = row<ItemCommentBinding>(activity.binding.recyclerView, 0)

    @Test
    fun listReplyAndDeleteAfterConfirming() {
        val activity = openMyComments()
        assertEquals("Loved the lighthouse.", firstRow(activity).contxt.text.toString())

        // Tapping the comment text opens the reply input in fragmentContainer; idling the main
        // looper lets that fragment transaction run before visibility is checked.
        firstRow(activity).contxt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.fragmentContainer.visibility)
        val input = activity.sendCommentFragment.binding
        input.etComment.setText("Thanks for reading along!")
        input.tvSend.performClick()
        // The container hiding again marks the end of the send round-trip.
        waitFor("reply sent") { activity.binding.fragmentContainer.visibility == View.GONE }
        // The reply is stored against review 50, the tapped row, with exactly the typed text.
        assertEquals(listOf(50 to "Thanks for reading along!"), server.store.comments.replies.map { it.first to it.second.content })

        // The view named reply opens this comment's action dialog, which offers delete and report.
        firstRow(activity).reply.performClick()
        // Delete only asks for confirmation; the next assertion shows that review 50 is still on
        // the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick()
        assertTrue(server.store.reviews.any { it.id == 50 })
        // tv_left on the confirmation dialog confirms the delete; the list then shrinks to one row
        // and review 51 moves up.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_left).performClick()
        waitFor("deleted") { activity.adapter.itemCount == 1 }
        assertTrue(server.store.reviews.none { it.id == 50 })
        assertEquals("Not for me.", firstRow(activity).contxt.text.toString())
    }

    @Test
    fun emptyViewGoesWhenASortSwitchBringsCommentsBack() {
        val activity = openMyComments()
        val mine = server.store.reviews.filter { it.user_id == user.id }
        // The removed reviews are kept in mine so the same objects can be put back later.
        server.store.reviews -= mine
        // Switching sort reloads from the server, which now has nothing for this user.
        activity.binding.tvTime.performClick()
        waitFor("no comments") { activity.adapter.itemCount == 0 && activity.binding.emptyView.visibility == View.VISIBLE }
        server.store.reviews += mine
        // The other sort reloads again; once rows come back the empty view must hide.
        activity.binding.tvHot.performClick()
        waitFor("comments back") { activity.adapter.itemCount == 2 }
        assertEquals(View.GONE, activity.binding.emptyView.visibility)
    }

    @Test
    fun reportNeedsAReasonThenStoresIt() {
        val activity = openMyComments()
        firstRow(activity).reply.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_report).performClick()
        // Report starts ReportActivity, which is built from the intent recorded on the comment
        // screen's shadow.
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Submitting with no reason picked is refused with the toast checked next.
        report.binding.btnSubmit.performClick()
        assertEquals("請選擇舉報內容", ShadowToast.getTextOfLatestToast())
        // One pick in each reason list; the stored reason is expected to be the second pick,
        // report_type2_2.
        row<ItemReportBinding>(report.binding.rvTypeOne, 0).tvReason.performClick()
        row<ItemReportBinding>(report.binding.rvTypeTwo, 1).tvReason.performClick()
        report.binding.btnSubmit.performClick()
        // The report screen finishing is the sign that the server accepted it.
        waitFor("reported") { report.isFinishing }
        val stored = server.store.reader.reports.single()
        // The reporter, the target review 50, the reason and identify_type 1 are compared as one
        // list, so a mismatch shows all four fields at once.
        assertEquals(listOf(user.id, "50", report.getString(R.string.report_type2_2), "1"), listOf(stored.reporter, stored.target.toString(), stored.reason, stored.identify_type.toString()))
        assertEquals(report.getString(R.string.report_done), ShadowToast.getTextOfLatestToast())
    }
}
