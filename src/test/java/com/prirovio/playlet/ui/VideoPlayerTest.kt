/*
 * Robolectric tests of the drama player opened from the home tab, run against the test server's
 * store. openDrama taps a drama in the for-you list, builds VideoPlayerActivity from the started
 * intent, and waits for a resumed episode page. The helpers then read which page is resumed, what
 * its VideoView plays and whether a pay sheet is up. The tests cover coin payment for locked
 * episodes, the auto-buy switch, the episode picker, following a drama, recreating the player and
 * the auto-buy manager, checking both the server store and UserSession.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.entity.AutoPayChapter
import com.prirovio.playlet.entity.AutoPayVideoChapter
import com.prirovio.playlet.fragment.home.DuanJuFragment
import com.prirovio.playlet.fragment.home.MineFragment
import com.prirovio.playlet.ui.auto.AutoPayManagerActivity
import com.prirovio.playlet.ui.auto.BookAutoPayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playlet.server.Episode
import playlet.server.User
import playlet.server.drama
import video.player.AutoPayManagerFragment
import video.player.ChapterBottomSheet
import video.player.VideoEpisodeFragment
import video.player.VideoPayBottomSheet
import video.player.VideoPlayerFragment

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest : WithServer() {

    /**
     * Runs before every test, saving the daily sign date before any screen opens.
     */
    @Before
    fun noSignPopup() = DaySignDialog.saveSignDate()

    /**
     * Holds the controller of the last opened player so a test can recreate it.
     */
    private lateinit var playerController: ActivityController<VideoPlayerActivity>

    /** Taps drama [videoId] in the home tab's for-you list (in id order from 201); returns the player once its episodes show. */
    private fun openDrama(videoId: Int): Pair<VideoPlayerActivity, VideoPlayerFragment> {
        val (main, tab) = tab<DuanJuFragment>(MainActivity.TAB_SHORT_DRAMA)
        val forYou = tab.binding.rvForYou
        // The list position is the id minus 201, so drama 204 is row 3. The wait lasts until that
        // row has been laid out.
        waitFor("for-you list") { forYou.findViewHolderForAdapterPosition(videoId - 201) != null }
        forYou.findViewHolderForAdapterPosition(videoId - 201)!!.itemView.performClick()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { playerController = it }.get()
        waitFor("episodes") { player.supportFragmentManager.fragments.any { it is VideoPlayerFragment } }
        val fragment = player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().single()
        // The episode pages are child fragments that appear later, so the player is returned only
        // once one of them is resumed.
        waitFor("page") { currentPage(fragment) != null }
        return player to fragment
    }

    private fun pager(fragment: VideoPlayerFragment) = fragment.requireView().findViewById<ViewPager2>(R.id.video_player_viewpager2)

    /**
     * ViewPager2 lets only the page on screen reach resumed, so the resumed episode fragment is
     * the current one. This is null while no page is resumed.
     */
    private fun currentPage(fragment: VideoPlayerFragment) =
        fragment.childFragmentManager.fragments.filterIsInstance<VideoEpisodeFragment>().firstOrNull { it.isResumed }

    private fun playing(fragment: VideoPlayerFragment) = shadowOf(currentPage(fragment)!!.videoView).videoPath

    private fun paySheet(fragment: VideoPlayerFragment) =
        fragment.childFragmentManager.fragments.filterIsInstance<VideoPayBottomSheet>().single()

    private fun sheetShows(fragment: VideoPlayerFragment, episode: Int) = fragment.childFragmentManager.fragments.any {
        it is VideoPayBottomSheet && it.isResumed && it.requireView().findViewById<TextView>(R.id.titleText).text == "Episode $episode"
    }

    /**
     * Paths are built for drama 201 only; for example, episode 4 is video/201/4.mp4 under the
     * server's base url.
     */
    private fun episodePlays(fragment: VideoPlayerFragment, episode: Int) =
        currentPage(fragment)?.videoView?.let { shadowOf(it).videoPath } == server.baseUrl + "video/201/$episode.mp4"

    /** Swipes drama 201 to locked episode 4, whose pay sheet shows, and taps its auto-buy toggle on (true) or off (false) per [toggles]. */
    private fun episodeFourSheet(fragment: VideoPlayerFragment, user: User, vararg toggles: Boolean): View {
        // Pager items count from 0, so item 3 is episode 4.
        pager(fragment).currentItem = 3
        waitFor("pay sheet") { sheetShows(fragment, 4) }
        val sheet = paySheet(fragment).requireView()
        for (on in toggles) {
            // For true the off view is tapped, and for false the on view. Each tap is awaited
            // until the server's auto-buy set for this user holds 201 or not, as asked.
            sheet.findViewById<View>(if (on) R.id.autoPayOff else R.id.autoPayOn).performClick()
            waitFor("auto-buy $on") { (201 in server.store.drama.autoBuyVideos[user.id].orEmpty()) == on }
        }
        return sheet
    }

    @Test
    fun autoBuyOnBuysTheNextLockedEpisodesWithoutTheSheet() {
        // Traced: 100 coins, and buying episode 4 by tap leaves 80. With auto-buy on, episodes 5
        // and 6 are bought on swiping at 20 each, leaving 40, with no sheet shown.
        val user = signIn(100)
        val (_, fragment) = openDrama(201)
        episodeFourSheet(fragment, user, true).findViewById<View>(R.id.coinPayButton).performClick()
        waitFor("episode 4") { user.coins == 80 && episodePlays(fragment, 4) }
        for (episode in 5..6) {
            pager(fragment).currentItem = episode - 1
            waitFor("episode $episode") { episodePlays(fragment, episode) }
        }
        assertEquals(40, user.coins)
        // Drama 201's episodes have ids of 5000 plus their number, so 5004 to 5006 are episodes 4
        // to 6.
        assertEquals(setOf(5004, 5005, 5006), server.store.drama.bought[user.id])
        assertTrue(fragment.childFragmentManager.fragments.none { it is VideoPayBottomSheet })
        // The session stores the balance as a string.
        waitFor("balance") { UserSession.getUserInfo().coins == "40" }
    }

    @Test
    fun autoBuyWithTooFewCoinsShowsTheSheet() {
        val user = signIn(10)
        // Auto-buy is switched on in the store directly. With 10 coins, below the 20 an episode
        // costs in these tests, the sheet still shows and nothing is bought.
        server.store.drama.autoBuyVideos[user.id] = linkedSetOf(201)
        episodeFourSheet(openDrama(201).second, user)
        assertEquals(10, user.coins)
        assertTrue(server.store.drama.bought[user.id].isNullOrEmpty())
    }

    @Test
    fun autoBuySwitchedOffAgainShowsTheSheet() {
        val user = signIn(100)
        val (_, fragment) = openDrama(201)
        // Auto-buy is switched on and then off before paying by hand. After 100 − 20 = 80 coins,
        // episode 5 asks again and the balance stays 80.
        episodeFourSheet(fragment, user, true, false).findViewById<View>(R.id.coinPayButton).performClick()
        waitFor("episode 4") { user.coins == 80 && episodePlays(fragment, 4) }
        pager(fragment).currentItem = 4
        waitFor("pay sheet") { sheetShows(fragment, 5) }
        assertEquals(80, user.coins)
    }

    @Test
    fun openingADramaPlaysEpisodeOneAndSwipingRecordsEpisodeTwo() {
        val user = signIn(0)
        val (player, fragment) = openDrama(201)
        val view = fragment.requireView()
        assertEquals("Second Chance Bride", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(server.baseUrl + "video/201/1.mp4", playing(fragment))
        pager(fragment).currentItem = 1
        // The position argument counts from 0, so 1 is episode 2.
        waitFor("episode 2") { currentPage(fragment)?.requireArguments()?.getInt("position") == 1 }
        assertEquals(server.baseUrl + "video/201/2.mp4", playing(fragment))
        // The label joins the num string, the number and the ji string.
        assertEquals(player.getString(R.string.num) + 2 + player.getString(R.string.ji), view.findViewById<TextView>(R.id.tv_num2).text.toString())
        // Watching episode 2 records its id 5002 as drama 201's history.
        waitFor("history") { server.store.drama.history[user.id]?.get(201) == 5002 }
    }

    @Test
    fun pickerListsPagesOfThirtyAndJumps() {
        signIn(0)
        // The 35 extra episodes bring drama 204 to 41, so the picker has two pages: 30 on the
        // first and 41 − 30 = 11 on the second.
        server.store.episodes.addAll((1..35).map { Episode(9000 + it, 204, 100 + it, "Extra $it", "video/204/x.mp4") })
        val (_, fragment) = openDrama(204)
        fragment.requireView().findViewById<View>(R.id.showVideosLayout).performClick()
        waitFor("picker") { fragment.parentFragmentManager.fragments.any { it is ChapterBottomSheet && it.isResumed } }
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<ChapterBottomSheet>().single()
        val pages = sheet.requireView().findViewById<ViewPager2>(R.id.episode_pages)
        assertEquals(2, pages.adapter!!.itemCount)
        pages.currentItem = 1
        waitFor("page 2") { sheet.childFragmentManager.fragments.any { it.isResumed && it.requireArguments().getInt("position") == 1 } }
        val grid = sheet.childFragmentManager.fragments.single { it.isResumed }.requireView() as RecyclerView
        assertEquals(41 - 30, grid.adapter!!.itemCount)
        // Measuring and laying out the grid creates its view holders. Row 2 of page 2 is item 30 +
        // 2 = 32, which the player pager jumps to.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(32, pager(fragment).currentItem)
        waitFor("picker closed") { !sheet.isAdded }
    }

    @Test
    fun lockedEpisodeIsBoughtWithEnoughCoins() {
        // With 30 coins, buying episode 4 for 20 leaves 10, and the page then plays it.
        val user = signIn(30)
        val (_, fragment) = openDrama(201)
        episodeFourSheet(fragment, user).findViewById<View>(R.id.coinPayButton).performClick()
        waitFor("bought") { user.coins == 10 && 5004 in server.store.drama.bought[user.id].orEmpty() }
        waitFor("playing") { currentPage(fragment)?.videoView?.let { shadowOf(it).videoPath } == server.baseUrl + "video/201/4.mp4" }
        waitFor("balance") { UserSession.getUserInfo().coins == "10" }
    }

    @Test
    fun lockedEpisodeWithTooFewCoinsOpensCoinShop() {
        val user = signIn(5)
        val (player, fragment) = openDrama(201)
        episodeFourSheet(fragment, user).findViewById<View>(R.id.coinPayButton).performClick()
        // 5 coins are too few for the episode, so paying starts JinBiActivity, and neither the
        // balance nor the bought set changes.
        assertEquals(JinBiActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        assertEquals(5, user.coins)
        assertTrue(server.store.drama.bought[user.id].isNullOrEmpty())
    }

    @Test
    fun followUnfollowAndLeavingAsks() {
        val user = signIn(0)
        val (player, fragment) = openDrama(202)
        // One view toggles following: taps alternate between adding 202 to the shelf and removing
        // it, and the label follows each change.
        val follow = fragment.requireView().findViewById<View>(R.id.layout_zhuiju)
        follow.performClick()
        waitFor("followed") { 202 in server.store.drama.shelf[user.id].orEmpty() }
        waitFor("label") { fragment.requireView().findViewById<TextView>(R.id.tvZhuiju).text == player.getString(R.string.zhuiju_true) }
        follow.performClick()
        waitFor("unfollowed") { 202 !in server.store.drama.shelf[user.id].orEmpty() }
        waitFor("label back") { fragment.requireView().findViewById<TextView>(R.id.tvZhuiju).text == player.getString(R.string.zhuiju) }
        // After unfollowing, back shows a dialog. Its add-to-shelf choice puts the drama on the
        // shelf and finishes the player.
        fragment.requireView().findViewById<View>(R.id.videoBackLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.drc_add_video_shelf).performClick()
        waitFor("on shelf") { 202 in server.store.drama.shelf[user.id].orEmpty() && player.isFinishing }
    }

    @Test
    fun refusedFollowClosesTheProgressDialog() {
        val user = signIn(0)
        val (_, fragment) = openDrama(202)
        // The shelf already holding 202 makes the server refuse the follow. The progress dialog
        // shown on the tap must close once the refusal toast appears.
        server.store.drama.shelf[user.id] = linkedSetOf(202) // followed meanwhile on another device
        fragment.requireView().findViewById<View>(R.id.layout_zhuiju).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "追劇失敗Already following" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun recreatedPlayerShowsTheSameEpisodeAgain() {
        signIn(0)
        val (_, fragment) = openDrama(201)
        pager(fragment).currentItem = 1
        waitFor("episode 2") { episodePlays(fragment, 2) }
        // recreate() destroys and rebuilds the activity as a configuration change would, and the
        // new fragment must come back on episode 2.
        val player = playerController.recreate().get()
        waitFor("player again") { player.supportFragmentManager.fragments.any { it is VideoPlayerFragment } }
        val again = player.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().single()
        waitFor("episode 2 again") { episodePlays(again, 2) }
        assertEquals("Second Chance Bride", again.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun autoBuyManagementListsAndSwitchesOff() {
        val user = signIn(0)
        server.store.drama.autoBuyVideos[user.id] = linkedSetOf(201, 203)
        server.store.drama.autoBuyBooks[user.id] = linkedSetOf(101)
        // The app's local auto-pay table holds a drama row and a book row for the same id 201, so
        // switching the drama off must leave the book row's flag at 1.
        val local = MyApplication.instance().autoPayDao()
        local.insert(AutoPayVideoChapter(201, 1))
        local.insert(AutoPayChapter(201, 1)) // a book of the same id keeps its own switch
        val (main, mine) = tab<MineFragment>(MainActivity.TAB_MINE)
        val entries = mine.binding.entryList
        // The manager entry is found among the list's rows by its text, not by position.
        val text = main.getString(R.string.auto_pay_manager)
        (0 until entries.childCount).map { entries.getChildAt(it) as TextView }.single { it.text == text }.performClick()
        val manager = Robolectric.buildActivity(AutoPayManagerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val videos = { manager.supportFragmentManager.fragments.filterIsInstance<AutoPayManagerFragment>().single() }
        // Dramas 201 and 203 are on auto-buy in the store, so the drama list must reach 2 items.
        waitFor("dramas") { manager.supportFragmentManager.fragments.any { it is AutoPayManagerFragment } && videos().adapter!!.itemCount == 2 }
        val list = videos().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // The first row's switch turns off drama 201: the server must keep only 203, and the local
        // drama row must go.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.autopay_switch).performClick()
        waitFor("drama off") { server.store.drama.autoBuyVideos[user.id] == setOf(203) && local.findVideoId(201) == null }
        assertEquals(1, local.findId(201).isAuto())
        // Page 1 is the books list, whose one item is book 101.
        manager.binding.viewPager.currentItem = 1
        waitFor("books") {
            manager.supportFragmentManager.fragments.filterIsInstance<BookAutoPayFragment>().singleOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 1
        }
    }
}
