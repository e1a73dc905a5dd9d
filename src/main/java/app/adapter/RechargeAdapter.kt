/*
 * Binds CommodityInfo rows as recharge options and highlights the name and frame of any item whose
 * isSelect is true. A tap does not change isSelect here; it only reports the bound position and
 * the adapter's type to selectListener.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommodityInfo
import java.util.ArrayList
import base.BaseBindingAdapter
import np.ItemRechargeBinding

/**
 * type defaults to 1 and is only handed back with each selection event.
 */
class RechargeAdapter(list: List<CommodityInfo> = ArrayList(), var type: Int = 1) :
    BaseBindingAdapter<CommodityInfo>(BR.item, R.layout.item_recharge, list) {
    var selectListener: SelectListener? = null
    override fun bindItem(binding: ViewDataBinding, item: CommodityInfo, position: Int) {
        super.bindItem(binding, item, position)
        binding as ItemRechargeBinding
        val resources = binding.layoutItem.resources
        if (item.isSelect) {
            binding.tvName.setTextColor(resources.getColor(R.color.C_F7413C))
            binding.layoutItem.background =
                (resources.getDrawable(R.drawable.shape_rect_ffeccb_f7413c_8))
        } else {
            binding.tvName.setTextColor(resources.getColor(R.color.C_1A1A1A))
            binding.layoutItem.background = (resources.getDrawable(R.drawable.shape_rect_ffeccb_8))
        }
        binding.layoutItem.setOnClickListener {
            selectListener?.onSelected(position,type)
        }
    }

    interface SelectListener {
        fun onSelected(position: Int,type:Int)
    }
}
