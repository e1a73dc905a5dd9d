/*
 * Binds purchase-option rows for a batch of chapters and keeps a single row marked as selected. On
 * each bind, the original price gets a strike-through. The can-buy block is hidden when
 * chapter_num exceeds can_buy_num. A chapter_num of -1 swaps the chapter count for the "all"
 * label. Tapping a row stores its position, reports chapter_num and the displayed price through
 * onSelect, and then rebinds the list so only that row shows the selected icon.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseBindingAdapter
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.BuyPercent
import np.ItemBatchDownloadBinding

class BatchDownloadAdapter(context: Context, list: MutableList<BuyPercent> = mutableListOf()) :
    BaseBindingAdapter<BuyPercent>(BR.item, R.layout.item_batch_download, list) {

    var context: Context? = null
    /**
     * Position of the tapped row, or -1 while none is selected; every bind compares it with pos to
     * pick the icon.
     */
    var selectedPosition = -1
    init {
        this.context = context
    }

    override fun onBindItem(binding: ViewDataBinding, item: BuyPercent, pos: Int) {
        super.onBindItem(binding, item, pos)
        binding as ItemBatchDownloadBinding
        binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // For example, chapter_num 30 with can_buy_num 20 hides the can-buy block, while 20 with
        // 20 shows it.
        if (item.chapter_num > item.can_buy_num){
            binding.layoutCanBuy.visibility = View.GONE
        }else{
            binding.layoutCanBuy.visibility = View.VISIBLE
        }
        // -1 marks the whole-book option, so the chapter count layout is swapped for the "all"
        // label.
        if (item.chapter_num == -1){
            binding.layoutChapter.visibility = View.GONE
            binding.tvAll.visibility = View.VISIBLE
        }else{
            binding.layoutChapter.visibility = View.VISIBLE
            binding.tvAll.visibility = View.GONE
            binding.tvChapterNum.text = context?.getString(R.string.next_chapter_num,"${item.chapter_num}")
        }

        // 选择状态
        if (selectedPosition == pos) {
            binding.ivSelect.setImageResource(R.mipmap.bookshelf_xz)
        } else {
            binding.ivSelect.setImageResource(R.mipmap.bookshelf_wxz)
        }
        binding.root.setOnClickListener {
            selectedPosition = pos
            // The price is read from the bound text view, so the listener gets whatever the layout
            // displays rather than a raw field.
            onSelect?.invoke(item.chapter_num,binding.tvPrice.text.toString())
            // A full refresh is needed because the previously selected row must switch back to the
            // unselected icon.
            notifyDataSetChanged()
        }
    }

    var onSelect: ((Int, String) -> Unit)? = null
}
