/*
 * Binds a video ranking row by the same position rules as the novel rows: positions 0 to 2 get
 * badge images with the number box hidden, and later positions show the number. rankType decides
 * the value text: type 1 shows must_read, 3 the favor count, 4 the score, and 2, 5 and 6 the view
 * count.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import base.BaseBindingAdapter
import np.VideoItemRankBinding
import com.prirovio.playlet.entity.VideoInfo
import util.NumberFormatUtil

/**
 * 排行榜适配器
 *
 */
class VideoRankAdapter(dataList: ArrayList<VideoInfo>) :
    BaseBindingAdapter<VideoInfo>(BR.item, R.layout.video_item_rank, dataList) {
    var rankType = 1

    override fun convert(holder: ViewDataBinding, bean: VideoInfo, position: Int) {
        val binding = holder as VideoItemRankBinding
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

        // Rank numbers start at 1, so position 9 shows 10.
        binding.tvRankNumber.text = (position + 1).toString()

        // rankType is read on each bind. Values outside 1 to 6 change nothing and leave the text
        // from an earlier bind.
        when (rankType) {
            1 -> {
                binding.tvRankValue.text = bean.must_read
            }

            2 -> {
                // Counts above 1000 go through NumberFormatUtil.toThousands with a "k" suffix. A
                // count of 999 or 1000 is shown as written.
                if (bean.total_views > 1000) {
                    binding.tvRankValue.text = NumberFormatUtil.toThousands(bean.total_views) + "k"
                } else {
                    binding.tvRankValue.text = "${bean.total_views}"
                }
            }

            3 -> {
                if (bean.total_favors > 1000) {
                    binding.tvRankValue.text = NumberFormatUtil.toThousands(bean.total_favors) + "k"
                } else {
                    binding.tvRankValue.text = "${bean.total_favors}"
                }
            }

            4 -> {
                binding.tvRankValue.text = "${bean.score}"
            }

            5, 6 -> {
                if (bean.total_views > 1000) {
                    binding.tvRankValue.text = NumberFormatUtil.toThousands(bean.total_views) + "k"
                } else {
                    binding.tvRankValue.text = "${bean.total_views}"
                }
            }
        }
    }

    /**
     * Both visibilities are set, so a recycled row that last showed a later rank loses its number
     * box.
     */
    fun showTopBadge(binding: VideoItemRankBinding) {
        binding.ivRankBadge.visibility = View.VISIBLE
        binding.rankNumberContainer.visibility = View.GONE
    }

}
