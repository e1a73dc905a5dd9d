package com.prirovio.playlet

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import playlet.server.PlayletServer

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
}
