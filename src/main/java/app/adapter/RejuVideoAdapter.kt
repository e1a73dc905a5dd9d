/*
 * Lists videos through a ListAdapter whose diffing comes from VideoDiffCallback.
 * onCreateViewHolder inflates item_m_reju, and onBindViewHolder passes the item at that position
 * to the holder. The holder sets the title from name, loads thumb with Glide behind a loading
 * placeholder, and sets a click that opens the video's detail through goVideoDetail.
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
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo

import transform.CenterCropTransform
import transform.RadiusTransform

class RejuVideoAdapter : ListAdapter<VideoInfo, RejuVideoAdapter.RejuViewHolder>(VideoDiffCallback()) {

    class RejuViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: VideoInfo, itemView: View, position: Int) {
            itemView.findViewById<TextView>(R.id.m_reju_tv_title).text = item.name

            // Glide applies the transforms in the order given, so the image is center-cropped
            // first and its corners are rounded on the cropped result.
            Glide.with(itemView).load(item.thumb)
                .placeholder(R.mipmap.img_default_loading)
                .transform(CenterCropTransform(), RadiusTransform(16))
                .into(itemView.findViewById<ImageView>(R.id.m_reju_iv))

            // The listener is replaced on every bind, so a recycled row always opens the video it
            // currently shows.
            itemView.setOnClickListener { openDetail(item, itemView) }
        }

        companion object {

            private fun openDetail(item: VideoInfo, itemView: View) {
                item.goVideoDetail(itemView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RejuViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_m_reju, parent, false)
        return RejuViewHolder(view)
    }

    override fun onBindViewHolder(holder: RejuViewHolder, position: Int) {
        val item = getItem(position)
        val itemView = holder.itemView
        holder.bind(item, itemView, position)
    }
}
