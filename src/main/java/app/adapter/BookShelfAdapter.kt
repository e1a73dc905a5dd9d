/*
 * Shows bookshelf novels in a RecyclerView and, while selectionMode is on, lets taps pick rows
 * instead of opening them. Each bind reads selectionMode and the item's isSelect flag to decide
 * whether the selection icon shows and which image it uses. A tap in selection mode flips that
 * flag, keeps selectedItems in step and reports to listener. selectionMode is only read during
 * binding, so after changing it the visible rows must be bound again for their icons to show or
 * hide.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.fragment.home.BookShelfFragment2

import np.ItemBookshelfLinear2Binding

class BookShelfAdapter : ListAdapter<NovelInfo, BookShelfAdapter.BookShelfViewHolder>(NovelDiffCallback()) {

    var selectionMode: Boolean = false
    /**
     * Holds the picked novels in tap order; toggleSelection adds or removes an entry by equality
     * each time it flips an item's isSelect flag.
     */
    var selectedItems = ArrayList<NovelInfo>()
    var listener: BookShelfFragment2.SelectionListener? = null

    private fun toggleSelection(item: NovelInfo) {
        item.isSelect = !item.isSelect
        if (item.isSelect) {
            selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        Log.d("test", "item_sel=" + selectedItems)
    }

    class BookShelfViewHolder(val binding: ItemBookshelfLinear2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NovelInfo) {
            binding.item = item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookShelfViewHolder {
        val binding = DataBindingUtil.inflate<ItemBookshelfLinear2Binding>(
            LayoutInflater.from(parent.context),
            R.layout.item_bookshelf_linear2,
            parent,
            false
        )
        return BookShelfViewHolder(binding)
    }

    fun updateSelectIcon(imageView: ImageView, select: Boolean) {
        if (select) {
            imageView.setImageResource(R.mipmap.bookshelf_xz)
        } else {
            imageView.setImageResource(R.mipmap.bookshelf_wxz)
        }
    }

    override fun onBindViewHolder(holder: BookShelfViewHolder, position: Int) {
        val item = getItem(position)
        val itemView = holder.itemView

        holder.bind(item)
        itemView.findViewById<LinearLayout>(R.id.ll_data).visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.ll_find_more).visibility = View.GONE

        // Outside selection mode the icon is hidden and the item's flag is cleared, so a later
        // switch into selection mode starts with the row unselected.
        if (selectionMode) {
            itemView.findViewById<ImageView>(R.id.img_sel).visibility = View.VISIBLE
            updateSelectIcon(itemView.findViewById(R.id.img_sel), item.isSelect)
        } else {
            itemView.findViewById<ImageView>(R.id.img_sel).visibility = View.GONE
            item.isSelect = false
        }

        // A tap updates the icon in place rather than through a rebind. listener receives the
        // total itemCount and the live selectedItems list, not a copy.
        itemView.setOnClickListener {
            if (selectionMode) {
                toggleSelection(item)
                updateSelectIcon(itemView.findViewById(R.id.img_sel), item.isSelect)
                listener?.onSelectionChanged(itemCount, selectedItems)
            } else {
                item.goReadActivity(itemView, true)
            }
        }
    }
}
