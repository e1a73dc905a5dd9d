/*
 * Robolectric tests for the novel detail page and the author page it leads to, reached the way a
 * user would reach them. openBook taps a book in the novel tab's for-you list, builds
 * NovelDetailActivity from the recorded intent and waits for the book info and the catalogue. The
 * tests then check the header and comments, the shelf toggle, the batch-pay dialog against the
 * signed-in user's coins and bought chapters, the autopay summary, and the author page's paging.
 * Results are read back from both the server store and UserSession.
 */
package com.prirovio.playlet.ui.detail

import account.UserSession
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.adapter.HomeAdapter
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.XiaoShuoFragment
import com.prirovio.playlet.fragment.home.RecommendFragment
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
import playlet.server.Novel
import playlet.server.boughtChapters
import playlet.server.shelf

@RunWith(RobolectricTestRunner::class)
class NovelDetailTest : WithServer() {

    @Before
    fun signSeen() = DaySignDialog.saveSignDate() // today's home popup was seen

    /** Opens the detail page by tapping the book's row in the novel tab's for-you list, and waits for the book and its catalogue. */
    private fun openBook(bookId: Int, extra: Intent.() -> Unit = {}): NovelDetailActivity {
        val (main, library) = tab<XiaoShuoFragment>(MainActivity.TAB_LIBRARY)
        val page = library.childFragmentManager.fragments.filterIsInstance<RecommendFragment>().first()
        val rows = page.binding.rvList.adapter as HomeAdapter
        // Matches datatype 0 as well as book_id, so a row of another type that carries the same id
        // is never the one tapped.
        waitFor("for-you list") { rows.items.any { it.datatype == 0 && it.book_id == bookId } }
        // A RecyclerView has no children until it is measured and laid out; the tall layout gives
        // every row a view holder, so the lookup below is not null.
        page.binding.rvList.measure(0, 0); page.binding.rvList.layout(0, 0, 1080, 20000)
        page.binding.rvList.findViewHolderForAdapterPosition(rows.items.indexOfFirst { it.datatype == 0 && it.book_id == bookId })!!.itemView.performClick()
        // extra lets a test add intent extras before the activity is created, as the autopay test
        // does.
        val intent = shadowOf(main).nextStartedActivity.apply(extra)
        val detail = Robolectric.buildActivity(NovelDetailActivity::class.java, intent).setup().get()
        // Waits for both the book info and a non-empty catalogue before any assertion runs.
        waitFor("book") { detail.info != null && detail.chapterAdapter.itemCount > 0 }
        return detail
    }

    @Test
    fun bookTapInNovelTabShowsBookCatalogueAndTwoComments() {
        val detail = openBook(101)
        val b = detail.binding
        assertEquals("The Lantern Keeper", b.tvName.text.toString())
        assertEquals("Mira Castell", b.tvAuthor.text.toString())
        assertEquals(detail.getString(R.string.chapter_count, 4), b.tvChapterCount.text.toString())
        // Two comment rows are listed while the count label reads 3, so the header counts more
        // comments than the list shows.
        waitFor("comments") { b.llComments.childCount == 2 }
        assertEquals("Bo: Slow start, strong finish.", (b.llComments.getChildAt(0) as TextView).text.toString())
        assertEquals(detail.getString(R.string.detail_comments, 3), b.tvCommentCount.text.toString())
    }

    @Test
    fun shelfButtonAddsAndRemovesTheBook() {
        val user = signIn()
        val detail = openBook(102)
        detail.binding.tvShelf.performClick()
        // Both the server shelf and the button label are polled, since the label only changes
        // after the response.
        waitFor("added") { user.shelf == listOf(102) }
        waitFor("label") { detail.binding.tvShelf.text == detail.getString(R.string.already_bookshelf) }
        detail.binding.tvShelf.performClick()
        waitFor("removed") { user.shelf.isEmpty() }
        waitFor("label") { detail.binding.tvShelf.text == detail.getString(R.string.add_to_bookshelf) }
    }

