/*
 * Tests the VIP and coin record screens, whose lists load 20 rows per page. Data is put into the
 * test server's store directly or made through the app's own API calls via send. The test then
 * opens the record activity and compares rows with the store, newest first. loadMore drives the
 * refresh layout's animation to fetch the rows past the first page. The coin record test builds
 * one history of top-ups, novel and video purchases, sign rewards and a task reward, then checks
 * each of the four tabs.
 */
package com.prirovio.playlet.ui

import android.os.Looper
import android.view.View
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.record.ConsumeListFragment
import com.prirovio.playlet.fragment.record.RechargeListFragment
import com.prirovio.playlet.fragment.record.RecordListFragment
import com.prirovio.playlet.fragment.record.RewardListFragment
import com.prirovio.playlet.fragment.record.VideoConsumeListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.Chapter
import playlet.server.Order
import playlet.server.User
import playlet.server.drama
import playlet.server.orders
import playlet.server.didTask
import playlet.server.welfare
import playlet.server.welfareToday
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecordsTest : WithServer() {

    @Test
    fun vipRecordsShowEmptyWhenNothingWasBought() {
        signIn()
        val activity = Robolectric.buildActivity(VipRecordActivity::class.java).setup().get()
        waitFor("empty view") { activity.binding.emptyView.visibility == View.VISIBLE }
        // With no paid VIP orders the adapter stays empty and the empty view shows.
        assertEquals(0, activity.adapter.itemCount)
    }

    /** Runs the refresh layout's animated load-more until [done] holds. */
    private fun loadMore(refresh: SmartRefreshLayout, done: () -> Boolean) {
        refresh.autoLoadMore()
        // Each poll advances the main looper 50 ms so the animated load-more can finish.
        waitFor("next page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }
    }

    /** [count] orders of [goodsType] goods, paid on the server (a test's own call). */
    private fun paidOrders(user: User, goodsType: Int, count: Int) = repeat(count) {
        // The order numbers are o0, o1 and so on, all for the first goods of the given type. pay()
        // marks each one paid before it is stored.
        val order = Order("o$it", user.id, server.store.goods.first { g -> g.goods_type == goodsType }, 3).apply { pay() }
        server.store.orders[order.order_no] = order
    }

    @Test
    fun vipRecordsLoadMoreAndShowWhenEachWasPaid() {
        paidOrders(signIn(), 2, 23)
        val activity = Robolectric.buildActivity(VipRecordActivity::class.java).setup().get()
        waitFor("first page") { activity.adapter.itemCount == 20 }
        // The newest order, the last one stored, comes first in the list.
        assertEquals(server.store.orders.values.last().time, activity.adapter.getItems()[0].create_time)
        loadMore(activity.binding.refreshLayout) { activity.adapter.itemCount == 23 }
    }

    /** Sends [service] with [args] as the app does, through its API, and waits for the reply. */
    private fun send(call: PlayletApi.(String) -> Observable<*>, service: String, vararg args: Pair<String, Int>) {
        var replied = false
        // Every argument value is sent as a string; the service name picks the endpoint, and call
        // is the matching API method.
        val data = PlayletRequestArgs.create(service).apply { args.forEach { (key, value) -> add(key, value.toString()) } }.build()
        ApiClient.create(PlayletApi::class.java).call(data).subscribe { replied = true }
        waitFor(service) { replied }
    }

    @Test
    fun coinRecordsListSpendingAndRewardsAsTheyHappenedNewestFirst() {
        val user = signIn(5000)
        // This adds 22 chapters of book 101 with ids 2001 to 2022 and prices 20 + (it % 3) * 25.
        // That gives 20, 45 and 70 coins in turn.
        repeat(22) { server.store.chapters += Chapter(2001 + it, 101, 5 + it, "Extra ${it + 1}", "", 20 + it % 3 * 25) }
        send(PlayletApi::novelSectionSinglePurchase, "App.NovelSection.SinglePurchase", "chapter_id" to 1003)
        // Buying 23 chapters from 1004 takes 1004 and 2001 to 2022. With 1003 bought before it,
        // the novel tab has 24 rows.
        send(PlayletApi::novelSectionMultiplePurchase, "App.NovelSection.MultiplePurchase", "book_id" to 101, "chapter_id" to 1004, "num" to 23)
        send(PlayletApi::mediaEpisodeSingleAcquisition, "App.MediaEpisode.SingleAcquisition", "chapter_id" to 5004)
        send(PlayletApi::mediaEpisodeSingleAcquisition, "App.MediaEpisode.SingleAcquisition", "chapter_id" to 5010)
        // Auto-buy for drama 201 makes the details call for episode 5005 buy it.
        server.store.drama.autoBuyVideos[user.id] = linkedSetOf(201)
        send(PlayletApi::mediaEpisodeDetails, "App.MediaEpisode.Details", "id" to 5005) // bought by auto-buy
        // This adds 21 top-ups, one more than a page, so the tab needs load-more.
        paidOrders(user, 1, 21)
        repeat(9) {
            // Setting the last sign to yesterday before each login makes every login the next
            // streak day, which gives nine sign rewards.
            user.welfare.lastSign = welfareToday().minusDays(1) // signed yesterday: the streak goes on
            send(PlayletApi::clientLoginAction, "App.ClientLogin.Action")
        }
        user.didTask(1)
        send(PlayletApi::clientTaskCollectReward, "App.ClientTask.CollectReward", "task_id" to 1)

        val activity = Robolectric.buildActivity(JingBiRecordActivity::class.java).setup().get()
        /** Shows tab [index] with its [total] rows: a first page of 20, then load-more brings the rest. */
        fun <F : RecordListFragment<*, *, *>> tab(index: Int, type: Class<F>, total: Int): F {
            activity.binding.viewPager.setCurrentItem(index, false)
            // The pager's tab fragment is waited for first, because it may not exist right after
            // the page change.
            waitFor("tab $index") { activity.supportFragmentManager.fragments.any { type.isInstance(it) } }
            val tab = activity.supportFragmentManager.fragments.filterIsInstance(type).single()
            waitFor("first page") { tab.adapter.itemCount == minOf(total, 20) }
            // A second page is fetched only when the total exceeds the first page of 20.
            if (total > 20) loadMore(tab.requireView().findViewById(R.id.refresh_layout)) { tab.adapter.itemCount == total }
            return tab
        }
        // Record times begin with today's date followed by a space.
        val today = "${welfareToday()} "

        val topUps = tab(0, RechargeListFragment::class.java, 21)
        assertEquals(server.store.orders.values.last().time, topUps.adapter.getItems()[0].create_time)
        assertTrue(topUps.adapter.getItems()[0].create_time.startsWith(today))

        val novels = tab(1, ConsumeListFragment::class.java, 24).adapter.getItems()
        // The novel rows are expected in reverse purchase order: 2022 down to 2001, then 1004,
        // then 1003.
        val chapters = (listOf(1003, 1004) + (2001..2022)).reversed().map { id -> server.store.chapters.first { it.id == id } }
        assertEquals(chapters.map { it.title to it.coins }, novels.map { it.chapter_title to it.coins })
        assertTrue(novels.all { it.create_time.startsWith(today) })

        val videos = tab(2, VideoConsumeListFragment::class.java, 3).adapter.getItems()
        // Episode 5005 was bought last, by auto-buy, so it comes first.
        assertEquals(listOf(5005, 5010, 5004).map { id -> server.store.episodes.first { it.id == id }.title }, videos.map { it.chapter_title })
        // Each of these episodes costs 20 coins.
        assertTrue(videos.all { it.coins == 20 && it.create_time.startsWith(today) })

        val rewards = tab(3, RewardListFragment::class.java, 10).adapter.getItems()
        val task = server.store.tasks.first { it.id == 1 }
        // The task reward comes first, then sign days 9 down to 1. Day n pays the nth value of the
        // list, so day 7 pays 30 and day 8 pays 5 again.
        assertEquals(listOf(task.title_en to task.coins) + (9 downTo 1).map { "Sign-in day $it" to listOf(5, 5, 10, 10, 15, 15, 30, 5, 5)[it - 1] },
            rewards.map { it.title to it.coins })
        assertTrue(rewards.all { it.create_time.startsWith(today) })
    }
}
