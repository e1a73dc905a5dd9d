/*
 * Shows a list of videos, each row with a name and a thumbnail, and a tap opens that video's
 * detail through the item itself. As a ListAdapter it takes whole lists and diffs them with
 * VideoDiffCallback. Each row reads its item by position at bind time.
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

class ZaiZhuiListAdapter :
    ListAdapter<VideoInfo, ZaiZhuiListAdapter.ZaiZhuiViewHolder>(VideoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZaiZhuiViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_m_zaizhui, parent, false)
        return ZaiZhuiViewHolder(view)
    }

    override fun onBindViewHolder(holder: ZaiZhuiViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,holder.itemView,position)
    }

    class ZaiZhuiViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Sets the name, then loads item.thumb with Glide, center-cropped and then rounded with
         * RadiusTransform(16), and the placeholder shows until the load ends. The click listener
         * is replaced on every bind, so a recycled row opens the item it now shows.
         */
        fun bind(item: VideoInfo, view: View, position: Int) {
            view.findViewById<TextView>(R.id.m_zaizhui_tv_title).text = item.name
            // 使用Glide加载图片
            Glide.with(view)
                .load(item.thumb)
                .placeholder(R.mipmap.img_default_loading)
                .transform(CenterCropTransform(),RadiusTransform(16))
                .into(view.findViewById<ImageView>(R.id.m_zaizhui_iv))

            // 设置点击事件
            view.setOnClickListener {
                onItemClick(item, view)
            }
        }

        private fun onItemClick(item: VideoInfo, view: View) {
            item.goVideoDetail(view)
        }
    }
}
