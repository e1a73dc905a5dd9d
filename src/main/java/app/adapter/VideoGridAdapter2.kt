/*
 * Shows a grid of VideoInfo cards from item_view_h, with ListAdapter diffing them through
 * VideoNameDiffCallback. Each bind loads the thumbnail with Glide, using a loading placeholder and
 * the corner options CornerTransformFactory builds for 8. It then sets the name and an update
 * label built from item.total, and makes the whole card open the video detail through
 * goVideoDetail.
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
import rq.CornerTransformFactory

class VideoGridAdapter2 : ListAdapter<VideoInfo, VideoGridAdapter2.VideoGridViewHolder>(
    VideoNameDiffCallback()
) {
    override fun onBindViewHolder(holder: VideoGridViewHolder, position: Int) {
        // Child views are found by id on every bind, because the holder keeps no references to
        // them.
        val item = getItem(position)

        // 查找子控件
        val iv = holder.itemView.findViewById<ImageView>(R.id.iv_h)
        val item_title = holder.itemView.findViewById<TextView>(R.id.reju_item_title)
        val reju_update_num = holder.itemView.findViewById<TextView>(R.id.reju_update_num)

        // Loading into iv through Glide replaces any earlier request on a recycled card, and the
        // placeholder shows until the new image arrives.
        Glide.with(holder.itemView)
            .asDrawable()
            .load(item.thumb)
            .placeholder(R.mipmap.img_default_loading)
            .apply(
                CornerTransformFactory.createCornerOptions(
                    holder.itemView.context,
                    8
                )
            )
            .into(iv)

        // 标题和更新集数
        item_title.text = item.name
        reju_update_num.text = "更新至第" + item.total + "集"

        // 整体点击跳视频详情
        holder.itemView.setOnClickListener { v: View? -> openVideoDetail(item, v) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoGridViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_h, parent, false)
        return VideoGridViewHolder(view)
    }


    class VideoGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private fun openVideoDetail(info: VideoInfo, view: View?) {
            info.goVideoDetail(view)
        }
    }
}
