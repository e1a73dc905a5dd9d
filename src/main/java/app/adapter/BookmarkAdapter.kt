/*
 * Binds bookmark rows through BaseBindingAdapter with BR.item and the item_bookmark layout, then
 * recolours each row's title, content, time and divider. nightMode picks the palette but is only
 * read while binding, so rows must be bound again to show a change.
 */
package app.adapter

import android.graphics.Color

import androidx.databinding.ViewDataBinding

import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.BookmarkInfo

import base.BaseBindingAdapter

import np.ItemBookmarkBinding

class BookmarkAdapter : BaseBindingAdapter<BookmarkInfo>(
    BR.item,
    R.layout.item_bookmark,
    ArrayList()
) {
    var nightMode = false

    override fun onBindItem(
        holder: ViewDataBinding,
        item: BookmarkInfo,
        index: Int
    ) {
        holder as ItemBookmarkBinding
        // Both branches set all four views, so a recycled row never keeps the other mode's
        // colours.
        if (nightMode) {
            holder.tvTitle.setTextColor(Color.parseColor("#656565"))
            holder.tvContent.setTextColor(Color.parseColor("#656565"))
            holder.tvTime.setTextColor(Color.parseColor("#656565"))
            holder.viewDivider.setBackgroundColor(Color.parseColor("#393939"))
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#1A1A1A"))
            holder.tvContent.setTextColor(Color.parseColor("#B3B3B3"))
            holder.tvTime.setTextColor(Color.parseColor("#B3B3B3"))
            holder.viewDivider.setBackgroundColor(Color.parseColor("#F2F2F2"))
        }
    }
}
