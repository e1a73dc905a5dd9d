/*
 * Renders each CommodityInfo as a product card whose look depends on its isSelect flag. A selected
 * card gets a highlighted background, a white description on a colored pill and a dark title,
 * while an unselected card is grayed out. The tag label shows only for a selected item with a
 * non-empty vip_activity_tag. Both prices come from googsInfo and are shown with a leading dollar
 * sign, and the original price is struck through.
 */
package app.adapter

import android.graphics.Paint
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommodityInfo
import java.util.ArrayList
import base.BaseBindingAdapter
import np.ItemCommodityBinding

class CommodityAdapter(list: List<CommodityInfo> = ArrayList()) :
    BaseBindingAdapter<CommodityInfo>(BR.item, R.layout.item_commodity, list) {

    override fun bindItem(binding: ViewDataBinding, item: CommodityInfo, position: Int) {
        super.bindItem(binding, item, position)
        binding as ItemCommodityBinding
        val resources = binding.layoutItem.resources
        // Both branches set every styled property, so a recycled view never keeps the previous
        // item's colors.
        if (item.isSelect) {
            binding.layoutItem.background = resources.getDrawable(R.drawable.shape_rect_ffeccb_feca79_8)
            binding.tvActivityDesc.setTextColor(resources.getColor(R.color.white))
            binding.tvActivityDesc.setBackgroundResource(R.drawable.shape_rect_f7413c_10)
            binding.tvTitle.setTextColor(resources.getColor(R.color.C_1A1A1A))
        } else {
            binding.layoutItem.background = resources.getDrawable(R.drawable.shape_rect_f7f7f7_8)
            binding.tvActivityDesc.setTextColor(resources.getColor(R.color.C_999999))
            binding.tvActivityDesc.setBackgroundResource(R.drawable.shape_rect_transparent_10)
            binding.tvTitle.setTextColor(resources.getColor(R.color.C_999999))
        }

        if (item.googsInfo.vip_activity_tag.isNullOrEmpty().not() && item.isSelect) {
            binding.tvTag.visibility = LinearLayout.VISIBLE
            binding.tvTag.text = item.googsInfo.vip_activity_tag
        } else {
            binding.tvTag.visibility = LinearLayout.GONE
        }

        binding.tvTitle.text = item.googsInfo.title
        binding.tvActivityDesc.text = item.googsInfo.vip_activity_desc
        binding.tvOriPrice.text = "$" + (item.googsInfo.vip_ori_price)
        binding.tvPrice.text = "$" + (item.googsInfo.price)
        // Assigning flags replaces all of that view's other paint flags with strikethrough alone.
        binding.tvOriPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }
}
