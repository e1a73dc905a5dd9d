/*
 * Backs a popup list whose row titles come from the caller's list. Night mode and bookmark state
 * are pushed in through the two setters, and each setter redraws every row.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.prirovio.playlet.R
import np.ItemReadMenuBinding

/**
 * Rows of the reader's "more" popup: download (unless hidden), add bookmark, report. The bookmark
 * row reads as done once the current chapter has a bookmark.
 */
class ReadMenuAdapter(val context: Context, val items: ArrayList<String>, val isHideDownload: Boolean) : BaseAdapter() {

    private var nightMode = false
    private var bookmarked = false

    fun setNightMode(night: Boolean) {
        nightMode = night
        notifyDataSetChanged()
    }

    fun setBookmarked(marked: Boolean) {
        bookmarked = marked
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the binding already attached to a recycled row; without one, a new row is
        // inflated.
        val binding: ItemReadMenuBinding = convertView?.let { DataBindingUtil.getBinding(it) }
            ?: DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_read_menu, parent, false)
        // The bookmark row's index depends on whether the download row is there. With download
        // shown, titles [download, bookmark, report] put the bookmark at 1; with it hidden, at 0.
        val bookmarkRow = position == if (isHideDownload) 0 else 1
        binding.menuTitle.text = items[position]
        binding.menuTitle.setTextColor(
            when {
                // This case is checked before night mode, so a bookmarked row keeps this colour at
                // night as well.
                bookmarkRow && bookmarked -> Color.parseColor("#F7413C")
                nightMode -> Color.parseColor("#ABABAB")
                else -> Color.parseColor("#1A1A1A")
            }
        )
        // The background is set on every bind because a recycled row keeps whatever colour it had
        // before.
        binding.menuItem.setBackgroundColor(Color.parseColor(if (nightMode) "#252525" else "#FFFFFF"))
        return binding.root
    }
}
