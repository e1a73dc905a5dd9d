/*
 * Binds each comment row: it loads the avatar, fills the nested reply list with a
 * CommentSummaryAdapter, and caps the text at two lines with an expand toggle. Row, content, reply
 * and agree taps all go to the single actionListener. When hideActions is true, the action bar is
 * hidden and the agree, reply and content wiring is skipped. Reply taps then go to the base
 * adapter's item click listener instead. AgreeToggleListener changes the item's agree flag and
 * count in place, then reports the change.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo
import base.BaseBindingAdapter
import np.ItemCommentBinding as CommentDetailItemBinding
import rq.ImageLoader
import rq.ViewUtils

/**
 * detail is passed unchanged to every row binding through setDetail.
 */
class CommentDetailAdapter(
    list: List<CommentInfo> = ArrayList(),
    val detail: Boolean = false
) : BaseBindingAdapter<CommentInfo>(
    BR.item,
    R.layout.item_comment,
    list
) {
    /**
     * Read at bind time to hide actionLayout and stop wiring, and again at click time by nested
     * reply rows.
     */
    var hideActions = false
    var actionListener: CommentActionListener? = null

    override fun convert(
        holder: ViewDataBinding,
        item: CommentInfo,
        position: Int
    ) {
        val binding = holder as CommentDetailItemBinding
        binding.setDetail(detail)

        ImageLoader.loadImage(binding.image, item.avatar)

        val followComments = item.followCommentList
        if (!followComments.isNullOrEmpty()) {
            binding.replyList.setLayoutManager(
                GridLayoutManager(binding.replyList.getContext(), 1)
            )
            // The replies are copied into a new ArrayList, and a new adapter is built on every
            // bind of the row.
            val replyAdapter = CommentSummaryAdapter(ArrayList(followComments))
            replyAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<CommentInfo> {
                override fun onItemClick(view: View, data: CommentInfo, childPosition: Int) {
                    // Example: with hideActions true, tapping the second reply sends that reply
                    // and index 1 to this adapter's item click listener. With it false, the parent
                    // comment item goes to actionListener.onItemClick instead, not the tapped
                    // reply.
                    if (hideActions) getOnItemClickListener()?.onItemClick(
                        view,
                        data,
                        childPosition
                    )
                    else actionListener?.onItemClick(item)
                }
            })
            binding.replyList.setAdapter(replyAdapter)
        }

        binding.setOnItemClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                actionListener?.onItemClick(item)
            }
        })

        // A recycled row starts collapsed at 2 lines, as the layout sets it. The ellipsis check is
        // posted so it runs after the TextView has been laid out, because before layout
        // getLayout() can be null.
        binding.contxt.setMaxLines(2)
        binding.contxt.post { updateExpandVisibility(binding) }


        binding.expandToggle.setOnClickListener(View.OnClickListener { v: View? ->
            toggleExpand(
                binding,
                v
            )
        })

        // Returning here leaves the agree, reply and content listeners unset for this bind.
        if (hideActions) {
            binding.actionLayout.setVisibility(View.GONE)
            return
        }


        // The listener captures this row's item, its binding and this adapter, and clicks are
        // throttled through ViewUtils.
        ViewUtils.setOnThrottledClick(
            binding.agree,
            AgreeToggleListener(item, binding, this)::onAgreeClick
        )
        // Setting selected from the item's agree flag makes a recycled row show the state of its
        // new item.
        binding.agree.setSelected(item.is_agree())

        binding.setOnReplyClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                actionListener?.onReplyClick(item)
            }
        })

        // contxt gets this throttled click, and the binding also gets a content click below; both
        // call onContentClick with the same item.
        ViewUtils.setOnThrottledClick(binding.contxt) { _ ->
            actionListener?.onContentClick(
                item
            )
        }

        binding.setOnContentClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                actionListener?.onContentClick(item)
            }
        })
    }

    companion object {
        /**
         * Called only through the post in convert, after maxLines has been set back to 2. A
         * nonzero count means the cap cut the text, so the toggle is shown.
         */
        private fun updateExpandVisibility(binding: CommentDetailItemBinding) {
            val layout = binding.contxt.getLayout()
            // getEllipsisCount(1) 返回第二行被省略的字符数
            if (layout.getEllipsisCount(1) > 0) {
                binding.expandToggle.setVisibility(View.VISIBLE)
            } else {
                binding.expandToggle.setVisibility(View.GONE)
            }
        }

        /**
         * maxLines equal to 2 marks the collapsed state. Expanding hides the toggle, so the row
         * stays expanded until convert sets maxLines to 2 on a later bind.
         */
        private fun toggleExpand(binding: CommentDetailItemBinding, v: View?) {
            if (binding.contxt.getMaxLines() == 2) {
                // 展开后可直接设为 Int.MAX_VALUE，表示不限制
                binding.contxt.setMaxLines(Int.MAX_VALUE)
                binding.expandToggle.setVisibility(View.GONE)
            } else {
                // 折叠回 2 行
                binding.contxt.setMaxLines(2)
                binding.expandToggle.setVisibility(View.VISIBLE)
            }
        }
    }

    class AgreeToggleListener
        (
        private val info: CommentInfo,
        private val binding: CommentDetailItemBinding,
        private val adapter: CommentDetailAdapter
    ) {
        // Example: agree false with agree_count 10 becomes agree true, count 11 and text "11",
        // then onAgreeChanged fires. isSelected is read after setSelected, so it equals the new
        // flag.
        fun onAgreeClick(view: View) {
            info.set_agree(!info.is_agree())
            view.setSelected(info.is_agree())
            if (view.isSelected()) {
                info.agree_count=(info.agree_count+1)
            } else {
                info.agree_count=(info.agree_count-1)
            }
            binding.agree.setText(info.agree_count.toString())
            adapter.actionListener?.onAgreeChanged(info)
        }
    }

    /**
     * Implemented by the owner of the adapter. Every call passes the top-level comment bound to
     * the row.
     */
    interface CommentActionListener {
        fun onItemClick(info: CommentInfo)

        fun onContentClick(info: CommentInfo)

        fun onReplyClick(info: CommentInfo)

        fun onAgreeChanged(info: CommentInfo)
    }
}
