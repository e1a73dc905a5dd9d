/*
 * Robolectric tests of four list screens run against the test server's store. check opens a screen
 * and waits for its titles. It then changes the store, pulls to refresh and waits for the new
 * titles. Each test passes the screen class, how to reach its list and refresh layout, and the
 * title orders expected before and after the change.
 */
package com.prirovio.playlet.ui

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.BRIDE
import com.prirovio.playlet.fragment.home.GRANDMA
import com.prirovio.playlet.fragment.home.SON
import com.prirovio.playlet.fragment.home.WEDDING
import com.prirovio.playlet.fragment.home.titles
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home tab's "more" screens: each shows the server's list and reloads it on pull to refresh. */
@RunWith(RobolectricTestRunner::class)
class VideoListsTest : WithServer() {

    private fun <A : Activity> check(
        screen: Class<A>, views: (A) -> Pair<RecyclerView, SmartRefreshLayout>,
        shown: List<String>, change: () -> Unit, afterRefresh: List<String>,
    ) {
        val (list, refresh) = views(Robolectric.buildActivity(screen).setup().get())
        waitFor("list") { titles(list) == shown }
        change()
        refresh.autoRefresh()
        // Each poll advances the main looper clock by 50 ms so delayed refresh work runs; without
        // that the refreshed titles might never appear.
        waitFor("refreshed list") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); titles(list) == afterRefresh }
    }

    /**
     * Fails unless exactly one stored video has that id.
     */
    private fun video(id: Int) = server.store.videos.single { it.video_id == id }

    /**
     * Setting video 201's finish to 1 adds BRIDE in front of the two titles shown before.
     */
    @Test
    fun hotListsDramasOnAir() = check(
        ReBoActivity::class.java, { it.binding.recyclerView to it.binding.refreshLayout },
        listOf(SON, WEDDING), { video(201).finish = 1 }, listOf(BRIDE, SON, WEDDING),
    )

    /**
     * Raising video 204's views to 50000 moves WEDDING from last to first, and the others keep
     * their order.
     */
    @Test
    fun trendingRanksByViews() = check(
        ReJuActivity::class.java, { it.binding.recyclerView to it.binding.refreshLayout },
        listOf(BRIDE, GRANDMA, SON, WEDDING), { video(204).total_views = 50000 }, listOf(WEDDING, BRIDE, GRANDMA, SON),
    )

    /**
     * Raising video 202's favourites to 9999 moves SON to the front.
     */
    @Test
    fun followingRanksByFavourites() = check(
        ZaiZhuiActivity::class.java, { it.binding.recyclerView to it.binding.refreshLayout },
        listOf(BRIDE, GRANDMA, SON, WEDDING), { video(202).total_favors = 9999 }, listOf(SON, BRIDE, GRANDMA, WEDDING),
    )

    /**
     * Removing video 201 from the store drops BRIDE, and the rest keep their order.
     */
    @Test
    fun featuredRanksByMustRead() = check(
        JingXuanActivity::class.java, { it.binding.recyclerView to it.binding.refreshLayout },
        listOf(BRIDE, SON, GRANDMA, WEDDING), { server.store.videos.remove(video(201)) }, listOf(SON, GRANDMA, WEDDING),
    )
}
