/*
 * Shows the video shelf as a ListAdapter with data-bound rows, and supports multi-select in edit
 * mode. onBindViewHolder binds the item, then uses findViewById to fill the watched-episode and
 * total-episode labels. It keeps the data section visible, hides the find-more section, and shows
 * the selection icon only in edit mode. Taps go to onItemClicked, which either toggles selection
 * and reports to selectionListener, or opens the player. Selection is held both on each
 * VideoInfo's select flag and in selectedVideos.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.fragment.home.VideoShelfFragment
import storage.MmkvHolder
import account.AccountHolder
import np.ItemVideoshelfLinearBinding as VideoShelfItemBinding

class VideoShelfAdapter2 : ListAdapter<VideoInfo, VideoShelfAdapter2.VideoShelfViewHolder>(
    VideoNameDiffCallback()
) {
    var editMode: Boolean = false
    var selectionListener: VideoShelfFragment.VideoSelectionListener? = null
    /**
     * Kept in tap order, and remove matches by VideoInfo equality. The same list object is handed
     * to the listener on every change.
     */
    var selectedVideos: ArrayList<VideoInfo> = ArrayList<VideoInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): VideoShelfViewHolder {
        val binding = DataBindingUtil.inflate<VideoShelfItemBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_videoshelf_linear,
            parent,
            false
        )
        return VideoShelfViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoShelfViewHolder, position: Int) {
        val item = this.getItem(position)

        val itemView: View = holder.itemView
        holder.bind(item)

        // Uses the same key pattern as the history list (user id, video id, "chapterNum"), with 1
        // when nothing is saved.
        val chapterNum: Int = MmkvHolder.getInstance().getInt(
            AccountHolder.getUserId() + item.getVideo_id() + "chapterNum",
            1
        )
        itemView.findViewById<TextView>(R.id.chapterNum).setText("看到第" + chapterNum + "集")
        itemView.findViewById<TextView>(R.id.finish_txt)
            .setText("更新至第" + item.getTotal() + "集")

        itemView.findViewById<LinearLayout>(R.id.ll_data).setVisibility(View.VISIBLE)
        itemView.findViewById<LinearLayout>(R.id.ll_find_more).setVisibility(View.GONE)

        // Outside edit mode, only the item being bound has its flag cleared. selectedVideos is
        // left as it is.
        if (editMode) {
            itemView.findViewById<ImageView>(R.id.img_sel).setVisibility(View.VISIBLE)
            this.updateSelectIcon(
                itemView.findViewById<ImageView>(R.id.img_sel),
                item.isSelect()
            )
        } else {
            itemView.findViewById<ImageView>(R.id.img_sel).setVisibility(View.GONE)
            item.setSelect(false)
        }

        itemView.setOnClickListener(View.OnClickListener { v: View? ->
            onItemClicked(
                this,
                item,
                itemView,
                v
            )
        })
    }

    fun updateSelectIcon(view: ImageView, isSelected: Boolean) {
        view.setImageResource(if (isSelected) R.mipmap.bookshelf_xz else R.mipmap.bookshelf_wxz)
    }


    class VideoShelfViewHolder(val binding: VideoShelfItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoInfo) {
            binding.setItem(item)
        }
    }

    companion object {
        private fun onItemClicked(
            adapter: VideoShelfAdapter2, item: VideoInfo,
            itemView: View, view: View?
        ) {
            if (adapter.editMode) {
                // Example: tapping an unselected item in edit mode sets its flag, appends it to
                // selectedVideos and switches the icon to bookshelf_xz. It then reports the item
                // count and the list.
                item.setSelect(!item.isSelect())
                if (item.isSelect()) {
                    adapter.selectedVideos.add(item)
                } else {
                    adapter.selectedVideos.remove(item)
                }
                Log.d("test", "item_sel=" + adapter.selectedVideos)
                adapter.updateSelectIcon(
                    itemView.findViewById<ImageView>(R.id.img_sel),
                    item.isSelect()
                )

                if (adapter.selectionListener != null) {
                    adapter.selectionListener!!.onSelectionChanged(
                        adapter.getItemCount(),
                        adapter.selectedVideos
                    )
                }
            } else {
                // Outside edit mode, the row view itself is passed to goWatchActivity along with
                // true.
                item.goWatchActivity(itemView, true)
            }
        }
    }
}
