/*
 * Lists reading history and, in edit mode, lets the user select several books. Selection is kept
 * in three places that onItemClicked updates together: each NovelInfo's select flag, selectedBooks
 * (item id to book id) and selectedCount. selectedCount is reported with the list size to
 * selectionListener. Binding any row outside edit mode resets all three. Outside edit mode, a tap
 * opens the reader through goReadActivity.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import base.BaseBindingAdapter
import np.ItemReadHistoryBinding as NovelHistoryItemBinding

class ReadHistoryAdapter(list: ArrayList<NovelInfo>) :
    BaseBindingAdapter<NovelInfo>(
        BR.item,
        R.layout.item_read_history,
        list
    ) {
    var editMode: Boolean = false
    var selectionListener: SelectionListener? = null
    var selectedCount: Int = 0
    /**
     * Keyed by the item's id, with the book id as the value. Putting the same id twice keeps one
     * entry.
     */
    var selectedBooks: HashMap<Int, Int> = HashMap<Int, Int>()

    override fun convert(
        holder: ViewDataBinding,
        item: NovelInfo,
        position: Int
    ) {
        val binding = holder as NovelHistoryItemBinding
        // Binding a row outside edit mode clears every item's flag, including rows off screen, and
        // resets the whole selection count and map.
        if (editMode) {
            binding.imgSel.setVisibility(View.VISIBLE)
            this.updateSelectIcon(binding.imgSel, item.isSelect())
        } else {
            binding.imgSel.setVisibility(View.GONE)
            getData().forEach { it.setSelect(false) }
            selectedCount = 0
            selectedBooks.clear()
        }

        binding.llData.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onItemClicked(this@ReadHistoryAdapter, item, binding, view)
            }
        })

        // The VIP check runs first, so an item flagged both vip and svip shows "VIP".
        if (item.isVip()) {
            binding.vipTag.setText("VIP")
            binding.vipTag.setVisibility(View.VISIBLE)
        } else if (item.isSVip()) {
            binding.vipTag.setText("SVIP")
            binding.vipTag.setVisibility(View.VISIBLE)
        } else {
            binding.vipTag.setVisibility(View.GONE)
        }
    }

    fun updateSelectIcon(view: ImageView, isSelected: Boolean) {
        view.setImageResource(if (isSelected) R.mipmap.bookshelf_xz else R.mipmap.bookshelf_wxz)
    }

    companion object {
        private fun onItemClicked(
            adapter: ReadHistoryAdapter,
            item: NovelInfo,
            binding: NovelHistoryItemBinding,
            v: View?
        ) {
            if (adapter.editMode) {
                // 切换选中状态
                item.setSelect(!item.isSelect())
                if (item.isSelect()) {
                    adapter.selectedBooks.put(item.getId(), item.getBook_id())
                } else {
                    adapter.selectedBooks.remove(item.getId())
                }
                adapter.updateSelectIcon(binding.imgSel, item.isSelect())
                // selectedCount changes only when a listener is set, while selectedBooks changes
                // either way. Example: count 2, then deselecting a book gives 1, and the listener
                // gets the list size, 1 and the map.
                if (adapter.selectionListener != null) {
                    val size = adapter.getData().size
                    adapter.selectedCount = if (item.isSelect()) adapter.selectedCount + 1
                    else adapter.selectedCount - 1
                    adapter.selectionListener!!.onSelectionChanged(
                        size,
                        adapter.selectedCount,
                        adapter.selectedBooks
                    )
                }
            } else {
                item.goReadActivity(binding.llData, true)
            }
        }
    }
}
