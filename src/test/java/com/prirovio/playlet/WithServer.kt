package com.prirovio.playlet

import account.UserSession
import android.os.Looper
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import playlet.server.PlayletServer
import playlet.server.User

/** Starts the replacement server for each test and points the app at it. */
abstract class WithServer {
    lateinit var server: PlayletServer

    @Before
    fun startServer() {
        server = PlayletServer()
        System.setProperty("playlet.server.url", server.start())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until [done] holds (background replies arrive through it). */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** A new user of the server with [coins] and [name], signed in on this device as the same. */
    fun signIn(coins: Int = 0, name: String = ""): User = server.store.newUser().also { u ->
        u.coins = coins
        u.user_name = name
        UserSession.saveUserInfo(UserInfo().apply { id = u.id; token = u.token; this.coins = "$coins"; user_name = name })
    }

    /** [main] (a new MainActivity unless given) showing its tab [index], with that tab's fragment. */
    inline fun <reified F : Fragment> tab(index: Int, main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): Pair<MainActivity, F> {
        main.selectTab(index)
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }
}
