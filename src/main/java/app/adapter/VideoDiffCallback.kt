/*
 * DiffUtil rules for VideoInfo: rows are the same item when position_id matches, and unchanged
 * only when old and new compare equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.prirovio.playlet.entity.VideoInfo

class VideoDiffCallback : DiffUtil.ItemCallback<VideoInfo>() {
    override fun areItemsTheSame(oldItem: VideoInfo, newItem: VideoInfo): Boolean {
        return oldItem.position_id == newItem.position_id
    }

    override fun areContentsTheSame(oldItem: VideoInfo, newItem: VideoInfo): Boolean {
        return oldItem == newItem
    }

}
