/*
 * Binds a category list row that shows its rank from its position. The first three rows get a
 * badge image and hide the number box, and every later row hides the badge and shows the number.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import np.ItemCategoryPageBinding as CategoryPageBinding
import base.BaseBindingAdapter
import com.prirovio.playlet.entity.NovelInfo

/**
 * 排行榜适配器
 *
 */
class NovelCategoryAdapter(dataList: ArrayList<NovelInfo>) :
    BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_category_page, dataList) {

    override fun convert(holder: ViewDataBinding, bean: NovelInfo, position: Int) {
        val binding = holder as CategoryPageBinding
        when (position) {
            0 -> {
                showTopBadge(binding)
                binding.ivRankBadge.setImageResource(R.mipmap.home_one)
            }

            1 -> {
                showTopBadge(binding)
                binding.ivRankBadge.setImageResource(R.mipmap.home_two)
            }

            2 -> {
                showTopBadge(binding)
                binding.ivRankBadge.setImageResource(R.mipmap.home_three)
            }

            else -> {
                binding.ivRankBadge.visibility = View.GONE
                binding.rankNumberContainer.visibility = View.VISIBLE
            }
        }

        // The number text is set on every row, even on badge rows where its container is hidden.
        // Position 0 shows 1, and position 3 shows 4.
        binding.tvRankNumber.text = (position + 1).toString()
    }

    /**
     * Both views are set each time, so a recycled row that last showed a number hides it again.
     */
    fun showTopBadge(binding: CategoryPageBinding) {
        binding.ivRankBadge.visibility = View.VISIBLE
        binding.rankNumberContainer.visibility = View.GONE
    }
}
