/*
 * Builds the page as a RecyclerView grid whose adapter is created inline and reads its slice
 * straight from the shared videoList. Every cell is a plain TextView labelled with the episode
 * number counted from 1. Its colour and its click both follow VideoEpisodeFragment.isLocked, so an
 * episode the user may watch reaches the picked listener, and a locked one reaches the pay sheet.
 */
package video.player

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoChapterPagerAdapter
import com.prirovio.playlet.db.entity.VideoChapter
import util.ViewUtils

/**
 * One page of the episode picker: episodes 30 * "position" + 1 to + 30, five a row. A playable
 * episode is picked and the picker closes; a locked one opens VideoPayBottomSheet.
 */
class VideoPageFragment(
    private val videoId: Int,
    private val thumb: String?,
    private val videoList: ArrayList<VideoChapter>,
    private val supportFragmentManager: FragmentManager,
    private val bottomSheet: ChapterBottomSheet,
    private val prePosition: Int?,
    private val videoPickedListener: VideoChapterPagerAdapter.OnVideoPickedListener?,
    private val videoPayedListener: VideoChapterPagerAdapter.OnVideoPayedListener
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // first is where this page's slice starts in videoList, and count keeps the slice inside
        // the list: with 45 episodes, page 1 has first 30 and count 15.
        val first = requireArguments().getInt("position") * 30
        val count = minOf(30, videoList.size - first)
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val cell = TextView(parent.context)
                cell.gravity = Gravity.CENTER
                // Each cell is 44 dp high, converted to px for the parent's display.
                cell.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(parent.context, 44f))
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // index is absolute in videoList, so cell 4 on page 1 is index 34 and shows 35.
                val index = first + position
                val chapter = videoList[index]
                val cell = holder.itemView as TextView
                cell.text = (index + 1).toString()
                cell.setTextColor(if (VideoEpisodeFragment.isLocked(chapter)) Color.GRAY else Color.BLACK)
                cell.setOnClickListener { onEpisodeClick(index, chapter) }
            }
        }
        return recyclerView
    }

    private fun onEpisodeClick(index: Int, chapter: VideoChapter) {
        if (VideoEpisodeFragment.isLocked(chapter)) {
            // prePosition is passed on unchanged, together with the absolute index of the tapped
            // episode.
            VideoPayBottomSheet(chapter, videoPickedListener, videoPayedListener, prePosition, index, false, null, true)
                .show(supportFragmentManager, null)
        } else {
            bottomSheet.dismiss()
            // videoPickedListener may be null, and then the tap only closes the sheet.
            videoPickedListener?.onPicked(index, chapter.id)
        }
    }
}
