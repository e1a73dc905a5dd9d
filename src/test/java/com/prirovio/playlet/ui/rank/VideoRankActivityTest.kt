/*
 * Robolectric test for the video ranking screen, which pages VideoRankListFragments in a
 * ViewPager. page() finds a fragment by its adapter's rankType and returns the titles shown, or an
 * empty list while that page has no fragment, so waitFor simply keeps polling. The test switches
 * sort tabs and channels and checks both the pager position and the server's order.
 */
package com.prirovio.playlet.ui.rank

import app.adapter.VideoRankAdapter
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.BRIDE
import com.prirovio.playlet.fragment.home.GRANDMA
import com.prirovio.playlet.fragment.home.SON
import com.prirovio.playlet.fragment.home.WEDDING
import com.prirovio.playlet.fragment.paihang.VideoRankListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoRankActivityTest : WithServer() {

    /** The titles on the page of sort type [sortType]. */
    private fun page(activity: VideoRankActivity, sortType: Int): List<String> =
        activity.supportFragmentManager.fragments.filterIsInstance<VideoRankListFragment>()
            .map { it.binding.rvRank.adapter as VideoRankAdapter }
            .firstOrNull { it.rankType == sortType }?.data.orEmpty().map { it.name }

    @Test
    fun eachSortTabAndChannelShowsTheServersRanking() {
        val activity = Robolectric.buildActivity(VideoRankActivity::class.java).setup().get()
        waitFor("must-read ranking") { page(activity, 1) == listOf(BRIDE, SON, GRANDMA, WEDDING) }
        activity.binding.tvRenqi.performClick()
        // The popular tab moves the pager to index 1, whose adapter has rank type 2.
        assertEquals(1, activity.binding.viewPager.currentItem)
        waitFor("views ranking") { page(activity, 2) == listOf(BRIDE, GRANDMA, SON, WEDDING) }
        activity.binding.tvMal.performClick()
        // Choosing a channel sends the pager back to index 0.
        assertEquals(0, activity.binding.viewPager.currentItem)
        // The male channel drops BRIDE and WEDDING from both loaded sorts and keeps each sort's
        // own order.
        waitFor("male channel") { page(activity, 1) == listOf(SON, GRANDMA) && page(activity, 2) == listOf(GRANDMA, SON) }
        activity.binding.tvFemal.performClick()
        activity.binding.tvEnd.performClick()
        // The finished tab is pager index 5, whose adapter has rank type 6.
        assertEquals(5, activity.binding.viewPager.currentItem)
        waitFor("female finished") { page(activity, 6) == listOf(BRIDE) }
    }
}
