package com.prirovio.playlet.fragment.home

import account.UserSession
import android.view.View
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : WithServer() {

    private fun mineTab(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(MainActivity.TAB_MINE)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    @Test
    fun showsSignedInUsersCoinsFromServer() {
        val user = server.store.newUser().apply { coins = 75; user_name = "Reader" }
        UserSession.saveUserInfo(UserInfo().apply { id = user.id; token = user.token })
        val (main, mine) = mineTab()
        val coins = main.getString(R.string.tv_coins)
        waitFor("coins") { mine.binding.coinsTextView.text.toString() == "75$coins" }
        assertEquals("Reader", mine.binding.userNameTextView.text.toString())
        assertEquals(View.GONE, mine.binding.signInTextView.visibility)
    }

    @Test
    fun signedOutUserSeesSignInEntry() {
        val (main, mine) = mineTab()
        assertEquals(View.VISIBLE, mine.binding.signInTextView.visibility)
        assertEquals(View.GONE, mine.binding.coinsTextView.visibility)
        mine.binding.signInTextView.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
