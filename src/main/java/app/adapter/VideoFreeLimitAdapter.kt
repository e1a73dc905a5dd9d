/*
 * Shows free-limit video rows through the shared binding adapter. It then sets how many lines each
 * title may take, based on a string resource read through the given activity.
 */
package app.adapter

import android.app.Activity

import androidx.databinding.ViewDataBinding

import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo

import base.BaseBindingAdapter

import np.ItemFreeLimitBinding

class VideoFreeLimitAdapter (list: ArrayList<VideoInfo>, ctx: Activity) : BaseBindingAdapter<VideoInfo>(
    BR.item,
    R.layout.item_free_limit,
    list
) {
    var activity: Activity = ctx

    override fun onBindItem(holder: ViewDataBinding, item: VideoInfo, index: Int) {
        // The base hook is empty; the row variable was already set by onBindViewHolder before this
        // runs.
        super.onBindItem(holder, item, index)
        holder as ItemFreeLimitBinding
        // When the lang_type string resource equals "3", titles are limited to one line; otherwise
        // they get two.
        if (activity.resources.getString(R.string.lang_type) == "3") {
            holder.tvTitle.setLines(1)
        } else {
            holder.tvTitle.setLines(2)
        }
    }
}
