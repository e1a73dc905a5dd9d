/*
 * Binds the short reply rows nested under a comment. Each row shows user_name and content joined
 * by a colon, with the name and colon tinted. Text is capped at two lines, and an expand toggle
 * appears only when the second line is ellipsized. The two companion helpers drive the toggle the
 * same way the detail comment rows do.
 */
package app.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo
import base.BaseBindingAdapter
import np.ItemCommentItemBinding as CommentItemBinding

class CommentSummaryAdapter(list: List<CommentInfo> = ArrayList()) :
    BaseBindingAdapter<CommentInfo>(
        BR.item,
        R.layout.item_comment_item,
        list
    ) {
    override fun convert(
        holder: ViewDataBinding,
        item: CommentInfo,
        position: Int
    ) {
        val binding = holder as CommentItemBinding
        binding.content.setText(item.user_name + ":" + item.content)
        val text = binding.content.getText().toString()
        // Example: user_name "Ann" and content "hi:x" give "Ann:hi:x". The first colon is at 3, so
        // index is 4 and characters 0 to 3, "Ann:", are tinted. A colon inside the name ends the
        // tint at that earlier colon.
        val index = text.indexOf(":", 0, false) + 1
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#578cc6")),
            0,
            index,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.content.setText(spannableString)

        binding.expandToggle.setOnClickListener(View.OnClickListener { v: View? ->
            toggleExpand(
                binding,
                v
            )
        })
        // A recycled row starts collapsed at 2 lines, as the layout sets it. The ellipsis check is
        // posted so it runs after layout, when getLayout() is available.
        binding.content.setMaxLines(2)
        binding.expandToggle.post { updateExpandVisibility(binding) }
    }

    companion object {
        /**
         * Expanding hides the toggle, so the row stays expanded until convert sets maxLines back
         * to 2 on the next bind.
         */
        private fun toggleExpand(binding: CommentItemBinding, v: View?) {
            if (binding.content.getMaxLines() == 2) {
                // 展开后可直接设为 Int.MAX_VALUE，表示不限制
                binding.content.setMaxLines(Int.MAX_VALUE)
                binding.expandToggle.setVisibility(View.GONE)
            } else {
                // 折叠回 2 行
                binding.content.setMaxLines(2)
                binding.expandToggle.setVisibility(View.VISIBLE)
            }
        }

        private fun updateExpandVisibility(binding: CommentItemBinding) {
            val layout = binding.content.getLayout()
            // getEllipsisCount(1) 返回第二行被省略的字符数
            if (layout.getEllipsisCount(1) > 0) {
                binding.expandToggle.setVisibility(View.VISIBLE)
            } else {
                binding.expandToggle.setVisibility(View.GONE)
            }
        }
    }
}
