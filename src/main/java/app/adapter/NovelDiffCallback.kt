/*
 * DiffUtil rules for NovelInfo: rows match by name alone, and a matched row counts as unchanged
 * only when the two objects are equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.prirovio.playlet.entity.NovelInfo

class NovelDiffCallback : DiffUtil.ItemCallback<NovelInfo>() {
    override fun areItemsTheSame(oldItem: NovelInfo, newItem: NovelInfo): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: NovelInfo, newItem: NovelInfo): Boolean {
        return oldItem == newItem
    }

}
