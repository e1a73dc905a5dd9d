package com.prirovio.playlet.ui

import account.UserSession
import android.view.View
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.record.ConsumeListFragment
import com.prirovio.playlet.fragment.record.RewardListFragment
import com.prirovio.playlet.fragment.record.VideoConsumeListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playlet.server.User
import playlet.server.boughtChapters
import playlet.server.drama
import playlet.server.welfare
import playlet.server.welfareToday

@RunWith(RobolectricTestRunner::class)
class RecordsTest : WithServer() {

    private fun signIn(): User = server.store.newUser().also { u ->
        UserSession.saveUserInfo(UserInfo().apply { id = u.id; token = u.token })
    }

    @Test
    fun vipRecordsShowEmptyWhenNothingWasBought() {
        signIn()
        val activity = Robolectric.buildActivity(VipRecordActivity::class.java).setup().get()
        waitFor("empty view") { activity.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(0, activity.adapter.itemCount)
    }

    @Test
    fun coinRecordsListSpendingAndRewardsWithPaging() {
        val user = signIn()
        val chapter = server.store.chapters.first { it.coins > 0 }
        repeat(25) { user.boughtChapters.add(chapter.id) }
        val episode = server.store.episodes.first()
        server.store.drama.bought[user.id] = mutableSetOf(episode.id)
        user.welfare.streak = 2
        user.welfare.lastSign = welfareToday()
        val task = server.store.tasks.first()
        user.welfare.collected.add("${task.id}")

        val activity = Robolectric.buildActivity(JingBiRecordActivity::class.java).setup().get()
        fun <F> tab(index: Int, type: Class<F>): F {
            activity.binding.viewPager.setCurrentItem(index, false)
            waitFor("tab $index") { activity.supportFragmentManager.fragments.any { type.isInstance(it) } }
            return activity.supportFragmentManager.fragments.filterIsInstance(type).single()
        }

        val novels = tab(1, ConsumeListFragment::class.java)
        waitFor("first page") { novels.adapter.itemCount == 20 }
        assertEquals(chapter.title, novels.adapter.getItems()[0].chapter_title)
        novels.loadRecords(++novels.page) // what load-more does
        waitFor("second page") { novels.adapter.itemCount == 25 }

        val videos = tab(2, VideoConsumeListFragment::class.java)
        waitFor("episodes") { videos.adapter.itemCount == 1 }
        assertEquals(episode.coins, videos.adapter.getItems()[0].coins)

        val rewards = tab(3, RewardListFragment::class.java)
        waitFor("rewards") { rewards.adapter.itemCount == 3 }
        assertEquals(task.title_en, rewards.adapter.getItems()[0].title)
        assertEquals(server.store.signRewards[1].coins, rewards.adapter.getItems()[1].coins)
    }
}
