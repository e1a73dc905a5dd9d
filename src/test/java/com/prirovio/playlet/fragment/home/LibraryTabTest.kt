/*
 * Tests the library side of MainActivity against the server's seeded novels. It covers the
 * recommend page, the channel page and its 18+ row, and the category filters. main() builds
 * MainActivity and shows a tab, and child() finds a page one level down among the tab fragments'
 * children. reports() records the range notifications an adapter sends, so the load-more tests can
 * check that page two updates only the rows it touches.
 */
package com.prirovio.playlet.fragment.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeAdapter2
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.xiaoshuo.PowerFulListFragment
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.forbid.Forbid18Activity
import np.ItemCategoryTypeBinding
import delegate.BindingViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.Novel

@RunWith(RobolectricTestRunner::class)
class LibraryTabTest : WithServer() {

    @Before
    fun signSeen() = DaySignDialog.saveSignDate() // today's home popup was seen

    /**
     * Idling commits the tab's fragment transactions before the caller looks for fragments.
     */
    private fun main(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(tab)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Searches only the children of top-level fragments; first() throws if no fragment matches.
     */
    private inline fun <reified F> MainActivity.child(): F = supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().first()

    /** What [adapter] tells its list from now on of rows changed and inserted ("changed start+count"). */
    private fun reports(adapter: RecyclerView.Adapter<*>) = mutableListOf<String>().also { log ->
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only range changes and inserts are logged. A full notifyDataSetChanged logs nothing,
            // so a refresh of the whole list would fail the equality check.
            override fun onItemRangeChanged(start: Int, count: Int) { log += "changed $start+$count" }
            override fun onItemRangeInserted(start: Int, count: Int) { log += "inserted $start+$count" }
        })
    }

    @Test
    fun recommendPageShowsServerSectionsAndLoadsNextPage() {
        // Eight extras with ids 200 to 207 and scores from 1.0 to 1.7; it = 3 gives 1.3.
        repeat(8) { server.store.novels.add(Novel(book_id = 200 + it, name = "Extra $it", score = 1.0 + it / 10.0)) }
        val page = main(MainActivity.TAB_LIBRARY).child<RecommendFragment>()
        val items = page.binding.rvList.adapter as app.adapter.HomeAdapter
        // The first for-you page gives the adapter 15 rows.
        waitFor("for-you page 1") { items.items.size == 15 }
        assertEquals(listOf(1, 2, 3, 8, 4), items.items.take(5).map { it.datatype })
        // An UNSPECIFIED measure and a 20000-pixel-tall layout lay out every row, so each position
        // has a view holder.
        page.binding.rvList.measure(0, 0); page.binding.rvList.layout(0, 0, 1080, 20000)
        val banner = (page.binding.rvList.findViewHolderForAdapterPosition(0) as itemview.ItemViewHolder).getViewDataBinding<np.ItemHomeBannerBinding>().banner
        // The banner shows the server's books in the order 103, 104, 101.
        assertEquals(listOf(103, 104, 101), (0 until banner.realCount).map { (banner.adapter.getData(it) as com.prirovio.playlet.entity.HomeBannerInfo).book_id })
        assertEquals(listOf(101, 102, 103, 104), items.items[2].list!!.take(4).map { it.book_id })
        assertEquals(listOf(103), items.items[3].list!!.map { it.book_id })
        assertEquals(103, items.items[5].book_id)
        // The observer is registered after page one, so only page two's notifications are logged.
        val reported = reports(items)
        page.binding.refreshLayout.autoLoadMore()
        waitFor("for-you page 2") { items.items.size == 17 }
        assertEquals("Extra 0", items.items.last().name)
        // The old last row is bound again (it loses its rounded corners), the new ones are inserted.
        assertEquals(listOf("changed 14+1", "inserted 15+2"), reported)
    }

    @Test
    fun channelPageInsertsTheNextForYouPage() {
        // Nine extras fill the first channel page to 10 rows of datatype 0.
        repeat(9) { server.store.novels.add(Novel(book_id = 200 + it, name = "Extra $it")) }
        val channel = main(MainActivity.TAB_LIBRARY).child<ChannelFragment>()
        val adapter = channel.binding.rvList.adapter as HomeAdapter2
        waitFor("for-you page 1") { adapter.items.count { it.datatype == 0 } == 10 }
        // The index of the current last row, taken before the next page loads.
        val last = adapter.itemCount - 1
        val reported = reports(adapter)
        channel.binding.refreshLayout.autoLoadMore()
        // For example, 20 rows give last = 19: the next page must report "changed 19+1" and
        // "inserted 20+1".
        waitFor("for-you page 2") { adapter.itemCount == last + 2 }
        assertEquals(listOf("changed $last+1", "inserted ${last + 1}+1"), reported)
    }

    @Test
    fun adultRowMoreOpensForbid18WithServerList() {
        val main = main(MainActivity.TAB_LIBRARY)
        val channel = main.child<ChannelFragment>()
        val adapter = channel.binding.rvList.adapter as HomeAdapter2
        // The row with datatype 7 is the one whose More opens Forbid18Activity.
        waitFor("channel rows") { adapter.items.any { it.datatype == 7 } }
        channel.binding.rvList.measure(0, 0); channel.binding.rvList.layout(0, 0, 1080, 20000)
        val row = adapter.items.indexOfFirst { it.datatype == 7 }
        val holder = channel.binding.rvList.findViewHolderForAdapterPosition(row) as BindingViewHolder
        (holder.getViewDataBinding() as ItemCategoryTypeBinding).llMore.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Forbid18Activity::class.java.name, intent.component!!.className)
        // Built from the captured intent, so the screen gets the extras the row put in.
        val forbid = Robolectric.buildActivity(Forbid18Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = forbid.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PowerFulListFragment>().first()
        // The server's list for this screen holds a single book.
        waitFor("18+ list") { list.binding.rvList.adapter!!.itemCount == 1 }
        val book = (list.binding.rvList.adapter as base.BaseBindingAdapter<*>).data[0] as NovelInfo
        assertEquals(105, book.book_id)
        list.binding.rvList.apply { measure(0, 0); layout(0, 0, 1080, 20000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the book starts its screen with novel_id 105.
        assertEquals(105, shadowOf(forbid).nextStartedActivity.getIntExtra("novel_id", 0))
    }

    @Test
    fun categoryPageFiltersByChosenLabels() {
        val page = main(MainActivity.TAB_CATEGORY).supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        val books = page.binding.rvList.adapter as app.adapter.NovelCategoryAdapter
        // Four books appear before any filter is chosen.
        waitFor("all books") { books.data.size == 4 }
        val categories = (page.binding.llFilters.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).adapter as app.adapter.SelectableLabelAdapter
        val mystery = categories.data.first { it.title == "Mystery" }
        mystery.select = true
        // Sets the label as chosen and calls its listener directly, as a tap would, without laying
        // out the filter list.
        mystery.listener.selectListener(mystery)
        // Only book 101 is labelled Mystery.
        waitFor("mystery books") { books.data.map { it.book_id } == listOf(101) }
        val finish = (page.binding.llFilters.getChildAt(1) as androidx.recyclerview.widget.RecyclerView).adapter as app.adapter.SelectableLabelAdapter
        // The option with id 1 in the second filter row. It is chosen on top of Mystery, and the
        // two filters combine until no book remains.
        val ongoing = finish.data.first { it.id == 1 }
        ongoing.select = true
        ongoing.listener.selectListener(ongoing)
        waitFor("no ongoing mystery") { books.data.isEmpty() }
    }
}
