package com.prirovio.playlet.ui.rank

import app.adapter.NovelRankAdapter
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.paihang.RankListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankActivityTest : WithServer() {

    @Test
    fun eachSortAndChannelShowsServerRanking() {
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        fun ranking(sort: Int) = activity.supportFragmentManager.fragments.filterIsInstance<RankListFragment>()
            .first { it.requireArguments().getInt("sort_type") == sort }
            .binding.rvList.adapter.let { (it as NovelRankAdapter).data.map { book -> book.book_id } }
        waitFor("must-read ranking") { ranking(1) == listOf(101, 102, 103, 104) }
        activity.binding.tvRenqi.performClick()
        waitFor("popular ranking") { ranking(2) == listOf(103, 104, 101, 102) }
        activity.binding.tvMal.performClick()
        waitFor("male must-read") { ranking(1) == listOf(101, 102) }
        activity.binding.tvEnd.performClick()
        waitFor("male finished") { ranking(6) == listOf(101) }
        activity.binding.tvFemal.performClick()
        waitFor("female finished") { ranking(6) == listOf(104) }
    }
}
