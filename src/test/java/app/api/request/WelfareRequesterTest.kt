/*
 * Drives WelfareRequester against the test server to check sign-in streaks, task progress and
 * reward collection. reply runs one requester call and waits until its callback hands back data.
 * history, sign, tasks and collect wrap the four calls. user creates a fresh signed-in user with a
 * chosen streak.
 */
package app.api.request

import account.UserSession
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.entity.SignListInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.TaskListInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlet.server.User
import playlet.server.didTask
import playlet.server.welfare
import playlet.server.welfareToday

@RunWith(RobolectricTestRunner::class)
class WelfareRequesterTest : WithServer() {
    private val requester = WelfareRequester()

    /**
     * Data that stays null never ends the wait, so every call wrapped here must deliver a non-null
     * reply.
     */
    private fun <T> reply(load: (callback.ResultCallback<com.prirovio.playlet.fragment.home.WelfareFragment, T>) -> Unit): T {
        var result: T? = null
        load { _, data -> result = data }
        waitFor("reply") { result != null }
        return result!!
    }

    private fun history(): BaseListInfo<SignListInfo> = reply(requester::loadSignHistory)

    /**
     * single() fails the test unless the sign-in reply holds exactly one item.
     */
    private fun sign(): SimpleReturn = reply(requester::loadLoginActions).items.single()

    private fun tasks(): TaskListInfo = reply(requester::loadTaskList)

    private fun collect(id: Int): SimpleReturn = reply { requester.collectTaskReward(id, it) }

    /** A signed-in user whose last sign-in was daysAgo days ago, at the end of a streak of the given length. */
    private fun user(streak: Int = 0, daysAgo: Long = 1): User = server.store.newUser().also {
        it.welfare.streak = streak
        // With no streak, lastSign is left as the store sets it. daysAgo 1 makes yesterday the
        // last sign-in, which keeps the streak alive.
        if (streak > 0) it.welfare.lastSign = welfareToday().minusDays(daysAgo)
        UserSession.saveUserInfo(UserInfo().apply { id = it.id; token = it.token })
    }

    @Test
    fun streakGrowsFromYesterdayAndStartsOverWhenBrokenOrRoundDone() {
        val kept = user(streak = 3)
        // A streak of 3 that ended yesterday shows 3 signed days, today unsigned, and 3 marked
        // days.
        assertEquals(listOf(3, 0, 3), history().let { listOf(it.sign_days, it.is_sign_today, it.items.count { d -> d.is_sign == 1 }) })
        assertEquals("10", sign().coins) // day 4
        val again = sign()
        // A second sign-in on the same day fails and pays nothing, so the coins stay at the first
        // 10.
        assertEquals("fail", again.status)
        assertEquals(10, kept.coins)
        assertEquals(listOf(4, 1, 4), history().let { listOf(it.sign_days, it.is_sign_today, it.items.count { d -> d.is_sign == 1 }) })

        // A two-day gap breaks the streak: history shows 0, and signing pays day 1's 5 coins.
        user(streak = 5, daysAgo = 2)
        assertEquals(0, history().sign_days)
        assertEquals("5", sign().coins) // back to day 1

        // After a full round of 7, no day is marked and signing pays day 1 again, yet sign_days
        // goes on counting to 8.
        user(streak = 7)
        assertEquals(0, history().items.count { it.is_sign == 1 })
        assertEquals("5", sign().coins) // a new round
        assertEquals(listOf(8, 1), history().let { listOf(it.sign_days, it.items.count { d -> d.is_sign == 1 }) })
    }

    @Test
    fun tasksFollowWhatTheUserDidAndRewardsAreCollectedOnce() {
        // With no user saved, every newbie and daily task reports status 0.
        assertEquals(setOf(0), tasks().let { it.newbie_task + it.day_task }.map { it.task_status }.toSet()) // signed out

        val reader = user()
        reader.didTask(9, 9)
        reader.didTask(3, 2)
        // Of today's reading, 9 leaves task 3 at status 0, and one more unit below turns it to 1.
        // The other recorded action shows up as task 5's speed of 2.
        reader.welfare.done["9@${welfareToday().minusDays(1)}"] = 60 // yesterday's reading does not count
        val day = tasks().day_task.associateBy { it.id }
        assertEquals(listOf(0, 9), day.getValue(3).let { listOf(it.task_status, it.read_time) })
        assertEquals(listOf(0, 2), day.getValue(5).let { listOf(it.task_status, it.speed) })
        assertEquals("fail", collect(3).status)

        reader.didTask(9, 1)
        assertEquals(1, tasks().day_task.first { it.id == 3 }.task_status)
        // Collecting moves task 3 from status 1 to 2 and pays 10 coins. A second collect fails.
        assertEquals("success", collect(3).status)
        assertEquals("fail", collect(3).status)
        assertEquals(2, tasks().day_task.first { it.id == 3 }.task_status)
        assertEquals(10, reader.coins)

        sign()
        assertEquals(1, tasks().day_task.first { it.id == 6 }.task_status) // signing finishes the sign-in task
    }
}
