/*
 * Tests the novel and short-drama search screens as a user reaches them. Each test builds
 * MainActivity, switches to a tab, taps that tab's search bar and builds the screen it started.
 * The tests check 20-result pages, history chips kept newest first and cleared, hot words whose
 * taps the server counts, the empty state with recommendations or suggestions, and separate novel
 * and video histories. The refresh layout's load-more and refresh depend on animation timing, so
 * the waits move the main looper clock while they poll.
 */
package com.prirovio.playlet.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import app.dialog.DaySignDialog
import com.google.android.material.chip.Chip
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.fragment.home.DuanJuFragment
import com.prirovio.playlet.fragment.home.XiaoShuoFragment
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import playlet.server.Novel
import playlet.server.Video
import playlet.server.taps
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest : WithServer() {

    /**
     * Holds the MainActivity built by openFromTab so closeMain can destroy it; it stays null when
     * a test builds search screens directly.
     */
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
        // also stores the controller in the field, which this function's local val shadows.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        main.selectTab(tab)
        // Lets the selected tab's fragment attach before bar looks it up.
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

    /**
     * Reads chip labels in view order; any child that is not a Chip fails the cast.
     */
    private fun chips(group: com.google.android.material.chip.ChipGroup) = (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() }

    /** Taps the first row of [list] and returns the screen it starts. */
    private fun tapFirstRow(list: RecyclerView): Intent {
        // The tall layout creates the first row's holder. The intent is read from the
        // application's shadow, which records starts made through the application.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun novelSearchPagesKeepsHistoryAndClearsIt() {
        // 22 extras plus the one existing match give 23 results: a first page of 20 and three on
        // the second. The uppercase query still matches, so matching ignores case.
        repeat(22) { server.store.novels.add(Novel(book_id = 300 + it, name = "Extra moon $it")) }
        val search = openNovelSearch()
        search.binding.searchInput.setText("MOON")
        search.binding.searchButton.performClick()
        waitFor("first page") { search.resultAdapter.data.size == 20 }
        assertEquals(View.VISIBLE, search.binding.resultLayout.visibility)
        // The existing book comes ahead of the added ones.
        assertEquals("Moon Over Harbour Street", search.resultAdapter.data[0].name)
        search.binding.refreshLayout.autoLoadMore()
        // tick runs on each poll, so the animated load-more can finish.
        waitFor("second page") { tick(); search.resultAdapter.data.size == 23 }
        search.binding.searchInput.setText("harbour")
        search.binding.searchButton.performClick()
        // harbour matches only book 103.
        waitFor("second word's first page") { search.resultAdapter.data.map { it.book_id } == listOf(103) }
        // History is newest first and keeps words as typed.
        waitFor("history saved") { chips(search.binding.historyChipGroup) == listOf("harbour", "MOON") }
        // Tapping the second chip searches MOON again, which moves it to the front, as the
        // reopened screen shows.
        search.binding.historyChipGroup.getChildAt(1).performClick()
        waitFor("history word's first page") { search.resultAdapter.data.size == 20 }
        assertEquals(NovelDetailActivity::class.java.name, tapFirstRow(search.binding.resultRecycler).component!!.className)

        // A fresh SearchActivity with no intent reads the saved history.
        val reopened = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor("history after reopening") { chips(reopened.binding.historyChipGroup) == listOf("MOON", "harbour") }
        reopened.binding.clearHistoryButton.performClick()
        waitFor("history cleared") { reopened.binding.historyChipGroup.childCount == 0 }
        // With no history, the whole history block is hidden.
        assertEquals(View.GONE, reopened.binding.historyLayout.visibility)
    }

    @Test
    fun authorMatchesAndNoMatchShowsRecommendations() {
        val search = openNovelSearch()
        // A fragment of the author's name finds that author's three books.
        search.binding.searchInput.setText("ivers")
        search.binding.searchButton.performClick()
        waitFor("author's books") { search.resultAdapter.data.size == 3 }

        search.binding.searchInput.setText("zzzz")
        search.binding.searchButton.performClick()
        // No match shows the empty layout with recommended books and hides the results.
        waitFor("recommendations") { search.recommendAdapter.data.isNotEmpty() }
        assertEquals(View.VISIBLE, search.binding.emptyLayout.visibility)
        assertEquals(View.GONE, search.binding.resultLayout.visibility)
    }

    @Test
    fun hotWordTapSearchesAndReportsTheClick() {
        val search = openNovelSearch()
        waitFor("hot words") { search.binding.hotChipGroup.childCount > 0 }
        waitFor("hot list") { search.binding.hotSearchRecycler.adapter!!.itemCount > 0 }
        // The first hot word is expected to be the most-viewed book not marked is_18. One tap on
        // it is counted once under its book id.
        val top = server.store.novels.filter { it.is_18 == 0 }.maxByOrNull { it.total_views }!!
        search.binding.hotChipGroup.getChildAt(0).performClick()
        waitFor("results of the hot word") { search.resultAdapter.data.firstOrNull()?.book_id == top.book_id }
        waitFor("tap reported") { server.store.taps[top.book_id] == 1 }
        assertEquals(top.book_id, tapFirstRow(search.binding.hotSearchRecycler).getIntExtra("novel_id", 0))
    }

    @Test
    fun videoSearchHotNamesPagingAndHistory() {
        repeat(22) { server.store.videos.add(Video(video_id = 400 + it, name = "Extra bride $it")) }
        val search = openFromTab<VideoSearchActivity>(MainActivity.TAB_SHORT_DRAMA) { main ->
            main.supportFragmentManager.fragments.filterIsInstance<DuanJuFragment>().first().binding.searchBar
        }
        waitFor("hot names") { search.binding.hotSearchChipGroup.childCount > 0 }
        waitFor("popular list") { search.binding.hotSearchRecycler.adapter!!.itemCount > 0 }
        // The popular list's first row must be the most-viewed video not marked is_18.
        val top = server.store.videos.filter { it.is_18 == 0 }.maxByOrNull { it.total_views }!!
        assertEquals(top.video_id, tapFirstRow(search.binding.hotSearchRecycler).getIntExtra("video_id", 0))
        search.binding.hotSearchChipGroup.getChildAt(0).performClick()
        // Video taps are counted under position_id rather than video_id.
        waitFor("tap reported") { server.store.taps[top.position_id] == 1 }
        waitFor("hot name results") { search.resultAdapter.data.any { it.video_id == top.video_id } }

        search.binding.searchEdit.setText("Bride")
        search.binding.searchButton.performClick()
        waitFor("first page") { search.resultAdapter.data.size == 20 }
        assertTrue(search.resultAdapter.data.all { it.name.contains("bride", true) })
        search.binding.refreshLayout.autoLoadMore()
        waitFor("second page") { tick(); search.resultAdapter.data.size == 23 }
        // Searching the same word again starts over at page one, and the layout must settle back
        // to RefreshState.None.
        search.binding.searchButton.performClick()
        waitFor("a new search's first page") { tick(); search.resultAdapter.data.size == 20 && search.binding.refreshLayout.state == RefreshState.None }
        // Renaming a stored video before the refresh proves the first page is fetched again rather
        // than kept; the page size stays 20.
        server.store.videos.first { it.video_id == 400 }.name = "Extra bride, recut"
        search.binding.refreshLayout.autoRefresh()
        waitFor("refreshed first page") { tick(); search.resultAdapter.data.any { it.name.endsWith("recut") } }
        assertEquals(20, search.resultAdapter.data.size)
        // The refreshed list must start with video 201.
        assertEquals(201, tapFirstRow(search.binding.resultRecycler).getIntExtra("video_id", 0))
        // Both the typed word and the tapped hot name enter the history; their order is not
        // checked.
        waitFor("history") { chips(search.binding.historyChipGroup).toSet() == setOf("Bride", top.name) }

        search.binding.searchEdit.setText("nothing like it")
        search.binding.searchButton.performClick()
        waitFor("suggestions") { search.suggestionAdapter.data.isNotEmpty() }
        // A word with no match shows the empty layout with suggestions.
        assertTrue(search.binding.emptyLayout.visibility == View.VISIBLE)
    }

    @Test
    fun novelAndVideoSearchesKeepTheirOwnHistories() {
        val novels = openNovelSearch()
        novels.binding.searchInput.setText("moon")
        novels.binding.searchButton.performClick()
        waitFor("novel history") { chips(novels.binding.historyChipGroup) == listOf("moon") }
        // Built without MainActivity; its history must start with only the word searched here.
        val videos = Robolectric.buildActivity(VideoSearchActivity::class.java).setup().get()
        videos.binding.searchEdit.setText("bride")
        videos.binding.searchButton.performClick()
        waitFor("video history") { chips(videos.binding.historyChipGroup) == listOf("bride") }
        // Clearing the video history must leave the novel history intact, as the reopened novel
        // search shows.
        videos.binding.deleteHistoryButton.performClick()
        waitFor("video history cleared") { videos.binding.historyChipGroup.childCount == 0 }
        val reopened = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor("novel history kept") { chips(reopened.binding.historyChipGroup) == listOf("moon") }
    }
}
