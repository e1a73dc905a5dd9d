/*
 * Shows the drama's title above a ViewPager2 of episode pages, with a TabLayout whose tabs name
 * each page's episode range. The constructor values go to VideoPageAdapter together with the sheet
 * itself, so a page can close this sheet once an episode is picked. The page count comes from the
 * adapter, and the mediator labels one tab for each page it reports.
 */
package video.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.adapter.VideoChapterPagerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirovio.playlet.R
import com.prirovio.playlet.db.entity.VideoChapter

/** The episode picker: the drama's title and its episodes in pages of 30, one tab per page. */
class ChapterBottomSheet(
    private val supportFragmentManager: FragmentManager,
    private val videoId: Int,
    private val title: String,
    private val thumb: String,
    private val videos: ArrayList<VideoChapter>,
    private val prePosition: Int?,
    private val videoPickedListener: VideoChapterPagerAdapter.OnVideoPickedListener?,
    private val videoPayedListener: VideoChapterPagerAdapter.OnVideoPayedListener
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chapter_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sheet_title).text = title
        val pages = view.findViewById<ViewPager2>(R.id.episode_pages)
        pages.adapter = VideoPageAdapter(
            this, videoId, thumb, videos, supportFragmentManager, this, prePosition,
            videoPickedListener, videoPayedListener
        )
        // The tab label is built from the page index, with the end capped at the episode count:
        // with 45 episodes, page 0 gets 1 and 30, and page 1 gets 31 and 45.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.range_tabs), pages) { tab, page ->
            tab.text = getString(R.string.episode_range, page * 30 + 1, minOf(page * 30 + 30, videos.size))
        }.attach()
    }
}
