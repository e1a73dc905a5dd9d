/*
 * Shows VideoInfo items as item_m_jingxun grid cells, diffing by position_id through
 * VideoDiffCallback. Each bind sets the title, loads the thumbnail center-cropped and rounded, and
 * opens the video detail on tap.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo

class VideoGridAdapter : ListAdapter<VideoInfo, VideoGridAdapter.VideoGridViewHolder>(
    VideoDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoGridViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_m_jingxun, parent, false)
        return VideoGridViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoGridViewHolder, position: Int) {
        // The holder fills its own itemView, and position is passed along with it.
        holder.bind(getItem(position), holder.itemView, position)
    }

    class VideoGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun openVideoDetail(item: VideoInfo, view: View) {
                item.goVideoDetail(view)
            }
        }

        fun bind(videoInfo: VideoInfo, view: View, position: Int) {
            // Views are looked up on every bind because the holder caches none.
            view.findViewById<TextView>(R.id.m_jingxuan_tv_title).text = videoInfo.name
            // Transforms apply in order: CenterCrop fills the cell, then RoundedCorners(16) rounds
            // by 16 pixels, not dp, so the corners look smaller on denser screens.
            Glide.with(view)
                .load(videoInfo.thumb)
                .placeholder(R.mipmap.img_default_loading)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(view.findViewById<ImageView>(R.id.m_jingxuan_iv))
            view.setOnClickListener {
                openVideoDetail(videoInfo, it)
            }
        }
    }
}
