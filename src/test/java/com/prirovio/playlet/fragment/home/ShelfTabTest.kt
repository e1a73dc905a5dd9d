/*
 * Tests the shelf tab of MainActivity, with its book page and its drama page, against the server's
 * per-user shelf, history, read and gift data. shelfPage() shows a page by tapping its title,
 * row() lays out a list and returns a row, and answerRemoveDialog() taps a button in the latest
 * dialog. The tests cover adding a book from its detail screen, removing books only after
 * confirming, followed dramas with the episode reached, ordering of the history strip, a first
 * gift that can be claimed once, and the signed-out shelf.
 */
package com.prirovio.playlet.fragment.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import com.prirovio.playlet.ui.history.WatchHistoryActivity
import com.prirovio.playlet.ui.read.ReadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import playlet.server.FIRST_GIFT_COINS
import playlet.server.drama
import playlet.server.of
import playlet.server.reader
import playlet.server.shelf
import storage.MmkvHolder

@RunWith(RobolectricTestRunner::class)
class ShelfTabTest : WithServer() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the shelf tab at the page F (dramas or novels) through its title. */
    private inline fun <reified F> shelfPage(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): F {
        // Shows the shelf tab on the given or a new MainActivity.
        val (_, tab) = tab<ShouCangFragment>(MainActivity.TAB_SHELF, main)
        (if (F::class == BookShelfFragment2::class) tab.binding.tvTabBook else tab.binding.tvTabVideo).performClick()
        idle()
        // single() throws unless exactly one page of type F is attached.
        return tab.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun RecyclerView.row(position: Int): View {
        // An UNSPECIFIED measure and a 5000-pixel-tall layout give every row a view holder.
        measure(0, 0); layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The remove dialog's button: tv_left confirms, tv_right cancels. */
    private fun answerRemoveDialog(button: Int) {
        // Only the dialog shown most recently is answered.
        ShadowDialog.getLatestDialog().findViewById<TextView>(button).performClick()
        idle()
    }

    @Test
    fun bookAddedFromTheNovelTabIsOnTheShelfAndOpensOnTap() {
        val user = signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val books = shelfPage<BookShelfFragment2>(main)
        // An empty shelf shows default books and hides Edit.
        waitFor("default books while the shelf is empty") { books.shelfAdapter.itemCount > 0 }
        assertEquals(View.GONE, books.binding.tvEdit.visibility)
        // Passing false here starts NovelDetailActivity for book 102.
        NovelInfo().apply { book_id = 102 }.goReadActivity(main.findViewById(android.R.id.content), false)
        val detail = Robolectric.buildActivity(NovelDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor("book") { detail.info != null }
        detail.binding.tvShelf.performClick()
        // The server shelf changes first; the page reloads after that.
        waitFor("added on the server") { user.shelf == listOf(102) }
        waitFor("shelf reloaded") { books.shelfAdapter.currentList.map { it.book_id } == listOf(102) }
        val row = books.binding.rvShelf.row(0)
        assertEquals("Iron Orchard", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.performClick()
        // Tapping a shelf row starts its book with novel_id 102.
        assertEquals(102, shadowOf(main).nextStartedActivity.getIntExtra("novel_id", 0))
    }

    @Test
    fun editRemovesTheSelectedBooksOnlyAfterConfirming() {
        val user = signIn()
        // The server shelf holds 103, 102 and 101, in that order.
        user.shelf.addAll(listOf(103, 102, 101))
        val books = shelfPage<BookShelfFragment2>()
        waitFor("shelf") { books.shelfAdapter.itemCount == 3 }
        books.binding.tvEdit.performClick()
        books.binding.rvShelf.row(0).performClick()
        // Rows 0 and 1 select books 103 and 102.
        books.binding.rvShelf.row(1).performClick()
        assertTrue(books.binding.tvDelete.isEnabled)
        books.binding.tvDelete.performClick()
        // Cancelling must leave the server shelf as it was.
        answerRemoveDialog(R.id.tv_right)
        assertEquals(listOf(103, 102, 101), user.shelf)
        books.binding.tvDelete.performClick()
        // Confirming removes both selected books and leaves only 101.
        answerRemoveDialog(R.id.tv_left)
        waitFor("removed on the server") { user.shelf == listOf(101) }
        waitFor("shelf reloaded") { books.shelfAdapter.currentList.map { it.book_id } == listOf(101) }
        // The shelf leaves edit mode once the removal completes.
        assertEquals(View.GONE, books.binding.editLayout.visibility)
    }

    @Test
    fun videoShelfShowsFollowedDramasWithTheEpisodeReachedAndUnfollows() {
        val user = signIn()
        // Follows 201 then 202; the page lists them as 202, 201.
        server.store.drama.shelf.of(user) { LinkedHashSet() }.addAll(listOf(201, 202))
        // Watch history for drama 201 points at 5003.
        server.store.drama.history.of(user) { LinkedHashMap() }[201] = 5003
        // What the player keeps for the episode reached.
        MmkvHolder.mmkv().encode(user.id + "201" + "chapterNum", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val videos = shelfPage<VideoShelfFragment>(main)
        waitFor("followed dramas") { videos.shelfAdapter.currentList.map { it.video_id } == listOf(202, 201) }
        // Row 1 is drama 201.
        val row = videos.binding.rvShelf.row(1)
        // The 3 comes from the MMKV value stored for this user and drama.
        assertEquals("看到第3集", row.findViewById<TextView>(R.id.chapterNum).text.toString())
        assertEquals("更新至第6集", row.findViewById<TextView>(R.id.finish_txt).text.toString())
        waitFor("history strip") { videos.historyAdapter.currentList.map { it.video_id } == listOf(201) }
        // A history card is under a third of the 1080-pixel width, so several fit side by side.
        assertTrue(videos.binding.rvHistory.row(0).width * 3 < 1080) // a card's width: several side by side
        videos.binding.tvHistoryMore.performClick()
        assertEquals(WatchHistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        videos.binding.tvEdit.performClick()
        videos.binding.rvShelf.row(0).performClick()
        videos.binding.tvDelete.performClick()
        answerRemoveDialog(R.id.tv_left)
        // Unfollowing row 0, drama 202, leaves only 201 on the server.
        waitFor("unfollowed on the server") { server.store.drama.shelf[user.id]!!.toList() == listOf(201) }
        waitFor("shelf reloaded") { videos.shelfAdapter.currentList.map { it.video_id } == listOf(201) }
    }

    @Test
    fun bookJustReadIsTheFirstCardOfTheHistoryStrip() {
        val user = signIn()
        // Chapters the user has read on the server, oldest first.
        server.store.reader.reads += listOf(user.id to 1001, user.id to 1005, user.id to 1013)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val books = shelfPage<BookShelfFragment2>(main.get())
        waitFor("history strip") { books.historyAdapter.itemCount == 3 }
        val strip = books.binding.rvHistory
        // The strip is 320 pixels wide, narrower than the cards, so position 0 is visible only
        // while the strip sits at its start.
        val firstShown = { // on a strip narrower than the cards
            strip.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            strip.layout(0, 0, 320, 400)
            (strip.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        assertEquals(0, firstShown())
        // MainActivity is stopped while the reader runs, as if it were in the background.
        main.pause().stop()
        val intent = Intent(main.get(), ReadActivity::class.java).putExtra("novel_id", 103).putExtra("chapter_id", 1009)
        val reader = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().get()
        // Waits until the reader shows chapter 1009 and the server has logged it as the user's
        // latest read.
        waitFor("chapter read") { reader.currentChapter?.id == 1009 && server.store.reader.reads.last() == user.id to 1009 }
        reader.finish()
        main.restart().resume()
        // After restarting, book 103, which was just read, leads the strip.
        waitFor("history reloaded") { books.historyAdapter.currentList.map { it.book_id } == listOf(103, 104, 102, 101) }
        // The strip is scrolled back to its start, so the new first card shows.
        assertEquals(0, firstShown())
    }

    @Test
    fun firstGiftIsClaimedOnceAndAddsItsCoins() {
        val user = signIn()
        val books = shelfPage<BookShelfFragment2>()
        // A new user is offered the gift, and its text names FIRST_GIFT_COINS.
        waitFor("gift offered") { books.binding.llGift.visibility == View.VISIBLE }
        assertTrue(books.binding.tvGift.text.contains(FIRST_GIFT_COINS.toString()))
        books.binding.tvGiftClaim.performClick()
        // Claiming credits the coins on the server and hides the offer.
        waitFor("claimed") { user.coins == FIRST_GIFT_COINS && books.binding.llGift.visibility == View.GONE }

        var status = 0
        books.presenter.loadRewardAccountStatus { _, gift -> status = gift.status }
        // After the claim, the server reports the gift status as 2.
        waitFor("no longer offered") { status == 2 }
        var reply = ""
        books.presenter.claimReward { _, second -> reply = second.status }
        // A second claim is answered with "fail".
        waitFor("second claim refused") { reply == "fail" }
        // The refused claim leaves the coin balance unchanged.
        assertEquals(FIRST_GIFT_COINS, user.coins)
    }

    @Test
    fun signedOutShelfShowsSuggestionsWithoutAskingToSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val books = shelfPage<BookShelfFragment2>(main)
        waitFor("default books") { books.shelfAdapter.itemCount > 0 }
        // With no user signed in, the shelf shows suggestions in the order 103, 104, 101, 102.
        assertEquals(listOf(103, 104, 101, 102), books.shelfAdapter.currentList.map { it.book_id })
        assertEquals(View.GONE, books.binding.tvEdit.visibility)
        assertEquals(View.GONE, books.binding.llGift.visibility)
        assertNull(shadowOf(main).nextStartedActivity)
        // Neither the activity nor the application starts a sign-in screen or any other screen.
        assertNull(shadowOf(main.application).nextStartedActivity)
    }
}
