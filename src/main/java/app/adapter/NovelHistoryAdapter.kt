/*
 * Lists NovelInfo history entries as data-bound item_bookshelf_history2 cards, diffed by
 * NovelDiffCallback. onBindViewHolder hands each item to NovelHistoryViewHolder.bind, which sets
 * binding.item, loads the cover, shows the badge, fills the title and sends card taps to
 * goReadActivity.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import np.ItemBookshelfHistory2Binding as BookshelfHistoryItemBinding

class NovelHistoryAdapter : ListAdapter<NovelInfo, NovelHistoryAdapter.NovelHistoryViewHolder>(
    NovelDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovelHistoryViewHolder {
        // DataBindingUtil inflates the row and returns its generated binding, which the holder
        // keeps for later binds.
        val binding = DataBindingUtil.inflate<BookshelfHistoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_bookshelf_history2,
            parent,
            false
        )
        return NovelHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NovelHistoryViewHolder, position: Int) {
        // itemCount is the size of the current list at the time this row binds.
        holder.bind(getItem(position), position, itemCount)
    }

    class NovelHistoryViewHolder(
        val binding: BookshelfHistoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(novelInfo: NovelInfo, position: Int, itemCount: Int) {
            binding.item = novelInfo
            // 5 dp in pixels from the system density: at density 3.0 this is 15f, truncated to 15
            // for RoundedCorners.
            val radius = 5 * Resources.getSystem().displayMetrics.density
            Glide.with(binding.cardView)
                .load(novelInfo.thumb)
                .placeholder(R.mipmap.img_default_loading)
                .transform(RoundedCorners(radius.toInt()))
                .into(binding.coverImage)

            // Handle badge display
            binding.badge.visibility = View.VISIBLE
            binding.titleText.text = novelInfo.name

            // Handle click
            binding.cardView.setOnClickListener {
                openReadActivity(novelInfo, this, it)
            }

        }

        companion object {
            fun openReadActivity(novelInfo: NovelInfo, holder: NovelHistoryViewHolder, view: View) {
                // Reading starts from the holder's root view, with false as goReadActivity's
                // second argument.
                novelInfo.goReadActivity(holder.itemView, false)
            }
        }


    }
}
