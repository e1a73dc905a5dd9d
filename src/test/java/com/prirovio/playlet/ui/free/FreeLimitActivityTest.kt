/*
 * Robolectric tests for the limited-time free campaign. FreeLimitActivity lists one campaign book
 * with a countdown and a button that shelves it and opens its page; the reader then serves that
 * book's paid chapters without charging until the campaign's week ends. open builds the screen and
 * lays out the list so readButton can reach row 0's binding, and readThirdChapter walks the reader
 * from the book page's starting chapter to the third. Results are checked on the server store's
 * coins, bought chapters and shelves.
 */
package com.prirovio.playlet.ui.free

import account.UserSession
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import com.prirovio.playlet.ui.read.ReadActivity
import np.ItemFreeLimitListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.boughtChapters
import playlet.server.shelf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FreeLimitActivityTest : WithServer() {

    private fun open(): FreeLimitActivity {
        // No intent extras are given; the screen loads its single campaign book itself.
        val activity = Robolectric.buildActivity(FreeLimitActivity::class.java).setup().get()
        waitFor("campaign book") { activity.adapter.itemCount == 1 }
        // Laying out the list gives row 0 a view holder for readButton.
        activity.binding.rvList.measure(0, 0); activity.binding.rvList.layout(0, 0, 1080, 4000)
        return activity
    }

    /**
     * Row 0's holder is a generic binding holder, so its binding is cast to
     * ItemFreeLimitListBinding to reach readAndAddTo.
     */
    private fun readButton(activity: FreeLimitActivity) =
        (activity.binding.rvList.findViewHolderForAdapterPosition(0) as base.BaseBindingAdapter.BindingHolder)
            .binding.let { it as ItemFreeLimitListBinding }.readAndAddTo

    @Test
    fun countdownRunsAndReadAddsToShelf() {
        val user = server.store.newUser()
        // Signs in by saving the new user's id and token into UserSession directly.
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        val activity = open()
        val shown = { listOf(activity.binding.tvDay, activity.binding.tvHour, activity.binding.tvMinute, activity.binding.tvSecond).map { it.text.toString() } }
        // Keeps only the digits of each field and weights it by its unit in seconds; for example 6
        // days, 23 h, 59 min, 58 s gives 518400 + 82800 + 3540 + 58 = 604798, which is 2 below a
        // full week.
        val left = shown().zip(listOf(86400L, 3600L, 60L, 1L)).sumOf { (part, unit) -> part.filter(Char::isDigit).toLong() * unit }
        assertTrue(7 * 86400 - left in 0..60) // a week from the server's start
        val before = shown()
        // Advancing the main looper by two seconds must change at least one of the countdown
        // fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(before != shown())
        readButton(activity).performClick()
        // Read shelves book 103 and then opens its page; both results are polled together.
        waitFor("book on the shelf, then its page") { user.shelf == listOf(103) && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(NovelDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedOutReadOpensSignIn() {
        val activity = open()
        // Signed out, the button starts sign-in instead, and no user's shelf changes.
        readButton(activity).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(server.store.users.values.all { it.shelf.isEmpty() })
    }

    /** Opens the reader where the book page starts it (the book's first chapter) and turns to the third, a 30-coin chapter. */
    private fun readThirdChapter(intent: Intent): ReadActivity {
        val reader = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().visible().get()
        val first = intent.getIntExtra("chapter_id", 0)
        // Visits chapter ids first, first + 1 and first + 2, so it relies on consecutive ids; each
        // step waits for the reader to report that chapter before clicking next again.
        for (id in first..first + 2) {
            if (id > first) reader.mBinding.readNextChapter.performClick()
            waitFor("chapter $id") { reader.currentChapter?.id == id }
        }
        return reader
    }

    @Test
    fun campaignBookReadsFreeWithNoCoinsUntilTheWeekEnds() {
        val user = server.store.newUser()
        // The cached session also shows 0 coins, and the server user must still have 0 after
        // reading.
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token; coins = "0" })
        val activity = open()
        readButton(activity).performClick()
        waitFor("book page") { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(NovelDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor("book and catalogue") { detail.info != null && detail.chapterAdapter.itemCount == 4 }
        // During the campaign every catalogue entry is marked readable.
        assertTrue(detail.chapterAdapter.items.all { it.isCanRead })
        detail.binding.tvRead.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        val reader = readThirdChapter(intent)
        // Chapter 1011 arrives with its full content and no pay layout, and nothing is bought or
        // charged.
        assertEquals(server.store.chapters.first { it.id == 1011 }.content, reader.currentChapter!!.content)
        assertEquals(View.GONE, reader.mBinding.payLayout.visibility)
        assertEquals(0, user.coins)
        assertTrue(user.boughtChapters.isEmpty())

        // Moving the start back a whole week puts the campaign past its end; the same reader
        // intent is used again.
        server.store.freeLimitStart -= 7 * 86400 // the campaign's week is over
        val after = readThirdChapter(intent)
        // After the week the same chapter comes back empty with the pay layout showing.
        assertEquals("", after.currentChapter!!.content)
        assertEquals(View.VISIBLE, after.mBinding.payLayout.visibility)
    }

    @Test
    fun vipAndSvipBooksAreOutsideTheCampaignAndOfferTheirMembership() {
        signIn()
        // Books 102 and 104 are each paired with the membership label that their reader's pay
        // layout should offer.
        for ((book, offer) in listOf(102 to R.string.open_vip_btn, 104 to R.string.open_svip_btn)) {
            // Opens the detail page directly by novel_id instead of through a list.
            val page = Intent(ApplicationProvider.getApplicationContext(), NovelDetailActivity::class.java).putExtra("novel_id", book)
            val detail = Robolectric.buildActivity(NovelDetailActivity::class.java, page).setup().get()
            waitFor("book $book") { detail.info != null }
            detail.binding.tvRead.performClick()
            val reader = readThirdChapter(shadowOf(detail).nextStartedActivity)
            assertEquals("", reader.currentChapter!!.content)
            assertEquals(View.VISIBLE, reader.mBinding.payLayout.visibility)
            assertEquals(reader.getString(offer), reader.mBinding.openVip.text.toString())
        }
    }
}
