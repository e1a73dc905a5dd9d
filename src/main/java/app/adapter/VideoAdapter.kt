/*
 * Shows video rows from whole lists handed to the ListAdapter. The diff callback works out which
 * rows changed, and each view holder passes its VideoInfo to the data-binding layout.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import np.ItemXihuangBinding

/**
 * Rows are supplied as whole lists and diffed by VideoNameDiffCallback to find changed rows.
 */
class VideoAdapter : ListAdapter<VideoInfo, VideoAdapter.VideoViewHolder>(VideoNameDiffCallback()) {
    /**
     * Keeps the binding so rebinds only swap the item instead of looking up views again.
     */
    class VideoViewHolder(val binding: ItemXihuangBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoInfo) {
            binding.setItem(item)
        }
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Reads from the list most recently submitted to the ListAdapter.
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_xihuang, parent, false)
        // DataBindingUtil.bind returns null when the inflated view is not a data-binding layout,
        // so this throws in that case.
        return VideoViewHolder(DataBindingUtil.bind<ItemXihuangBinding>(view)!!)
    }

}
