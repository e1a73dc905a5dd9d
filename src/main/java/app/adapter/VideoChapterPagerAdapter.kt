/*
 * Builds each episode page from two kinds of input. The objects passed to its constructor are the
 * same for every page, and a Bundle holds the per-page values: video id, position, source path,
 * title and thumb. The page count equals the chapter list size, so every requested position
 * indexes into chapters.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.prirovio.playlet.db.entity.VideoChapter
import video.player.VideoEpisodeFragment

/**
 * One page per chapter. Every page is a VideoEpisodeFragment that shares the same chapter list,
 * listeners and pager.
 */
class VideoChapterPagerAdapter(
    fragment: Fragment,
    private val videoId: Int,
    private val title: String,
    private val thumb: String,
    private val chapters: ArrayList<VideoChapter>,
    val onVideoPickedListener: OnVideoPickedListener,
    val onVideoPayedListener: OnVideoPayedListener,
    val onPlayerViewClickListener: OnPlayerViewClickListener,
    val viewPager2: ViewPager2
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = chapters.size

    override fun createFragment(position: Int): Fragment {

        val episodeFragment = VideoEpisodeFragment(
            chapters,
            onVideoPickedListener,
            onVideoPayedListener,
            onPlayerViewClickListener,
            viewPager2
        )

        val bundle = Bundle()
        // Every page gets the same videoId, title and thumb. Only position and video_url differ
        // from page to page.
        bundle.putInt("videoId", videoId)
        bundle.putInt("position", position)
        bundle.putString("video_url", chapters[position].source_path)
        bundle.putString("title",title)
        bundle.putString("thumb",thumb)
        episodeFragment.arguments = bundle

        return episodeFragment
    }

    /**
     * 视频选中的监听
     */
    interface OnVideoPickedListener {
        /**
         * Both arguments are nullable, so implementations must handle a null position or chapter
         * id.
         */
        fun onPicked(position: Int?, chapterId: Int?)
    }

    /**
     * 视频购买付费的监听
     */
    interface OnVideoPayedListener {
        fun onPayed(position: Int, go: Boolean)
    }

    /**
     * 点击视频的监听
     */
    interface OnPlayerViewClickListener {
        fun onClick()
    }

}
