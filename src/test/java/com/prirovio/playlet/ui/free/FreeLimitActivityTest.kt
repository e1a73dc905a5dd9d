package com.prirovio.playlet.ui.free

import account.UserSession
import android.content.Intent
import android.os.Looper
import android.view.View
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import com.prirovio.playlet.ui.read.ReadActivity
import np.ItemFreeLimitListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlet.server.boughtChapters
import playlet.server.freeLimitStart
import playlet.server.shelf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FreeLimitActivityTest : WithServer() {

    private fun open(): FreeLimitActivity {
        val activity = Robolectric.buildActivity(FreeLimitActivity::class.java).setup().get()
        waitFor("campaign books") { activity.adapter.itemCount == 2 }
        activity.binding.rvList.measure(0, 0); activity.binding.rvList.layout(0, 0, 1080, 4000)
        return activity
    }

    private fun readButton(activity: FreeLimitActivity) =
        (activity.binding.rvList.findViewHolderForAdapterPosition(0) as base.BaseBindingAdapter.BindingHolder)
            .binding.let { it as ItemFreeLimitListBinding }.readAndAddTo

    @Test
    fun countdownRunsAndReadAddsToShelf() {
        val user = server.store.newUser()
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        val activity = open()
        val shown = { activity.binding.tvDay.text.toString() + activity.binding.tvHour.text + activity.binding.tvMinute.text + activity.binding.tvSecond.text }
        val before = shown()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(before != shown())
        readButton(activity).performClick()
        waitFor("book on the shelf, then its page") { user.shelf == listOf(102) && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(NovelDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedOutReadOpensSignIn() {
        val activity = open()
        readButton(activity).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(server.store.users.values.all { it.shelf.isEmpty() })
    }

    /** Opens the reader where the book page starts it (chapter 1005) and turns to 1007, a 30-coin chapter. */
    private fun readThirdChapter(intent: Intent): ReadActivity {
        val reader = Robolectric.buildActivity(ReadActivity::class.java, intent).setup().visible().get()
        for (id in 1005..1007) {
            if (id > 1005) reader.mBinding.readNextChapter.performClick()
            waitFor("chapter $id") { reader.currentChapter?.id == id }
        }
        return reader
    }

    @Test
    fun campaignBookReadsFreeWithNoCoinsUntilTheWeekEnds() {
        val user = server.store.newUser()
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token; coins = "0" })
        val activity = open()
        readButton(activity).performClick()
        waitFor("book page") { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(NovelDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor("book and catalogue") { detail.info != null && detail.chapterAdapter.itemCount == 4 }
        assertTrue(detail.chapterAdapter.items.all { it.isCanRead })
        detail.binding.tvRead.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        val reader = readThirdChapter(intent)
        assertEquals(server.store.chapters.first { it.id == 1007 }.content, reader.currentChapter!!.content)
        assertEquals(View.GONE, reader.mBinding.payLayout.visibility)
        assertEquals(0, user.coins)
        assertTrue(user.boughtChapters.isEmpty())

        server.store.freeLimitStart -= 7 * 86400 // the campaign's week is over
        val after = readThirdChapter(intent)
        assertEquals("", after.currentChapter!!.content)
        assertEquals(View.VISIBLE, after.mBinding.payLayout.visibility)
    }
}
