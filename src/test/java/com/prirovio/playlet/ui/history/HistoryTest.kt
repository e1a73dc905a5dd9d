/*
 * Robolectric tests for the reading and watch history screens, each opened from its entry on the
 * Mine tab. Tests seed history in the server store, check newest-first paging of ten rows per page
 * plus load-more, then use edit mode to select rows and delete them, checking both the server data
 * and the reloaded list. tick() is called inside waitFor loops so the refresh layout's animations
 * keep moving while polling.
 */
package com.prirovio.playlet.ui.history

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.MineFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import playlet.server.Chapter
import playlet.server.Novel
import playlet.server.Video
import playlet.server.drama
import playlet.server.of
import playlet.server.reader
import storage.MmkvHolder

@RunWith(RobolectricTestRunner::class)
class HistoryTest : WithServer() {

    /** Opens the history screen through its entry on the Mine tab. */
    private fun <A : Activity> openFromMine(title: Int, screen: Class<A>): A {
        // Finds the entry by its label, clicks it, then builds the target screen from the intent
        // recorded on the main activity.
        val (main, mine) = tab<MineFragment>(MainActivity.TAB_MINE)
        val entries = mine.binding.entryList
        (0 until entries.childCount).map { entries.getChildAt(it) as TextView }.first { it.text == main.getString(title) }.performClick()
        return Robolectric.buildActivity(screen, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Moves the clock on, so that the refresh layout's animated load-more and refresh run. Its autoRefresh()
     * (the reload after a delete) does nothing until the load-more animation has settled (state None).
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Lays the list out so the row has a holder, then clicks the row's ll_data view, which selects
     * the row while editing.
     */
    private fun RecyclerView.tap(position: Int) {
        measure(0, 0); layout(0, 0, 1080, 5000)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ll_data).performClick()
    }

    @Test
    fun readingHistoryPagesNewestFirstAndDeletesTheSelectedBooks() {
        val user = signIn()
        val other = server.store.newUser()
        // Eleven books with one chapter each, all read by the user, so the history spans two pages
        // of ten.
        repeat(11) { i ->
            server.store.novels.add(Novel(book_id = 300 + i, name = "Read $i"))
            server.store.chapters.add(Chapter(id = 9000 + i, book_id = 300 + i, sort = 1))
            server.store.reader.reads += user.id to 9000 + i
        }
        // Another user's read of chapter 9010 must survive this user's delete.
        server.store.reader.reads += other.id to 9010
        val history = openFromMine(R.string.read_history, ReadHistoryActivity::class.java)
        waitFor("page 1") { history.novelList.size == 10 }
        // Reads were added from 300 to 310, so newest first puts book 310 at the top.
        assertEquals(310, history.novelList.first().book_id)
        history.binding.refreshLayout.autoLoadMore()
        // Waits for state None as well as 11 rows, so the reload after the later delete is not
        // ignored.
        waitFor("page 2, load-more settled") { tick(); history.novelList.size == 11 && history.binding.refreshLayout.state == RefreshState.None }
        assertEquals(300, history.novelList.last().book_id)

        history.binding.tvEdit.performClick()
        // Rows 0 and 1 are books 310 and 309, whose chapters 9010 and 9009 are the ones expected
        // to be deleted.
        history.binding.rvList.tap(0)
        history.binding.rvList.tap(1)
        assertTrue(history.binding.tvDelete.isEnabled)
        history.binding.tvDelete.performClick()
        waitFor("deleted on the server") { server.store.reader.reads.none { it.first == user.id && it.second in listOf(9009, 9010) } }
        // After the delete the reload shows books 308 down to 300.
        waitFor("list reloaded") { tick(); history.novelList.map { it.book_id } == (308 downTo 300).toList() }
        assertTrue(server.store.reader.reads.contains(other.id to 9010))
    }

    @Test
    fun readingHistorySelectionStartsAfreshAfterLeavingEditMode() {
        // Three reads for the signed-in user, of chapters 1001, 1005 and 1013.
        server.store.reader.reads += signIn().id.let { listOf(it to 1001, it to 1005, it to 1013) }
        val history = openFromMine(R.string.read_history, ReadHistoryActivity::class.java)
        waitFor("rows") { history.novelList.size == 3 }
        val list = history.binding.rvList
        history.binding.tvEdit.performClick()
        list.tap(2)
        // Shrinks the list to 10 px high so only row 0 keeps a view, which means row 2 has no
        // holder while edit mode is switched.
        val firstRowOnly = { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 10) }
        firstRowOnly() // row 2 scrolled away
        history.binding.tvEdit.performClick() // done: nothing stays selected
        firstRowOnly()
        history.binding.tvEdit.performClick()
        // Had the old selection survived, this tap would deselect row 2 and leave delete disabled.
        list.tap(2)
        assertTrue(history.binding.tvDelete.isEnabled)
    }

    @Test
    fun selectAllOnAnEmptyReadingHistoryLeavesDeleteDisabled() {
        signIn()
        val history = openFromMine(R.string.read_history, ReadHistoryActivity::class.java)
        waitFor("empty view") { history.binding.emptyView.visibility == View.VISIBLE }
        history.binding.tvEdit.performClick()
        // Select all with no rows must not enable delete.
        history.binding.selectAllLayout.performClick()
        assertFalse(history.binding.tvDelete.isEnabled)
    }

    @Test
    fun watchHistoryPagesNewestFirstAndDeletesAllSelected() {
        val user = signIn()
        repeat(8) { server.store.videos.add(Video(video_id = 300 + it, name = "Clip $it")) }
        // watched is the user's live history map, so the delete can be checked on it directly.
        val watched = server.store.drama.history.of(user) { LinkedHashMap() }
        (listOf(201, 202, 203, 204) + (300..307)).forEachIndexed { i, videoId -> watched[videoId] = 7000 + i }
        val history = openFromMine(R.string.watch_history, WatchHistoryActivity::class.java)
        waitFor("page 1") { history.videoList.size == 10 }
        // 307 was inserted last and heads page one; 201 was inserted first and ends the list after
        // page two.
        assertEquals(307, history.videoList.first().video_id)
        history.binding.refreshLayout.autoLoadMore()
        waitFor("page 2, load-more settled") { tick(); history.videoList.size == 12 && history.binding.refreshLayout.state == RefreshState.None }
        assertEquals(201, history.videoList.last().video_id)

        history.binding.editBtn.performClick()
        history.binding.selectAllLayout.performClick()
        assertTrue(history.binding.deleteBtn.isEnabled)
        history.binding.deleteBtn.performClick()
        // Select all followed by delete must empty the user's history map on the server.
        waitFor("deleted on the server") { watched.isEmpty() }
        waitFor("empty view") { tick(); history.binding.emptyLayout.visibility == View.VISIBLE }
    }

    @Test
    fun watchHistoryKeepsTheEpisodeReached() {
        val user = signIn()
        server.store.drama.history.of(user) { LinkedHashMap() }[201] = 5003
        // Stores episode 5 under the user id followed by 201chapterNum; after the row is bound it
        // must still read 5, where decodeInt's default of 1 would show if the key had been
        // removed.
        MmkvHolder.mmkv().encode(user.id + "201chapterNum", 5) // what the player keeps
        val history = openFromMine(R.string.watch_history, WatchHistoryActivity::class.java)
        waitFor("row") { history.videoList.size == 1 }
        history.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        assertEquals(1, history.binding.recyclerView.childCount)
        assertEquals(5, MmkvHolder.mmkv().decodeInt(user.id + "201chapterNum", 1))
    }
}
