/*
 * Binds reply rows from item_comment_item_detail and sets only a reply click on each. That click
 * passes the row's CommentInfo to listener.onReplyClick, and no other CommentReplyListener method
 * is called here.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo
import base.BaseBindingAdapter
import np.ItemCommentItemDetailBinding as CommentReplyItemBinding

class CommentReplyAdapter(list: List<CommentInfo> = ArrayList()) :
    BaseBindingAdapter<CommentInfo>(
        BR.item,
        R.layout.item_comment_item_detail,
        list
    ) {
    /**
     * Read at click time, so it can be set after rows are bound. While it is null, reply taps do
     * nothing.
     */
    var listener: CommentReplyListener? = null

    override fun convert(
        holder: ViewDataBinding,
        item: CommentInfo,
        position: Int
    ) {
        val binding = holder as CommentReplyItemBinding
        binding.setOnReplyClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onReplyClick(item)
            }
        })
    }

    interface CommentReplyListener {
        fun onItemClick(info: CommentInfo)

        fun onContentClick(info: CommentInfo)

        fun onReplyClick(info: CommentInfo)

        fun onAgreeChanged(info: CommentInfo)
    }
}
