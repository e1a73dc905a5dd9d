/*
 * Shows ranked videos: the first three positions get a medal image, later ones hide the image and
 * show a numbered layout, and every row's number text is set to its index plus one.
 */
package app.adapter

import android.view.View

import androidx.databinding.ViewDataBinding

import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo

import base.BaseBindingAdapter

import np.VideoItemHomeRankPageBinding

class RankAdapter(list: ArrayList<VideoInfo>) : BaseBindingAdapter<VideoInfo>(
    BR.item,
    R.layout.video_item_home_rank_page,
    list
) {
    override fun onBindItem(holder: ViewDataBinding, item: VideoInfo, index: Int) {
        holder as VideoItemHomeRankPageBinding
        // Each branch sets the visibility of both the image and the number layout, so a recycled
        // row never keeps the previous position's state; for example, index 4 shows "5" in the
        // number layout.
        when (index) {
            0 -> {
                showBadge(holder)
                holder.ivRank.setImageResource(R.mipmap.home_one)
            }

            1 -> {
                showBadge(holder)
                holder.ivRank.setImageResource(R.mipmap.home_two)
            }

            2 -> {
                showBadge(holder)
                holder.ivRank.setImageResource(R.mipmap.home_three)
            }

            else -> {
                holder.ivRank.visibility = View.GONE
                holder.layoutRankNum.visibility = View.VISIBLE
            }
        }

        holder.tvRankNum.text = "${index + 1}"
    }

    fun showBadge(holder: VideoItemHomeRankPageBinding) {
        holder.ivRank.visibility = View.VISIBLE
        holder.layoutRankNum.visibility = View.GONE
    }
}
