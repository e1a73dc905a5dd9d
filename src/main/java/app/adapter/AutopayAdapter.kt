/*
 * Binds each NovelInfo row of an auto-pay list. A switch reports the new auto-pay state for that
 * book to the optional autoPayListener, and a tap on the book row opens NovelDetailActivity with
 * the book id and an auto-pay-manager flag. Apart from the listener, the adapter holds no state.
 */
package app.adapter

import android.content.Intent
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import java.util.ArrayList
import base.BaseBindingAdapter
import np.ItemAutopayListBinding

class AutopayAdapter(list: ArrayList<NovelInfo>) :
    BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_autopay_list, list) {
    var autoPayListener: BookAutoPayListener? = null
    override fun bindItem(binding: ViewDataBinding, item: NovelInfo, position: Int) {
       binding as ItemAutopayListBinding
        // The switch listener is replaced on every bind, so it always refers to the current item:
        // checked sends 1 and unchecked sends 2 for that book_id.
        binding.switchAutoPay.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked){
                    autoPayListener?.onAutoPayChanged(item.book_id,1)
                }else
                {
                    autoPayListener?.onAutoPayChanged(item.book_id,2)
                }
            }
        })
        binding.llBook.setOnClickListener {
            binding.llBook.context.startActivity(
                Intent(binding.llBook.context, NovelDetailActivity::class.java)
                    .putExtra("novel_id", item.book_id)
                    .putExtra("autopay_manager", true)
            )
        }
    }
}
