/*
 * Pages a chapter list for a ViewPager2 in groups of thirty. Each page is a new VideoPageFragment
 * that gets the same shared list, listeners and bottom sheet, and learns its page index from a
 * "position" argument. The page count is the chapter count divided by thirty, rounded up.
 */
package video.player

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.prirovio.playlet.db.entity.VideoChapter

import java.util.ArrayList

import app.adapter.VideoChapterPagerAdapter

class VideoPageAdapter(
  fragment: Fragment,
  private val videoId: Int,
  private val thumb: String?,
  private val videoList: ArrayList<VideoChapter>,
  private val supportFragmentManager: FragmentManager,
  private val bottomSheet: ChapterBottomSheet,
  private val prePosition:Int?,
   private val videoPickedListener: VideoChapterPagerAdapter.OnVideoPickedListener?,
  private val videoPayedListener: VideoChapterPagerAdapter.OnVideoPayedListener
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {

        val pageFragment = VideoPageFragment(
          videoId,
          thumb,
          videoList,
          supportFragmentManager,
          bottomSheet,
          prePosition,
          videoPickedListener,
          videoPayedListener
        )

        val bundle = Bundle()
        bundle.putInt("position", position)
        pageFragment.arguments = bundle

        return pageFragment
    }

    override fun getItemCount(): Int {
        // Rounds up: 60 chapters give 2 pages, 61 give 3, and an empty list gives 0.
        return if (videoList.size % 30 == 0) {
            videoList.size / 30
        } else {
            videoList.size / 30 + 1
        }
    }

}
