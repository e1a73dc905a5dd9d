/*
 * Renders VideoInfo items as item_zaizhui rows showing a rounded thumbnail and the name, and each
 * row opens the video detail when tapped. ListAdapter diffs submitted lists with
 * VideoNameDiffCallback, so updates go through submitList.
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

class FollowingVideoAdapter : ListAdapter<VideoInfo, FollowingVideoAdapter.FollowingVideoViewHolder>(VideoNameDiffCallback()) {

    /**
     * Bare holder; the image and title are found again in every onBindViewHolder call.
     */
    class FollowingVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingVideoViewHolder {
        /**
         * Not attached to parent here, since RecyclerView adds the row itself; parent is passed
         * for layout params.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_zaizhui, parent, false)
        return FollowingVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: FollowingVideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.run {
            val img = findViewById<ImageView>(R.id.iv_zaizhui)
            val tvTitle = findViewById<TextView>(R.id.zaizhui_item_title)

            // The request is bound to the row view so Glide follows its lifecycle;
            // img_default_loading shows until item.thumb is ready, and
            // CornerTransformFactory.create(context, 8) adds the corner option.
            Glide.with(this)
                .asDrawable()
                .load(item.thumb)
                .placeholder(R.mipmap.img_default_loading)
                .apply(CornerTransformFactory.create(context, 8))
                .into(img)

            tvTitle.text = item.name
            setOnClickListener { openVideoDetail(item, it) }
        }
    }

    companion object {
        fun openVideoDetail(item: VideoInfo, view: View) {
            item.goVideoDetail(view)
        }
    }

}
