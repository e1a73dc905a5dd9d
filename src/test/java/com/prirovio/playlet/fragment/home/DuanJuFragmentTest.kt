/*
 * Tests the short-drama tab of MainActivity against the server's seeded dramas. titles() reads the
 * titles from a list's ListAdapter, and extraVideos() adds finished dramas with ids from 401 that
 * sort after the seeded ones. The daily sign dialog is marked seen before each test. One test
 * checks every section, the rank strip and load-more on the for-you list. The other checks that
 * each More link opens its own screen and that a tapped drama opens the player.
 */
package com.prirovio.playlet.fragment.home

import android.os.Looper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RankAdapter
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.JingXuanActivity
import com.prirovio.playlet.ui.ReBoActivity
import com.prirovio.playlet.ui.ReJuActivity
import com.prirovio.playlet.ui.ZaiZhuiActivity
import com.prirovio.playlet.ui.rank.VideoRankActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.Video
import java.time.Duration

/**
 * Titles of the seeded dramas, as the section assertions expect them.
 */
const val BRIDE = "Second Chance Bride"
const val SON = "The Debt Collector's Son"
const val GRANDMA = "Grandma Runs the Company"
const val WEDDING = "Wrong Wedding, Right Groom"

/** The titles a drama list shows. */
@Suppress("UNCHECKED_CAST")
fun titles(list: RecyclerView) = (list.adapter as ListAdapter<VideoInfo, *>).currentList.map { it.name }

/** Finished dramas that rank after the seeded ones in every order. */
fun extraVideos(count: Int) = (1..count).map { Video(video_id = 400 + it, name = "Extra $it", category_id = 14, finish = 2) }

@RunWith(RobolectricTestRunner::class)
class DuanJuFragmentTest : WithServer() {

    /**
     * Records today's sign date, so the daily sign dialog is treated as seen and doesn't cover the
     * tab.
     */
    @Before
    fun noSignPopup() = DaySignDialog.saveSignDate()

    /**
     * Returns the new MainActivity together with the DuanJuFragment shown on the short-drama tab.
     */
    private fun dramaTab() = tab<DuanJuFragment>(MainActivity.TAB_SHORT_DRAMA)

    @Test
    fun showsServerBannersAndSectionsAndLoadsNextForYouPage() {
        // With 10 extras the for-you list has 14 dramas: page one shows 12 and the next page adds
        // 2, ending with Extra 10.
        server.store.videos += extraVideos(10)
        val fragment = dramaTab().second
        val tab = fragment.binding
        // The sections load separately, so the wait covers all of them plus the banner's adapter.
        waitFor("sections") { titles(tab.rvZaizhui).isNotEmpty() && titles(tab.rvForYou).size == 12 && tab.banner.adapter != null }
        // The banner's own item count must be 3.
        assertEquals(3, tab.banner.adapter.realCount)
        assertEquals(listOf(BRIDE, SON, GRANDMA, WEDDING), titles(tab.rvJingxuan).take(4))
        // This section lists only two of the seeded dramas.
        assertEquals(listOf(SON, WEDDING), titles(tab.rvRebo))
        assertEquals(listOf(BRIDE, GRANDMA, SON, WEDDING), titles(tab.rvReju).take(4))
        assertEquals(listOf(BRIDE, GRANDMA, SON, WEDDING), titles(tab.rvZaizhui).take(4))
        val rank = fragment.childFragmentManager.fragments.filterIsInstance<VideoHomeRankListFragment>().single()
        // The rank strip lives in a child fragment and loads on its own, so it needs its own wait.
        waitFor("rank strip") { (rank.binding.rvRank.adapter as RankAdapter).data.map { it.name }.take(4) == listOf(BRIDE, GRANDMA, SON, WEDDING) }
        tab.refreshLayout.autoLoadMore()
        // idleFor moves the looper clock ahead 50 ms on each poll, so delayed posts from the
        // load-more run too.
        waitFor("second page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); titles(tab.rvForYou).size == 14 }
        assertEquals("Extra 10", titles(tab.rvForYou).last())
    }

    @Test
    fun eachMoreOpensItsListAndADramaOpensThePlayer() {
        val (main, fragment) = dramaTab()
        val tab = fragment.binding
        listOf(
            tab.tvJingxuanMore to JingXuanActivity::class.java, tab.tvReboMore to ReBoActivity::class.java,
            tab.tvRejuMore to ReJuActivity::class.java, tab.tvZaizhuiMore to ZaiZhuiActivity::class.java,
            tab.tvRankMore to VideoRankActivity::class.java,
        ).forEach { (more, screen) ->
            more.performClick()
            // Each click starts its screen at once; reading nextStartedActivity removes it from
            // the queue, so every check sees only its own intent.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // A view holder exists only once the list has data and has been laid out.
        waitFor("for-you list") { tab.rvForYou.findViewHolderForAdapterPosition(0) != null }
        tab.rvForYou.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = shadowOf(main).nextStartedActivity
        assertEquals("com.prirovio.playlet.ui.VideoPlayerActivity", player.component!!.className)
        // The first for-you drama has video_id 201.
        assertEquals(201, player.getIntExtra("video_id", 0))
    }
}
