/*
 * Binds rows of a rank page, using the same scheme as hot search. The top three positions show
 * medal images. Lower positions show a numeric badge whose text is position plus one.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseBindingAdapter
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import np.ItemHomeRankPageBinding

class RankPageAdapter(list: ArrayList<NovelInfo>) :
    BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_home_rank_page, list) {

    override fun onBindItem(binding: ViewDataBinding, item: NovelInfo, pos: Int) {
        binding as ItemHomeRankPageBinding
        // Each branch sets visibility on both the image and the badge, so a recycled row never
        // keeps the other mode.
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

        // Written even for medal rows, where the badge is hidden; for example, position 9 shows
        // "10".
        binding.tvRankNum.text = (pos+1).toString()
    }

    /**
     * Used only by the top-three branches.
     */
    fun showRankIcon(binding: ItemHomeRankPageBinding) {
        binding.ivRank.visibility = View.VISIBLE
        binding.layoutRankNum.visibility = View.GONE
    }
}
