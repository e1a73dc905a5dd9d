/*
 * Binds hot-search rows with rank markers. Positions 0 to 2 show the first, second and third medal
 * images. Every later position hides the image and shows a numeric badge instead.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseBindingAdapter
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import np.ItemHotSearchBinding

class HotSearchAdapter(list: ArrayList<NovelInfo>) : BaseBindingAdapter<NovelInfo>(
    BR.item,
    R.layout.item_hot_search, list
) {

    override fun onBindItem(binding: ViewDataBinding, item: NovelInfo, pos: Int) {
        binding as ItemHotSearchBinding
        // Both views get their visibility set in every branch, because recycled rows keep the
        // state of their previous position.
        when (pos) {
            0 -> {
                showRankIcon(binding)
                binding.ivRank.setImageResource(R.mipmap.home_one)
            }

            1 -> {
                showRankIcon(binding)
                binding.ivRank.setImageResource(R.mipmap.home_two)
            }

            2 -> {
                showRankIcon(binding)
                binding.ivRank.setImageResource(R.mipmap.home_three)
            }

            else -> {
                binding.ivRank.visibility = View.GONE
                binding.layoutRankNum.visibility = View.VISIBLE
            }
        }

        // Set on every row, even where the badge is hidden; for example, position 4 shows "5".
        binding.tvRankNum.text = (pos+1).toString()
    }

    /**
     * Shared by the three medal branches to show the image and hide the number.
     */
    fun showRankIcon(binding: ItemHotSearchBinding) {
        binding.ivRank.visibility = View.VISIBLE
        binding.layoutRankNum.visibility = View.GONE
    }
}
