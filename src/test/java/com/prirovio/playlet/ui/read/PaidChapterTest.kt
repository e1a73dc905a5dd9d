/*
 * Drives ReadActivity against the test server to check how locked chapters of book 101 are bought:
 * a single purchase from the pay layer, refusals that send to recharge or leave the balance
 * untouched, auto-buy on arrival, batch buys and downloads chosen in dialogs, SVIP unlocking, and
 * the end-of-book screen. Each test signs a user in and opens the reader through open, which
 * builds the activity and waits until the wanted chapter is current. It then clicks real views.
 * Server state (server.store and the user object) is checked alongside local state such as
 * UserSession and the auto-pay table, since the app and the server must agree on balances and
 * bought chapters.
 */
package com.prirovio.playlet.ui.read

import account.UserSession
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.BatchDownloadDialog
import app.dialog.BatchPaySaleDialog
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.JinBiActivity
import com.prirovio.playlet.ui.ReadEndActivity
import com.prirovio.playlet.ui.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playlet.server.Chapter
import playlet.server.boughtChapters
import playlet.server.drama
import playlet.server.shelf

/** Book 101: chapters 1001 and 1002 are free, 1003 and 1004 cost 30 coins each. */
@RunWith(RobolectricTestRunner::class)
class PaidChapterTest : WithServer() {

    /**
     * Runs before each test, so no test starts with that popup in front of the screens it drives.
     */
    @Before
    fun signSeen() = DaySignDialog.saveSignDate() // the home popup of MainActivity was seen today

