package com.prirovio.playlet.ui.search

import android.os.Looper
import android.view.View
import app.dialog.DaySignDialog
import com.google.android.material.chip.Chip
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.DuanJuFragment
import com.prirovio.playlet.fragment.home.XiaoShuoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import playlet.server.Novel
import playlet.server.Video
import playlet.server.taps
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest : WithServer() {

    private var main: ActivityController<MainActivity>? = null

    @Before
    fun noSignPopup() = DaySignDialog.saveSignDate()

    /** Destroys the main screen, so that the library tab's fragment of this test is not reused by the next. */
    @After
    fun closeMain() {
        main?.destroy()
    }

    /** Opens the tab, taps its search bar and starts the screen it asks for. */
    private inline fun <reified A : android.app.Activity> openFromTab(tab: Int, bar: (MainActivity) -> View): A {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        main.selectTab(tab)
        shadowOf(Looper.getMainLooper()).idle()
        bar(main).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun openNovelSearch() = openFromTab<SearchActivity>(MainActivity.TAB_LIBRARY) { main ->
        main.supportFragmentManager.fragments.filterIsInstance<XiaoShuoFragment>().first().binding.searchBar
    }

    /** Moves the clock on, so that the refresh layout's animated load-more runs. */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun chips(group: com.google.android.material.chip.ChipGroup) = (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() }

    @Test
    fun novelSearchPagesKeepsHistoryAndClearsIt() {
        repeat(22) { server.store.novels.add(Novel(book_id = 300 + it, name = "Extra moon $it")) }
        val search = openNovelSearch()
        search.binding.searchInput.setText("MOON")
        search.binding.searchButton.performClick()
        waitFor("first page") { search.resultAdapter.data.size == 20 }
        assertEquals(View.VISIBLE, search.binding.resultLayout.visibility)
        assertEquals("Moon Over Harbour Street", search.resultAdapter.data[0].name)
        search.binding.refreshLayout.autoLoadMore()
        waitFor("second page") { tick(); search.resultAdapter.data.size == 23 }
        waitFor("history saved") { chips(search.binding.historyChipGroup) == listOf("MOON") }

        val reopened = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor("history after reopening") { chips(reopened.binding.historyChipGroup) == listOf("MOON") }
        reopened.binding.clearHistoryButton.performClick()
        waitFor("history cleared") { reopened.binding.historyChipGroup.childCount == 0 }
        assertEquals(View.GONE, reopened.binding.historyLayout.visibility)
    }

    @Test
    fun authorMatchesAndNoMatchShowsRecommendations() {
        val search = openNovelSearch()
        search.binding.searchInput.setText("ivers")
        search.binding.searchButton.performClick()
        waitFor("author's books") { search.resultAdapter.data.size == 3 }

        search.binding.searchInput.setText("zzzz")
        search.binding.searchButton.performClick()
        waitFor("recommendations") { search.recommendAdapter.data.isNotEmpty() }
        assertEquals(View.VISIBLE, search.binding.emptyLayout.visibility)
        assertEquals(View.GONE, search.binding.resultLayout.visibility)
    }

    @Test
    fun hotWordTapSearchesAndReportsTheClick() {
        val search = openNovelSearch()
        waitFor("hot words") { search.binding.hotChipGroup.childCount > 0 }
        waitFor("hot list") { search.binding.hotSearchRecycler.adapter!!.itemCount > 0 }
        val top = server.store.novels.filter { it.is_18 == 0 }.maxByOrNull { it.total_views }!!
        search.binding.hotChipGroup.getChildAt(0).performClick()
        waitFor("results of the hot word") { search.resultAdapter.data.firstOrNull()?.book_id == top.book_id }
        waitFor("tap reported") { server.store.taps[top.book_id] == 1 }
    }

    @Test
    fun videoSearchHotNamesPagingAndHistory() {
        repeat(22) { server.store.videos.add(Video(video_id = 400 + it, name = "Extra bride $it")) }
        val search = openFromTab<VideoSearchActivity>(MainActivity.TAB_SHORT_DRAMA) { main ->
            main.supportFragmentManager.fragments.filterIsInstance<DuanJuFragment>().first().binding.searchBar
        }
        waitFor("hot names") { search.binding.hotSearchChipGroup.childCount > 0 }
        waitFor("popular list") { search.binding.hotSearchRecycler.adapter!!.itemCount > 0 }
        val top = server.store.videos.filter { it.is_18 == 0 }.maxByOrNull { it.total_views }!!
        search.binding.hotSearchChipGroup.getChildAt(0).performClick()
        waitFor("tap reported") { server.store.taps[top.position_id] == 1 }
        waitFor("hot name results") { search.resultAdapter.data.any { it.video_id == top.video_id } }

        val before = search.resultAdapter.data.size
        search.binding.searchEdit.setText("Bride")
        search.binding.searchButton.performClick()
        waitFor("first page") { search.resultAdapter.data.size == before + 20 }
        search.binding.refreshLayout.autoLoadMore()
        waitFor("second page") { tick(); search.resultAdapter.data.size == before + 23 }
        waitFor("history") { chips(search.binding.historyChipGroup).toSet() == setOf("Bride", top.name) }

        search.binding.searchEdit.setText("nothing like it")
        search.binding.searchButton.performClick()
        waitFor("suggestions") { search.suggestionAdapter.data.isNotEmpty() }
        assertTrue(search.binding.emptyLayout.visibility == View.VISIBLE)
    }
}
