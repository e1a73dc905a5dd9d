/*
 * Binds VideoInfo rows in item_video_autopay_list, reporting each autopay switch toggle to an
 * outside listener and opening VideoPlayerActivity from the play button. BaseBindingAdapter is
 * given BR.item, the layout and the list, and bindItem then wires the listeners for each row.
 */
package app.adapter

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.VideoPlayerActivity
import base.BaseBindingAdapter
import np.ItemVideoAutopayListBinding as AutopayItemBinding
import java.util.ArrayList

class AutopayVideoAdapter(list: ArrayList<VideoInfo>) :
    BaseBindingAdapter<VideoInfo>(BR.item, R.layout.item_video_autopay_list, list) {

    /**
     * Optional receiver of toggles; while it is null, switch changes go nowhere.
     */
    var autopayListener: VideoAutoPayListener? = null

    override fun bindItem(binding: ViewDataBinding, item: VideoInfo, position: Int) {
        (binding as AutopayItemBinding).let { viewBinding ->
            viewBinding.autopaySwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    autopayListener?.onAutoPayChanged(item.video_id, 1)
                } else {
                    autopayListener?.onAutoPayChanged(item.video_id, 2)
                }
            }
            viewBinding.playButton.setOnClickListener {
                openVideoPlayer(viewBinding, item, it)
            }
        }
    }

    companion object {
        fun openVideoPlayer(viewBinding: AutopayItemBinding, item: VideoInfo, view: View) {
            // Uses the play button's context and adds video_id plus autopay_manager=true as
            // extras.
            viewBinding.playButton.context.startActivity(
                Intent(
                    viewBinding.playButton.context,
                    VideoPlayerActivity::class.java
                ).apply {
                    putExtra("video_id", item.video_id)
                    putExtra("autopay_manager", true)
                }
            )
        }
    }

}