    /**
     * Builds a fresh ReadActivity for book 101 at chapterId and takes it through setup and
     * visible, so its views are laid out. It then blocks until that chapter is current. Tests open
     * the same chapter twice to check what a new reader instance sees.
     */
    private fun open(chapterId: Int): ReadActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReadActivity::class.java)
            .putExtra("novel_id", 101).putExtra("chapter_id", chapterId)
        val activity = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().visible().get()
        activity.awaitChapter(chapterId)
        return activity
    }

    /**
     * currentChapter is null until the first load finishes, so the ?. makes the check false rather
     * than throw while waitFor keeps polling.
     */
    private fun ReadActivity.awaitChapter(id: Int) = waitFor("chapter $id") { currentChapter?.id == id }

    /** Jumps, as the catalogue does, to the locked chapter [id]. */
    private fun ReadActivity.jumpToLocked(id: Int) {
        // Waiting on payShown as well as the id means the lock check on the new chapter has
        // finished before the caller touches the pay controls.
        jumpToChapter(id, 0)
        waitFor("locked chapter $id") { currentChapter?.id == id && payShown }
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as not shown.
     */
    private val ReadActivity.payShown get() = mBinding.payLayout.visibility == View.VISIBLE

    /**
     * Reads book 101's locally stored auto-pay row; the tests compare isAuto() with 1 for on and 0
     * for off.
     */
    private fun autoPay() = MyApplication.instance().autoPayDao().findId(101).isAuto()

    /** Chapters 2001.. after 1004, at mixed prices (20, 45, 70, 20, ...). */
    private fun addChapters(n: Int) = repeat(n) { server.store.chapters += Chapter(2001 + it, 101, 5 + it, "Extra ${it + 1}", "Extra text ${it + 1}.", 20 + it % 3 * 25) }

    /**
     * Sums the server prices of the given ids; an id missing from the store adds nothing.
     */
    private fun coinsOf(ids: List<Int>) = server.store.chapters.filter { it.id in ids }.sumOf { it.coins }

    /**
     * Picks the download entry by the position of its label in menuItems, so the test follows the
     * menu's actual order. It waits until the latest dialog is a BatchDownloadDialog that is
     * showing.
     */
    private fun downloadSheet(activity: ReadActivity): android.app.Dialog {
        activity.popupWindow!!.show()
        activity.popupWindow!!.performItemClick(activity.menuItems.indexOf(activity.getString(R.string.download_novel)))
        waitFor("download sheet") { ShadowDialog.getLatestDialog() is BatchDownloadDialog && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog()
    }

    /** Lays out the dialog's choices, picks the first and returns its price. */
    private fun pickFirst(rows: RecyclerView): Int {
        // Measuring and laying out by hand creates the row views, so getChildAt(0) exists. The
        // price is read after the click, and toInt fails the test if tv_price holds anything but a
        // plain number.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()
        return rows.getChildAt(0).findViewById<TextView>(R.id.tv_price).text.toString().toInt()
    }

    @Test
    fun lockedChapterIsPaidOnceAndRead() {
        // Starting from 100 coins, one 30-coin purchase must leave exactly 70.
        val user = signIn(100)
        val activity = open(1003)
        assertTrue(activity.payShown)
        // The button text is the pay_chapter string, the price 30 and a space, then
        // read_pay_content_three.
        assertEquals(activity.getString(R.string.pay_chapter) + "30 " + activity.getString(R.string.read_pay_content_three), activity.mBinding.paySubscribe.text.toString())
        activity.mBinding.paySubscribe.performClick()
        // Non-empty content with the pay layer hidden shows the purchase went through and the
        // chapter was fetched again.
        waitFor("chapter bought and reloaded") { activity.currentChapter?.content?.isNotEmpty() == true && !activity.payShown }
        assertEquals(70, user.coins)
        // The server balance changes first; the locally cached UserSession value follows later, so
        // it is awaited rather than asserted.
        waitFor("balance") { UserSession.userInfo().coins == "70" }
        // A second reader instance must see 1003 as bought and charge nothing more, so the balance
        // stays 70.
        assertFalse(open(1003).payShown)
        assertEquals(70, user.coins)
    }

    @Test
    fun tooFewCoinsOpensRechargeAndTheChapterStaysLocked() {
        // 10 coins are below the 30-coin price. The recharge screen is checked right after the
        // click, and neither the balance nor the bought list changes.
        val user = signIn(10)
        val activity = open(1003)
        activity.mBinding.paySubscribe.performClick()
        assertEquals(JinBiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.payShown)
        assertEquals(10, user.coins)
        assertFalse(1003 in user.boughtChapters)
    }

    @Test
    fun serverRefusesWhenItsBalanceIsShortAndTakesNothing() {
        val user = signIn(100)
        // The session is signed in with 100 coins, but the server balance is then cut to 20. The
        // app believes it can pay while the server cannot, so the refusal must surface as a toast
        // and take nothing.
        user.coins = 20
        val activity = open(1003)
        activity.mBinding.paySubscribe.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Not enough coins" }
        assertEquals(20, user.coins)
        assertTrue(activity.payShown)
        assertFalse(1003 in user.boughtChapters)
    }

    @Test
    fun autoBuyTakesTheNextLockedChapterOnArrivalUntilTurnedOff() {
        val user = signIn(100)
        val activity = open(1003)
        // Turning auto-buy on must reach both the server's autoBuyBooks set and the local auto-pay
        // row.
        activity.mBinding.autoPayUnchecked.performClick()
        waitFor("auto-buy on") { server.store.drama.autoBuyBooks[user.id]?.contains(101) == true && autoPay() == 1 }
        // Emptying the set lets the next wait prove a fresh send, not the one from turning the
        // setting on.
        server.store.drama.autoBuyBooks[user.id]!!.clear() // the reader sends the setting again after each purchase
        activity.mBinding.readNextChapter.performClick()
        waitFor("1004 bought on arrival, the setting sent again") {
            // Arriving at 1004 readable and without the pay layer shows it was bought with no pay
            // click.
            activity.currentChapter?.id == 1004 && activity.currentChapter!!.isCanRead() && !activity.payShown && 101 in server.store.drama.autoBuyBooks[user.id]!!
        }
        // Only 1004 is bought, and 100 - 30 = 70, so 1003 stayed unbought while auto-buy was on.
        assertEquals(listOf(1004), user.boughtChapters)
        assertEquals(70, user.coins)

        activity.mBinding.autoPayChecked.performClick()
        waitFor("auto-buy off") { server.store.drama.autoBuyBooks[user.id]!!.isEmpty() && autoPay() == 0 }
        // With auto-buy off, going back to 1003 must show the pay layer again and charge nothing.
        activity.mBinding.readPreChapter.performClick()
        activity.awaitChapter(1003)
        assertTrue(activity.payShown)
        assertEquals(70, user.coins)
    }

    @Test
    fun batchBuyAfterAJumpTakesTheDialogTotalAndThoseChaptersOpen() {
        // 14 extras make 2001..2014. The assertions expect the dialog's first choice to cover the
        // ten chapters from 2003, that is 2003..2012. By addChapters' prices these are 70, 20, 45
        // repeating from 70, which sums to 475 and leaves 525.
        addChapters(14)
        val user = signIn(1000)
        val activity = open(1002)
        // Jumping from free 1002 lands straight on 2003, passing 1003..2002 unbought. The batch
        // must start from the current chapter, not the one first opened.
        activity.jumpToLocked(2003)
        activity.mBinding.batchBuy.performClick()
        waitFor("batch dialog") { ShadowDialog.getLatestDialog() is BatchPaySaleDialog }
        val dialog = ShadowDialog.getLatestDialog()
        val total = pickFirst(dialog.findViewById(R.id.rv_download))
        dialog.findViewById<View>(R.id.tv_buy).performClick()
        // Waiting for the cached balance and a ready page controller lets the post-purchase reload
        // finish before the next jump.
        waitFor("bought and reloaded") { UserSession.userInfo().coins == "${1000 - total}" && activity.pageController!!.isReady() }
        assertEquals(1000 - total, user.coins)
        assertEquals((2003..2012).toList(), user.boughtChapters)
        assertEquals(coinsOf(user.boughtChapters), total)
        // 2012, the last chapter bought, opens freely, while 2013 right after it still shows the
        // pay layer, which bounds the batch at ten.
        activity.jumpToChapter(2012, 0)
        activity.awaitChapter(2012)
        assertFalse(activity.payShown)
        activity.jumpToLocked(2013)
    }

    @Test
    fun downloadAllRowAfterAJumpChargesWhatItShowsOrSendsToRechargeAndTheChaptersOpenOffline() {
        // 20 coins cannot pay 30 for 1004, so the first buy tap goes to recharge.
        val user = signIn(20)
        val activity = open(1001)
        // The jump passes 1003, so the download sheet is priced from 1004 onward.
        activity.jumpToLocked(1004)
        var sheet = downloadSheet(activity)
        assertEquals(30, pickFirst(sheet.findViewById(R.id.rv_download))) // the "all" row: 1004 at 30
        sheet.findViewById<View>(R.id.tv_buy).performClick()
        assertEquals(JinBiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Runs any work left from the refused tap before the balance is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(20, user.coins)

        // Raising both the server balance and the cached session keeps the app's copy and the
        // server in agreement, so the second attempt is not sent to recharge.
        user.coins = 100
        UserSession.saveUserInfo(UserSession.userInfo().apply { coins = "100" })
        sheet = downloadSheet(activity)
        assertEquals(30, pickFirst(sheet.findViewById(R.id.rv_download)))
        sheet.findViewById<View>(R.id.tv_buy).performClick()
        val chapters = MyApplication.instance().getDatabase().bookChapterDao()
        // isDownload on the local chapter row marks that the bought text was stored for offline
        // reading.
        waitFor("chapter stored") { chapters.getChapter(1004)?.isDownload == true }
        assertEquals(70, user.coins)
        assertEquals(listOf(1004), user.boughtChapters)

        // With the server stopped, a new reader can only get 1004's text from local storage. That
        // text must match the server's exactly and show no pay layer.
        server.stop()
        val offline = open(1004)
        assertEquals(server.store.chapters.first { it.id == 1004 }.content, offline.currentChapter!!.content)
        assertFalse(offline.payShown)
    }

    @Test
    fun downloadNextTenAfterAJumpBuysStoresAndCataloguesTheTenItPriced() {
        // 12 extras (2001..2012) leave more than ten locked chapters after the jump, so the
        // next-ten choice has a full ten to cover.
        addChapters(12)
        val user = signIn(1000)
        val activity = open(1002)
        activity.jumpToLocked(2001)
        val sheet = downloadSheet(activity)
        val ten = (2001..2010).toList()
        val price = pickFirst(sheet.findViewById(R.id.rv_download)) // "next 10"
        // By addChapters' pattern, 2001..2010 cost 20, 45 and 70 repeating: 4×20 + 3×45 + 3×70 =
        // 425.
        assertEquals(coinsOf(ten), price)
        sheet.findViewById<View>(R.id.tv_buy).performClick()
        val chapters = MyApplication.instance().getDatabase().bookChapterDao()
        waitFor("chapters stored") { ten.all { chapters.getChapter(it)?.isDownload == true } }
        assertEquals(ten, user.boughtChapters)
        assertEquals(1000 - price, user.coins)

        activity.mBinding.readCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_chapters)
        // 16 rows: the four original chapters plus the twelve extras.
        waitFor("catalogue") { list.adapter!!.itemCount == 16 }
        // The 20000 px tall layout creates holders for every row. The originals sit at 0..3, so
        // 2001 is at 4 and the checked rows are at 13 and 14.
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        fun state(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_download_state).text.toString()
        assertEquals(activity.getString(R.string.has_download), state(13)) // 2010
        assertEquals(activity.getString(R.string.un_download), state(14)) // 2011

        server.stop()
        // Offline, 2010 can come only from storage. Its text is the tenth extra's, as addChapters
        // numbers texts from 1.
        val offline = open(2010)
        assertEquals("Extra text 10.", offline.currentChapter!!.content)
        assertFalse(offline.payShown)
    }

    @Test
    fun svipFromAnSvipBooksPayLayerOpensTheLockedChapter() {
        // A user with no coins opens chapter 1015 of book 104 with vip_type 2, so the pay layer
        // offers the SVIP route rather than a coin purchase.
        val user = signIn(0)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReadActivity::class.java)
            .putExtra("novel_id", 104).putExtra("chapter_id", 1015).putExtra("vip_type", 2)
        val activity = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().visible().get()
        waitFor("pay layer") { activity.currentChapter?.id == 1015 && activity.payShown }
        activity.mBinding.openVip.performClick()
        // The VIP screen must receive the same vip_type, 2.
        val vip = shadowOf(activity).nextStartedActivity
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals(2, vip.getIntExtra("vip_type", 0))
        // The expiry is in seconds since the epoch, one day (86400 s) from now.
        user.svip_expires_time = System.currentTimeMillis() / 1000 + 86400 // the test's own grant of SVIP
        // refreshUserInfo makes the app fetch the user again, which is what the reader must react
        // to by unlocking 1015.
        MyApplication.userManager().refreshUserInfo()
        waitFor("chapter opened") { !activity.payShown && activity.currentChapter?.content?.isNotEmpty() == true }
        // Unlocking through SVIP takes no coins and records no purchase.
        assertEquals(0, user.coins)
        assertTrue(user.boughtChapters.isEmpty())
    }

    @Test
    fun bookEndShowsSimilarBooksAndCommentsAddsToShelfAndGoesToTheLibrary() {
        // The test relies on this category for book 104 to be the one similar book listed at the
        // end.
        server.store.novels.first { it.book_id == 104 }.category_id = 2
        val user = signIn(0)
        // Marking 1004 bought lets the last chapter open without the pay layer, so its final page
        // can be turned.
        user.boughtChapters += 1004
        // MainActivity is built first, so the later return to the library has a live main screen
        // whose tabs can be checked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val reader = open(1004)
        // Skipping to the last page of the final chapter and turning once more starts
        // ReadEndActivity.
        reader.pageController!!.skipToPage(reader.pageController!!.pages.size - 1)
        reader.pageController!!.next()
        val intent = shadowOf(reader).nextStartedActivity
        assertEquals(ReadEndActivity::class.java.name, intent.component!!.className)

        val end = Robolectric.buildActivity(ReadEndActivity::class.java, intent).setup().get()
        // The end screen loads one similar book and three comments from the server.
        waitFor("similar books and comments") { end.relatedAdapter.itemCount == 1 && end.commentAdapter.itemCount == 3 }
        assertEquals(104, end.relatedAdapter.items[0].book_id)
        assertEquals(end.getString(R.string.finished), end.binding().statusText.text.toString())
        end.binding().bookshelfButton.performClick()
        // The shelf button is disabled once the book is on the user's shelf.
        waitFor("on the shelf") { 101 in user.shelf && !end.binding().bookshelfButton.isEnabled }

        end.findViewById<View>(R.id.itemTopRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start is recorded on the application's shadow, not the activity's. Afterwards the
        // library tab's fragment in the earlier main screen must be the one not hidden.
        assertEquals(MainActivity::class.java.name, shadowOf(end.application).nextStartedActivity.component!!.className)
        assertFalse(main.supportFragmentManager.findFragmentByTag("tab${MainActivity.TAB_LIBRARY}")!!.isHidden)
    }
}
