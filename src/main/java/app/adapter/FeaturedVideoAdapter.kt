/*
 * Shows VideoInfo items as item_jingxuan cards with a rounded thumbnail and title, and opens the
 * video's detail on tap. As a ListAdapter it takes lists through submitList and diffs them with
 * VideoNameDiffCallback.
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

class FeaturedVideoAdapter : ListAdapter<VideoInfo, FeaturedVideoAdapter.FeaturedVideoViewHolder>(VideoNameDiffCallback()) {

    /**
     * Holds no view references, so onBindViewHolder looks the views up on each bind.
     */
    class FeaturedVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedVideoViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
         * layout params.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jingxuan, parent, false)
        return FeaturedVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeaturedVideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.run {
            val img = findViewById<ImageView>(R.id.iv_jingxuan)
            val tvTitle = findViewById<TextView>(R.id.jingxuan_item_title)

            // Glide.with(this) ties the request to the row view's lifecycle; the placeholder shows
            // until item.thumb loads, and CornerTransformFactory.create(context, 8) supplies the
            // corner option.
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
