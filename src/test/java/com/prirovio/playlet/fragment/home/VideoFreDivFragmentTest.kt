/*
 * Drives the short-drama tab's category page against the test server and checks how each filter
 * row reshapes the drama list. The test seeds eight extra videos so the list spans two pages, then
 * opens the page from the tab header and checks paging. It then applies category, finish state,
 * sort order and pay type filters in turn. The list reloads asynchronously after every label pick,
 * so each pick is followed by a wait on the list's titles rather than a direct assert.
 */
package com.prirovio.playlet.fragment.home

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectableLabelAdapter
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.WithServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoFreDivFragmentTest : WithServer() {

    /**
     * Marks today's sign popup as already seen, so the daily sign dialog cannot cover the tabs
     * during the test.
     */
    @Before
    fun noSignPopup() = DaySignDialog.saveSignDate()

    /** Taps the label titled [title] in a filter row. */
    private fun pick(row: RecyclerView, title: String) {
        // The position comes from the adapter's own data, so the label must exist there. The row
        // must also be laid out, because findViewHolderForAdapterPosition only finds bound
        // holders.
        val position = (row.adapter as SelectableLabelAdapter).data.indexOfFirst { it.title == title }
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun labelsNarrowTheListAndAllClearsBack() {
        server.store.videos += extraVideos(8)
        val (_, tab) = tab<DuanJuFragment>(MainActivity.TAB_SHORT_DRAMA)
        tab.binding.tvTabCategory.performClick()
        // The category page is a child fragment of the tab, so it is looked up in the tab's child
        // fragment manager; single() fails on zero or several matches.
        val page = tab.childFragmentManager.fragments.filterIsInstance<VideoFreDivFragment>().single().binding
        val all = listOf(BRIDE, GRANDMA, SON, WEDDING)
        waitFor("first page") { titles(page.rvList).size == 10 }
        assertEquals(all, titles(page.rvList).take(4))
        page.refreshLayout.autoLoadMore()
        // Load-more is animated, so each poll advances the main looper by 50 ms until the second
        // page brings the list to 12 titles.
        waitFor("second page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); titles(page.rvList).size == 12 }

        pick(page.rvCategory, "Revenge")
        waitFor("Revenge only") { titles(page.rvList) == listOf(SON) }
        pick(page.rvCategory, "All")
        waitFor("every category") { titles(page.rvList).size == 10 }
        assertEquals(all, titles(page.rvList).take(4))

        // The filters stack: category is back on All, and Finished with the default sort puts
        // "Extra 1" third, after BRIDE and GRANDMA.
        pick(page.rvFinishType, "Finished")
        waitFor("finished, most watched first") { titles(page.rvList).take(3) == listOf(BRIDE, GRANDMA, "Extra 1") }
        pick(page.rvSortType, "Newest")
        waitFor("finished, newest first") { titles(page.rvList).take(2) == listOf(GRANDMA, BRIDE) }
        pick(page.rvPayType, "VIP")
        // VIP added on top of Finished and Newest leaves nothing to show.
        waitFor("no finished VIP drama") { titles(page.rvList).isEmpty() }
    }
}
