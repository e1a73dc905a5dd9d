/*
 * Fills you_xuan_item cells with a VideoInfo's rounded thumbnail and name and routes taps to its
 * detail view. Lists arrive through ListAdapter.submitList and are diffed with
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

class SelectVideoAdapter : ListAdapter<VideoInfo, SelectVideoAdapter.SelectVideoViewHolder>(VideoNameDiffCallback()) {

    /**
     * Keeps no cached views, so the lookups in onBindViewHolder repeat for each bind.
     */
    class SelectVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectVideoViewHolder {
        /**
         * attachToRoot is false: RecyclerView itself adds the view, and the parent only gives
         * layout params.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.you_xuan_item, parent, false)
        return SelectVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectVideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.run {
            val img = findViewById<ImageView>(R.id.iv_youxuan)
            val tvTitle = findViewById<TextView>(R.id.youxuan_item_title)

            // The placeholder stays until item.thumb loads, and the option from
            // CornerTransformFactory.create(context, 8) is applied on top.
            Glide.with(this)
                .asDrawable()
                .load(item.thumb)
                .placeholder(R.mipmap.img_default_loading)
                .apply(CornerTransformFactory.create(context, 8))
                .into(img)

            tvTitle.text = item.name
            // Each bind replaces the click listener, so a recycled row opens the item it now
            // holds.
            setOnClickListener { openVideoDetail(item, it) }
        }
    }

    companion object {
        fun openVideoDetail(item: VideoInfo, view: View) {
            item.goVideoDetail(view)
        }
    }

}
