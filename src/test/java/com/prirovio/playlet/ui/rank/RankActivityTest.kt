/*
 * Robolectric test for the novel ranking screen, where each sort type has its own
 * RankListFragment, found by its sort_type argument. After each tab or channel switch the test
 * reads the book ids from that fragment's adapter and compares them with the server's order. It
 * also checks that tapping a row starts the detail page with that book's novel_id.
 */
package com.prirovio.playlet.ui.rank

import app.adapter.NovelRankAdapter
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.paihang.RankListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankActivityTest : WithServer() {

    @Test
    fun eachSortAndChannelShowsServerRanking() {
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // Picks the fragment whose sort_type argument equals sort; the list is looked up again on
        // every call.
        fun list(sort: Int) = activity.supportFragmentManager.fragments.filterIsInstance<RankListFragment>()
            .first { it.requireArguments().getInt("sort_type") == sort }.binding.rvList
        fun ranking(sort: Int) = list(sort).adapter.let { (it as NovelRankAdapter).data.map { book -> book.book_id } }
        waitFor("must-read ranking") { ranking(1) == listOf(101, 102, 103, 104) }
        // Row 1 of the must-read ranking is book 102, which becomes the started intent's novel_id.
        list(1).apply { measure(0, 0); layout(0, 0, 1080, 20000) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(102, shadowOf(activity).nextStartedActivity.getIntExtra("novel_id", 0))
        activity.binding.tvRenqi.performClick()
        waitFor("popular ranking") { ranking(2) == listOf(103, 104, 101, 102) }
        activity.binding.tvMal.performClick()
        // The channel and finished filters narrow the lists: male leaves 101 and 102, male
        // finished leaves 101, and female finished leaves 104.
        waitFor("male must-read") { ranking(1) == listOf(101, 102) }
        activity.binding.tvEnd.performClick()
        waitFor("male finished") { ranking(6) == listOf(101) }
        activity.binding.tvFemal.performClick()
        waitFor("female finished") { ranking(6) == listOf(104) }
    }
}
