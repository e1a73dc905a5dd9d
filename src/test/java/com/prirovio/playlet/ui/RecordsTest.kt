package com.prirovio.playlet.ui

import android.os.Looper
import android.view.View
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.record.ConsumeListFragment
import com.prirovio.playlet.fragment.record.RechargeListFragment
import com.prirovio.playlet.fragment.record.RecordListFragment
import com.prirovio.playlet.fragment.record.RewardListFragment
import com.prirovio.playlet.fragment.record.VideoConsumeListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.Order
import playlet.server.User
import playlet.server.boughtChapters
import playlet.server.drama
import playlet.server.orders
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
        assertEquals(0, activity.adapter.itemCount)
    }

    /** Runs the refresh layout's animated load-more until [done] holds. */
    private fun loadMore(refresh: SmartRefreshLayout, done: () -> Boolean) {
        refresh.autoLoadMore()
        waitFor("next page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }
    }

    /** [count] orders of [goodsType] goods, paid on the server (a test's own call). */
    private fun paidOrders(user: User, goodsType: Int, count: Int) = repeat(count) {
        val order = Order("o$it", user.id, server.store.goods.first { g -> g.goods_type == goodsType }, 3).apply { pay() }
        server.store.orders[order.order_no] = order
    }

    @Test
    fun vipRecordsLoadMoreAndShowWhenEachWasPaid() {
        paidOrders(signIn(), 2, 23)
        val activity = Robolectric.buildActivity(VipRecordActivity::class.java).setup().get()
        waitFor("first page") { activity.adapter.itemCount == 20 }
        assertEquals(server.store.orders.values.last().time, activity.adapter.getItems()[0].create_time)
        loadMore(activity.binding.refreshLayout) { activity.adapter.itemCount == 23 }
    }

    @Test
    fun coinRecordsListSpendingAndRewardsWithPaging() {
        val user = signIn()
        val chapter = server.store.chapters.first { it.coins > 0 }
        repeat(25) { user.boughtChapters.add(chapter.id) }
        val episode = server.store.episodes.last()
        server.store.drama.bought[user.id] = server.store.episodes.map { it.id }.toMutableSet()
        paidOrders(user, 1, 21)
        user.welfare.streak = 22
        user.welfare.lastSign = welfareToday()
        val task = server.store.tasks.first()
        user.welfare.collected.add("${task.id}")

        val activity = Robolectric.buildActivity(JingBiRecordActivity::class.java).setup().get()
        /** Shows tab [index]: its first page of 20, then load-more brings the other rows up to [total]. */
        fun <F : RecordListFragment<*, *, *>> tab(index: Int, type: Class<F>, total: Int): F {
            activity.binding.viewPager.setCurrentItem(index, false)
            waitFor("tab $index") { activity.supportFragmentManager.fragments.any { type.isInstance(it) } }
            val tab = activity.supportFragmentManager.fragments.filterIsInstance(type).single()
            waitFor("first page") { tab.adapter.itemCount == 20 }
            loadMore(tab.requireView().findViewById(R.id.refresh_layout)) { tab.adapter.itemCount == total }
            return tab
        }

        val topUps = tab(0, RechargeListFragment::class.java, 21)
        assertEquals(server.store.orders.values.last().time, topUps.adapter.getItems()[0].create_time)

        val novels = tab(1, ConsumeListFragment::class.java, 25)
        assertEquals(chapter.title, novels.adapter.getItems()[0].chapter_title)

        val videos = tab(2, VideoConsumeListFragment::class.java, server.store.episodes.size)
        assertEquals(episode.coins, videos.adapter.getItems()[0].coins)

        val rewards = tab(3, RewardListFragment::class.java, 23)
        assertEquals(task.title_en, rewards.adapter.getItems()[0].title)
        assertEquals(server.store.signRewards[1].coins, rewards.adapter.getItems()[21].coins)
    }
}
