/*
 * Exercises ReadActivity's reading features on book 101 with native graphics, so text can be
 * measured into pages. It covers page turns by tap and seek, resuming, the catalogue, settings,
 * bookmarks, the shelf prompt, reports, receiver cleanup and reading time. open rewrites every
 * book 101 chapter on the server to thirty wrapping paragraphs, builds the activity, and waits for
 * the page controller to hold that chapter with page status 2. Input goes through real touch
 * events and views. The main looper's clock is advanced by hand, because animations and timers run
 * only as that clock moves.
 */
package com.prirovio.playlet.ui.read

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.comment.ReportActivity
import account.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import playlet.server.reader
import playlet.server.shelf
import reader.ReadSettingManager
import java.time.Duration

/** Native graphics: the legacy Paint has no font metrics, so text would not paginate. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ReadActivityTest : WithServer() {

    /** Opens chapter of book 101, its text long enough for several pages. */
    private fun open(chapterId: Int = 1001): ActivityController<ReadActivity> {
        // Must run before the activity is built, since the reader fetches text as it loads. Thirty
        // wrapping paragraphs give more than two pages, which the first test asserts.
        server.store.chapters.filter { it.book_id == 101 }.forEach { c -> c.content = (1..30).joinToString("\n") { "${c.title} paragraph $it, long enough to wrap over a line or two." } }
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), ReadActivity::class.java)
            .putExtra("novel_id", 101).putExtra("chapter_id", chapterId)
        val controller = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().visible()
        // Posted layout work runs here, so the page view has a size before pagination is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the first layout
        // Page status 2 is the state these tests wait for before reading or turning pages.
        waitFor("chapter $chapterId") { controller.get().pageController!!.getChapterId() == chapterId && controller.get().pageController!!.getPageStatus() == 2 }
        return controller
    }

    private fun ReadActivity.loader() = pageController!!

    /**
     * Sends a down and an up 50 ms apart at xFraction of the view's width and half its height. A
     * second of clock then runs, so any turn animation finishes. The tests use 0.9 to turn forward
     * and 0.5 before using the menu controls.
     */
    private fun ReadActivity.tap(xFraction: Float) {
        val view = mBinding.pageView
        val x = view.width * xFraction
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun freeChapterPaginatesTurnsAndSeeks() {
        val activity = open().get()
        val pages = activity.loader().pages.size
        assertTrue(pages > 2)
        activity.tap(0.9f)
        assertEquals(1, activity.loader().getPagePos())
        activity.mBinding.readSeekBar.progress = pages - 1
        // Setting progress alone is not a user drag, so onStopTrackingTouch is fired by hand to
        // make the reader seek to the last page.
        shadowOf(activity.mBinding.readSeekBar).onSeekBarChangeListener.onStopTrackingTouch(activity.mBinding.readSeekBar)
        assertEquals(pages - 1, activity.loader().getPagePos())
        // From the last page, one forward tap moves into 1002 at its first page.
        activity.tap(0.9f)
        waitFor("next chapter") { activity.loader().getChapterId() == 1002 }
        assertEquals(0, activity.loader().getPagePos())
    }

    @Test
    fun reopenedBookResumesAtSavedChapterAndPercent() {
        val first = open(1002)
        val activity = first.get()
        activity.loader().skipToPage(2)
        // Integer division of the page index by the last index; for example, page 2 of 5 pages
        // gives 2*100/4 = 50.
        val percent = 2 * 100 / (activity.loader().pages.size - 1)
        // Pause, stop and destroy are what save the position before a second instance opens.
        first.pause().stop().destroy()
        val again = open(1002).get()
        assertEquals(2, again.loader().getPagePos())
        // The percent is stored in MMKV under the user prefix followed by the book id and
        // "chapterReadProgress".
        assertEquals(percent, again.mmkv().getInt(UserSession.userPrefix() + "101 chapterReadProgress", 0))
    }

    @Test
    fun catalogueListsChaptersWithLocksAndJumps() {
        val activity = open().get()
        activity.mBinding.readCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_chapters)
        // Four rows for book 101's chapters, so positions 0..3 map to 1001..1004.
        waitFor("catalogue") { list.adapter!!.itemCount == 4 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Row 3 (1004, a paid chapter) shows the lock icon, while row 1 (1002, free) hides it.
        val lock = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.iv_chapter_icon)
        assertEquals(View.VISIBLE, lock.visibility)
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_chapter_icon).visibility)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("jump") { activity.loader().getChapterId() == 1002 }
        // The catalogue leaves no back stack entry after the jump.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun settingsChangePaginationPageModeNightAndAutoPaging() {
        val activity = open().get()
        activity.tap(0.5f)
        activity.mBinding.readSetting.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val before = activity.loader().pages.size
        // Six font increases make the same text need more pages.
        repeat(6) { dialog.findViewById<View>(R.id.read_font_plus).performClick() }
        assertTrue(activity.loader().pages.size > before)
        val modes = dialog.findViewById<RecyclerView>(R.id.read_page_modes)
        modes.measure(0, 0); modes.layout(0, 0, 1000, 200)
        // Position 2 of the page-mode list is the one the assertion expects to set PAGE_MODE_NONE.
        modes.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.rb_page_mode).performClick()
        assertEquals(ReadSettingManager.PAGE_MODE_NONE, ReadSettingManager.getInstance().getPageMode())
        dialog.dismiss()
        val view = activity.mBinding.pageView
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and no looper idling follows, so position 1 can only be
        // reached if mode none turns without an animation.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * 0.9f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.width * 0.9f, 10f, 0))
        assertEquals("no animation in mode none", 1, activity.loader().getPagePos())

        activity.mBinding.readNightMode.performClick()
        assertTrue(activity.loader().nightMode)
        assertEquals(activity.getString(R.string.bright), activity.mBinding.readNightMode.text)

        activity.mBinding.readSetting.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.read_auto_page).performClick()
        // With auto paging on, the test expects exactly one automatic turn within 31 seconds, from
        // page 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(2, activity.loader().getPagePos())
        activity.mBinding.stopAutoPager.performClick()
        // After auto paging stops, 40 more seconds must not turn any page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals(2, activity.loader().getPagePos())
    }

    @Test
    fun bookmarkIsAddedListedAndDeleted() {
        val user = signIn()
        val activity = open().get()
        activity.loader().skipToPage(1)
        activity.addBookmark()
        // bookmarked turns true once the bookmark is saved. The single stored mark must carry the
        // user, the chapter and the controller's read position.
        waitFor("bookmark") { activity.bookmarked }
        val mark = server.store.reader.bookmarks.single()
        assertEquals(user.id, mark.user_id)
        assertEquals(1001, mark.chapter_id)
        assertEquals(activity.loader().getReadPosition(), mark.position)
        activity.mBinding.readCategory.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.tv_bookmarks).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rv_bookmarks)
        waitFor("bookmark list") { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // A long press on the bookmark row must remove it on the server and clear the flag.
        list.getChildAt(0).performLongClick()
        waitFor("deleted") { server.store.reader.bookmarks.isEmpty() && !activity.bookmarked }
    }

    @Test
    fun leavingABookOffTheShelfOffersToAddIt() {
        val user = signIn()
        val activity = open().get()
        // Leaving a book that is not on the shelf shows a dialog. Choosing to add puts 101 on the
        // shelf, and the activity finishes.
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.drc_add_book_shelf).performClick()
        waitFor("shelf") { 101 in user.shelf && activity.isFinishing }
    }

    @Test
    fun reportOfTheChapterReachesTheServer() {
        signIn()
        val activity = open().get()
        activity.popupWindow!!.show()
        activity.popupWindow!!.performItemClick(activity.menuItems.indexOf(activity.getString(R.string.report)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, started.component!!.className)
        // The report screen receives the chapter id as COMMENT_ID and report type 3.
        assertEquals(1001, started.getIntExtra("COMMENT_ID", 0))
        assertEquals(3, started.getIntExtra("report_type", 0))
        val report = Robolectric.buildActivity(ReportActivity::class.java, started).setup().get()
        // Picks the first reason of the first group; the server's record must carry that reason's
        // text.
        report.binding.rvTypeOne.apply { measure(0, 0); layout(0, 0, 1000, 1000) }.getChildAt(0).findViewById<View>(R.id.tv_reason).performClick()
        report.binding.btnSubmit.performClick()
        waitFor("reported") { server.store.reader.reports.any { it.target == 1001 && it.report_type == 3 && it.reason == report.getString(R.string.report_type1_1) } }
    }

    @Test
    fun closedReaderLeavesNoReceiverRegistered() {
        val controller = open()
        // Counts only receivers whose class is nested in ReadActivity, so receivers registered
        // elsewhere in the app do not affect the count.
        val receivers = { shadowOf(MyApplication.instance()).registeredReceivers.filter { it.broadcastReceiver.javaClass.enclosingClass == ReadActivity::class.java } }
        // Exactly one such receiver while the reader is open, and none after destroy.
        assertEquals(1, receivers().size)
        controller.pause().stop().destroy()
        assertTrue(receivers().isEmpty())
    }

    @Test
    fun readingRecordAndMinutesReachTheServer() {
        val user = signIn()
        val controller = open()
        waitFor("record") { server.store.reader.reads.contains(user.id to 1001) }
        // Moving startTime back by 2 min 5 s fakes that much reading. The server must record 2
        // minutes, so the 5-second remainder is dropped.
        controller.get().startTime -= 2 * 60 * 1000 + 5000
        controller.pause().stop().destroy()
        waitFor("minutes") { server.store.reader.readingTimes.any { it.user_id == user.id && it.minutes == 2 && it.chapter_id == 1001 } }
        // The chapter's text must also be held by the app view model after the reader closes.
        assertNotEquals(0, MyApplication.instance().appViewModel().getChapter(1001).content.length)
    }
}
