/*
 * Binds one datatype 0 NovelInfo into a home row and gives only the row at the adapter's last
 * position a bottom-rounded background, and every other row the plain one.
 */
package app.adapter

import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo

import np.ItemHomeForYourListBinding

import delegate.BindingViewHolder

class ForYouListItem(private val homeAdapter: HomeAdapter2
) : HomeAdapter2.HomeItemType(R.layout.item_home_for_your_list, 0, 0, true) {

    override fun convert(holder: BindingViewHolder?, info: NovelInfo?, position: Int) {
        holder?.apply {
            val binding = getViewDataBinding() as ItemHomeForYourListBinding
            binding.item = info
            // 最后一行使用圆角背景
            if (position == HomeAdapter2.getItemList(homeAdapter).size-1) {
                binding.itemLayout.setBackgroundResource(R.drawable.shape_rect_ffffff_bottom_left_right_12)
            } else {
                binding.itemLayout.setBackgroundResource(R.drawable.shape_rect_ffffff)
            }

        }
    }
}
