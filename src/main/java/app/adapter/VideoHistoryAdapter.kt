/*
 * Shows the watch-history list. It inflates item_videoshelf_history with data binding and lets
 * HistoryViewHolder fill each row. Each bind reads the last watched episode for the current user
 * and video from MMKV, then loads the cover with rounded corners. The row opens the player through
 * goWatchActivity.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import storage.MmkvHolder
import account.AccountHolder
import np.ItemVideoshelfHistoryBinding as VideoHistoryItemBinding
import transform.RadiusTransform

/**
 * Rows are compared by VideoNameDiffCallback, so submitting a new list rebinds only the rows it
 * reports as changed.
 */
class VideoHistoryAdapter : ListAdapter<VideoInfo, VideoHistoryAdapter.HistoryViewHolder>(
    VideoNameDiffCallback()
) {

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, itemCount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        val binding = DataBindingUtil.inflate<VideoHistoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_videoshelf_history,
            parent,
            false
        )
        return HistoryViewHolder(binding)
    }


    class HistoryViewHolder(val binding: VideoHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VideoInfo, position: Int, itemCount: Int) {
            binding.setItem(item)
            // This converts 5 dp with the system density; for example, 5 × 3.0 gives 15 px on a
            // density-3 screen. The value is truncated by toInt where it is used.
            val radiusPx =
                (5 * Resources.getSystem().displayMetrics.density)
            // The key is built from the user id, the video id and "chapterNum". A missing key
            // yields 1, so a video with no saved progress reads as episode 1.
            val chapterNum: Int = MmkvHolder.getInstance().getInt(
                AccountHolder.getUserId() + item.video_id + "chapterNum",
                1
            )

            // 绑定数据
            Glide.with(binding.itemLayout)
                .load(item.thumb)
                .transform(RadiusTransform(radiusPx.toInt()))
                .into(binding.cover)
            // Visibility is set on every bind, so a recycled row always shows the chapter text and
            // the info view.
            binding.chapterText.setVisibility(View.VISIBLE)
            binding.chapterText.text = "看到" + chapterNum + "集"
            binding.title.text = item.name
            binding.infoView.setVisibility(View.VISIBLE)
            binding.itemLayout.setOnClickListener { v: View? ->
                onVideoClick(item, v!!)
            }
        }

        companion object {
            private fun onVideoClick(item: VideoInfo, view: View) {
                item.goWatchActivity(view, true)
            }
        }
    }
}
