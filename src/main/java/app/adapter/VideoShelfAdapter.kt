/*
 * Binds a video shelf list in which position 0 is a "more" entry rather than a video. Every other
 * row is a VideoInfo that either opens playback or, in select mode, toggles its selection.
 * Selection is shared adapter state: each item's isSelect flag, selectedItems keyed by video_id,
 * and selectedCount. These are reported to selectionListener together with the number of real
 * videos, data.size - 1, which leaves out the entry at 0. Rebinding a video row outside select
 * mode clears that item's flag and resets the count and the map.
 */
package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import java.util.ArrayList
import java.util.HashMap
import base.BaseBindingAdapter
import np.ItemVideoshelfLinearBinding as VideoShelfItemBinding

class VideoShelfAdapter(list: ArrayList<VideoInfo>) :
    BaseBindingAdapter<VideoInfo>(BR.item, R.layout.item_videoshelf_linear, list) {
    public var selectMode: Boolean = false
    var selectedCount = 0
    /**
     * Key and value are both the video id, so the map acts as a set of selected ids.
     */
    var selectedItems: HashMap<Int, Int> = HashMap()
    var selectionListener: SelectionListener? = null

    override fun bindItem(binding: ViewDataBinding, item: VideoInfo, position: Int) {
       binding as VideoShelfItemBinding

        // Position 0 shows the "more" entry instead of a video
        if (position == 0) {
            binding.llData.visibility = LinearLayout.GONE
            binding.llMore.visibility = LinearLayout.VISIBLE
            if (selectMode) {
                binding.imgMoreSel.visibility = ImageView.INVISIBLE
            } else {
                binding.imgMoreSel.visibility = ImageView.GONE
            }
        } else {
            binding.llData.visibility = LinearLayout.VISIBLE
            binding.llMore.visibility = LinearLayout.GONE

            if (selectMode) {
                binding.imgSel.visibility = ImageView.VISIBLE
                updateSelectImage(binding.imgSel, item.isSelect)
            } else {
                binding.imgSel.visibility = ImageView.GONE
                item.isSelect = false
                selectedCount = 0
                selectedItems.clear()
            }
            binding.llData.setOnClickListener {
                if (selectMode) {
                    item.isSelect = !item.isSelect
                    if (item.isSelect) {
                        selectedItems[item.video_id] = item.video_id
                    } else {
                        selectedItems.remove(item.video_id)
                    }
                    updateSelectImage(binding.imgSel, item.isSelect)
                    selectionListener?.let {
                        // The count changes only when a listener is present, so without one it
                        // stays 0 while selectedItems still changes.
                        selectedCount += if (item.isSelect) 1 else -1
                        it.onSelectionChanged(data.size - 1, selectedCount, selectedItems)
                    }
                } else {
                    item.goWatchActivity(binding.llData, true)
                }
            }
        }
        binding.llMore.setOnClickListener {
            if (!selectMode) {
                // A tap on the "more" entry only records an event, and only outside select mode.
                MyApplication.shared.event("发现更多好书点击量")
            }
        }
    }

    fun updateSelectImage(imageView: ImageView, isSelected: Boolean) {
        if (isSelected) {
            imageView.setImageResource(R.mipmap.bookshelf_xz)
        } else {
            imageView.setImageResource(R.mipmap.bookshelf_wxz)
        }
    }
}