    /**
     * Opens the batch-pay dialog and waits until it shows; returns it so tests can read and click
     * its fields.
     */
    private fun payDialog(detail: NovelDetailActivity): android.app.Dialog {
        detail.binding.tvBatchPay.performClick()
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun batchPayTakesThePriceAndUnlocksTheChapters() {
        val user = signIn(coins = 100)
        val detail = openBook(101)
        val dialog = payDialog(detail)
        // The dialog proposes the 2 chapters left to buy at 60 coins in total, which the tests set
        // against balances of 100 and 50.
        assertEquals("2", dialog.findViewById<EditText>(R.id.et_chapter_num).text.toString())
        assertEquals("60", dialog.findViewById<TextView>(R.id.tv_total_coins).text.toString())
        dialog.findViewById<TextView>(R.id.tv_batch_pay).performClick()
        waitFor("unlocked") { detail.chapterAdapter.data.all { it.isCanRead } }
        // 100 - 60 = 40 on the server user; the cached UserSession info must show the same new
        // balance.
        assertEquals(40, user.coins)
        assertEquals(listOf(1003, 1004), user.boughtChapters)
        assertEquals("40", UserSession.getUserInfo().coins)
    }

    @Test
    fun batchPayWithTooFewCoinsIsRefusedAndTakesNothing() {
        // 50 coins is below the 60 total, so the purchase is refused and nothing is deducted or
        // unlocked.
        val user = signIn(coins = 50)
        val dialog = payDialog(openBook(101))
        dialog.findViewById<TextView>(R.id.tv_batch_pay).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Not enough coins" }
        assertEquals(50, user.coins)
        assertTrue(user.boughtChapters.isEmpty())
    }

    @Test
    fun batchPayWithTheCountClearedBuysNothing() {
        val user = signIn(coins = 100)
        val dialog = payDialog(openBook(101))
        // With the count cleared there is nothing to buy, so no coins are taken from the 100.
        dialog.findViewById<EditText>(R.id.et_chapter_num).setText("")
        dialog.findViewById<TextView>(R.id.tv_batch_pay).performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "No chapters to buy" }
        assertEquals(100, user.coins)
    }

    @Test
    fun nothingLeftToBuyShowsNoDialog() {
        // Owning 1003 and 1004 already leaves nothing to buy, so the button only toasts and no
        // dialog is ever created.
        signIn(coins = 100).boughtChapters += listOf(1003, 1004)
        val detail = openBook(101)
        detail.binding.tvBatchPay.performClick()
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.no_can_buy_num) }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun autopayManagerShowsTheCostToTheLastChapter() {
        signIn()
        // The autopay_manager extra makes the page show the cost up to the last chapter: 2
        // chapters for 60 coins.
        val detail = openBook(101) { putExtra("autopay_manager", true) }
        waitFor("auto-buy info") { detail.binding.tvAutopay.text == detail.getString(R.string.autopay_last_chapter, 2, 60) }
    }

    @Test
    fun authorRowOpensAuthorPageThatLoadsTheNextPageAtTheEnd() {
        // Ten extra books by author a2 make the author's list span two pages, 10 rows on the first
        // and 13 in all after loading more.
        repeat(10) { server.store.novels += Novel(book_id = 900 + it, name = "Extra $it", author_id = "a2") }
        val detail = openBook(103)
        detail.binding.tvAuthor.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals("a2", intent.getStringExtra("author_id"))
        val author = Robolectric.buildActivity(AuthorActivity::class.java, intent).setup().get()
        waitFor("first page") { author.bookAdapter.itemCount == 10 }
        assertEquals("Jon Ivers", author.binding.tvName.text.toString())
        // The intro is detail_tro1 followed directly by author_sign.
        assertEquals(author.getString(R.string.detail_tro1) + author.getString(R.string.author_sign), author.binding.tvIntro.text.toString())
        // autoLoadMore requests the next page just as scrolling to the end would.
        author.binding.refreshLayout.autoLoadMore()
        waitFor("second page") { author.bookAdapter.itemCount == 13 }
        assertEquals(2, author.page)
        // Lays out the book list so row 0 has a holder, then taps it; the started intent must
        // carry that book's id as novel_id.
        author.binding.rvBooks.apply { measure(0, 0); layout(0, 0, 1080, 20000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(author.bookAdapter.data[0].book_id, shadowOf(author).nextStartedActivity.getIntExtra("novel_id", 0))
    }
}
