/*
 * Binds watch-history VideoInfo rows with a VIP/SVIP tag, a select-mode checkbox and a tap that
 * either opens playback or toggles selection. Selection state is shared across rows: isSelect on
 * each item, selectedItems keyed by the entry id with the video id as value, and selectedCount.
 * These are reported to selectionListener together with data.size. Each bind also makes sure
 * MmkvHolder holds a stored episode number for the user and video.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import storage.MmkvHolder
import account.UserSession
import java.util.ArrayList
import java.util.HashMap
import base.BaseBindingAdapter
import np.ItemWatchHistoryBinding

class WatchHistoryAdapter(list: ArrayList<VideoInfo>) :
    BaseBindingAdapter<VideoInfo>(BR.item, R.layout.item_watch_history, list) {
    public var selectMode: Boolean = false
    var selectedCount = 0
    /**
     * Keyed by the history entry's id rather than by video_id, unlike the shelf adapter, with
     * video_id as the value the listener receives.
     */
    var selectedItems: HashMap<Int, Int> = HashMap()
    var selectionListener: SelectionListener? = null

    override fun bindItem(binding: ViewDataBinding, item: VideoInfo, position: Int) {
        binding as ItemWatchHistoryBinding

        // The episode reached is kept under a key made of the user id, the video id and a fixed
        // suffix; a bind stores 1 only when nothing is stored yet, and keeps saved progress.
        val chapterNumKey = UserSession.getUserId() + item.video_id + "chapterNum"
        MmkvHolder.getInstance().put(chapterNumKey, MmkvHolder.getInstance().getInt(chapterNumKey, 1))
        if (selectMode) {
            binding.imgSel.visibility = ImageView.VISIBLE
            updateSelectImage(binding.imgSel, item.isSelect)
        } else {
            binding.imgSel.visibility = ImageView.GONE
            // Binding any row outside select mode clears every item's flag, including rows off
            // screen, and wipes the shared count and map.
            data.forEach { it.isSelect = false }
            selectedCount = 0
            selectedItems.clear()
        }
        binding.llData.setOnClickListener {
            if (selectMode) {
                item.isSelect = !item.isSelect
                if (item.isSelect) {
                    selectedItems[item.id] = item.video_id
                } else {
                    selectedItems.remove(item.id)
                }
                updateSelectImage(binding.imgSel, item.isSelect)
                selectionListener?.let {
                    // Counted only when a listener is set; toggling the same row twice brings the
                    // count back to where it started.
                    selectedCount += if (item.isSelect) 1 else -1
                    it.onSelectionChanged(data.size, selectedCount, selectedItems)
                }
            } else {
                item.goWatchActivity(binding.llData, true)
            }
        }

        when {
            item.isVip -> {
                binding.tvVipTag.text="VIP"
                binding.tvVipTag.visibility = TextView.VISIBLE
            }

            item.isSVip -> {
                binding.tvVipTag.text="SVIP"
                binding.tvVipTag.visibility = TextView.VISIBLE
            }

            else -> {
                binding.tvVipTag.visibility = TextView.GONE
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
