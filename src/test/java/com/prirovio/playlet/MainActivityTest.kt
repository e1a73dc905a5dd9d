/*
 * Checks that MainActivity changes its shown tab from three sources: a tap on the tab bar, the
 * static instance() and getInstance() accessors, and the application's backToMain. Tabs are kept
 * in the fragment manager and hidden, so the shown tab is the single added fragment that isn't
 * hidden.
 */
package com.prirovio.playlet

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.prirovio.playlet.fragment.home.CategoryFragment
import com.prirovio.playlet.fragment.home.MineFragment
import com.prirovio.playlet.fragment.home.XiaoShuoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : WithServer() {

    /**
     * single() throws unless exactly one fragment is added and not hidden, so this also checks
     * that only one tab shows at a time.
     */
    private fun MainActivity.shown() =
        supportFragmentManager.fragments.single { it.isAdded && !it.isHidden }

    @Test
    fun switchesTabsByTapAndFromOtherScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first tab's fragment is added asynchronously after setup.
        waitFor("first tab") { main.supportFragmentManager.fragments.isNotEmpty() }
        // The last child of the tab bar is the tab that shows MineFragment.
        main.binding.tabBar.getChildAt(main.binding.tabBar.childCount - 1).performClick()
        waitFor("mine tab") { main.shown() is MineFragment }

        // Both static accessors must return the running MainActivity; selectTab and switchTab both
        // change the shown tab.
        MainActivity.instance()!!.selectTab(MainActivity.TAB_LIBRARY)
        waitFor("library tab") { main.shown() is XiaoShuoFragment }
        MainActivity.getInstance()!!.switchTab(MainActivity.TAB_CATEGORY)
        waitFor("category tab") { main.shown() is CategoryFragment }
        // The Mine fragment stays in the manager after switching away but isn't visible.
        assertFalse(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().isVisible)

        ApplicationProvider.getApplicationContext<MyApplication>().backToMain()
        val front = shadowOf(ApplicationProvider.getApplicationContext<MyApplication>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, front.component!!.className)
        // backToMain starts MainActivity from the application context with CLEAR_TOP set.
        assertTrue(front.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
