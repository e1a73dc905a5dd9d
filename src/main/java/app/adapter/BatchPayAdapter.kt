/*
 * Binds batch-payment rows in the same way as the batch-download list but always shows the chapter
 * count, with no whole-book case. Each bind strikes through the original price and hides the
 * can-buy block when chapter_num exceeds can_buy_num. A tap stores the position, calls onSelect
 * with chapter_num and the displayed price, and refreshes every row so one icon shows as selected.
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
import np.ItemBatchPayBinding

class BatchPayAdapter(context: Context?, list: MutableList<BuyPercent> = mutableListOf()) :
    BaseBindingAdapter<BuyPercent>(BR.item, R.layout.item_batch_pay, list) {

    var context: Context? = null
    /**
     * -1 means no row is selected yet.
     */
    var selectedPosition = -1
    init {
        this.context = context
    }

    override fun onBindItem(binding: ViewDataBinding, item: BuyPercent, pos: Int) {
        super.onBindItem(binding, item, pos)
        binding as ItemBatchPayBinding
        binding.tvOriginalPrice.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        // For example, chapter_num 50 against can_buy_num 30 hides the block.
        if (item.chapter_num > item.can_buy_num){
            binding.layoutCanBuy.visibility = View.GONE
        }else{
            binding.layoutCanBuy.visibility = View.VISIBLE
        }
        // The context may be null here, in which case the chapter text is set to null.
        binding.tvChapterNum.text = context?.getString(R.string.next_chapter_num,"${item.chapter_num}")
        // 选择状态
        if (selectedPosition == pos) {
            binding.ivSelect.setImageResource(R.mipmap.bookshelf_xz)
        } else {
            binding.ivSelect.setImageResource(R.mipmap.bookshelf_wxz)
        }
        binding.root.setOnClickListener {
            selectedPosition = pos
            onSelect?.invoke(item.chapter_num,binding.tvPrice.text.toString())
            // Rebinds all rows so the old selection loses its selected icon.
            notifyDataSetChanged()
        }
    }

    var onSelect: ((Int, String) -> Unit)? = null
}
