/*
 * Checks that texts set in layouts follow the app language, first on a 360dp English screen and
 * then after a switch to Chinese for Hong Kong. texts() opens the reader on chapter 1001 of novel
 * 101 and reaches the download sheet through the reader's popup menu. It then opens both search
 * screens and both ranking screens and reads ten texts in a fixed order. Every call builds fresh
 * activities, so the second call picks up the new language.
 */
package com.prirovio.playlet.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.BatchDownloadDialog
import app.dialog.DaySignDialog
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.ui.rank.RankActivity
import com.prirovio.playlet.ui.rank.VideoRankActivity
import com.prirovio.playlet.ui.read.ReadActivity
import com.prirovio.playlet.ui.search.SearchActivity
import com.prirovio.playlet.ui.search.VideoSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import utils.LanguageUtils

/** Native graphics, so that the tab titles are measured. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-w360dp")
@RunWith(RobolectricTestRunner::class)
class LayoutTextsTest : WithServer() {

    /**
     * Creates, sets up and shows an activity of the reified type; with a null intent Robolectric
     * supplies a default one.
     */
    private inline fun <reified A : Activity> open(intent: Intent? = null): A = Robolectric.buildActivity(A::class.java, intent).setup().visible().get()

    /** Texts of the reader's menu, the download sheet's all-row, the search screens and the ranking tabs. */
    private fun texts(): List<String> {
        val reader = open<ReadActivity>(Intent(ApplicationProvider.getApplicationContext(), ReadActivity::class.java).putExtra("novel_id", 101).putExtra("chapter_id", 1001))
        // The reader's menu only works once the requested chapter is loaded.
        waitFor("chapter") { reader.currentChapter?.id == 1001 }
        reader.popupWindow!!.show()
        // The menu position is found from the item's own text, so it stays correct in either
        // language.
        reader.popupWindow!!.performItemClick(reader.menuItems.indexOf(reader.getString(R.string.download_novel)))
        waitFor("download sheet") { ShadowDialog.getLatestDialog() is BatchDownloadDialog }
        // Nothing lays out the dialog's list in this test, so it is measured and laid out at 1000
        // by 1000 pixels to create its rows.
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_download).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        // Only the row holding the all option shows tv_all; first() fails if no row shows it.
        val all = rows.children.map { it.findViewById<TextView>(R.id.tv_all) }.first { it.isShown }
        val search = open<SearchActivity>().binding
        val rank = open<RankActivity>().binding
        return listOf(reader.mBinding.readPreChapter, reader.mBinding.readSetting, reader.mBinding.stopAutoPager, all, search.searchButton,
            search.clearHistoryButton, open<VideoSearchActivity>().binding.searchButton, rank.tvZonhe, rank.tvCollect, open<VideoRankActivity>().binding.tvHaoping).map { it.text.toString() }
    }

    @Test
    fun layoutTextsAreEnglishOnAnEnglishScreenAndChineseAfterTheSwitch() {
        DaySignDialog.saveSignDate()
        signIn(100)
        val main = open<MainActivity>()
        val categories = main.binding.tabBar.getChildAt(3) as TextView
        // At 360dp the English "Categories" tab title must fit on one line, which needs the native
        // text measuring.
        assertEquals("Categories" to 1, categories.text to categories.lineCount)
        assertEquals(listOf("Previous", "Settings", "Stop auto page", "All", "Search", "Clear", "Search", "Overall", "Favorites", "Top rated"), texts())
        // The switch changes every string resource, so the same ten views now read in Chinese.
        LanguageUtils.changeLanguage(main, "zh", "HK")
        assertEquals(listOf("上一章", "設定", "停止自動翻頁", "全部", "搜索", "清除", "搜索", "綜合", "收藏", "好評"), texts())
    }
}
