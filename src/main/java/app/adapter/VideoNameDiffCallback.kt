/*
 * Treats two rows as the same item when their names match, and as needing no rebind when the two
 * objects are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.prirovio.playlet.entity.VideoInfo

class VideoNameDiffCallback : DiffUtil.ItemCallback<VideoInfo>() {
    override fun areContentsTheSame(oldItem: VideoInfo, newItem: VideoInfo): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: VideoInfo, newItem: VideoInfo): Boolean {
        return oldItem.name == newItem.name
    }
}
