/*
 * Binds one book chapter row: the download text, a lock icon or lock hint for chapters that cannot
 * be read, and colors chosen by nightMode. The three public fields are read on every bind, so a
 * caller that changes them must refresh the list before rows show the change. The steps run in a
 * fixed order so that later ones win, and the current-chapter check runs last to override the
 * title color, icon and hint set before it.
 */
package app.adapter

import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import base.BaseBindingAdapter
import np.ItemChapterBinding as ChapterItemBinding
import com.prirovio.playlet.db.entity.BookChapter

/**
 * 书籍章节 adapter
 */
class BookChapterAdapter :
    BaseBindingAdapter<BookChapter>(BR.item, R.layout.item_chapter, arrayListOf()) {
    // 当前阅读的章节id
    var readChapterId: Int = 0

    // 夜间模式
    var nightMode: Boolean = false

    // 是否显示锁的标签
    var showLockHint: Boolean = false

    override fun convert(holder: ViewDataBinding, bean: BookChapter, position: Int) {
        val binding = holder as ChapterItemBinding
        val context = binding.tvDownloadState.context
        if (bean.isDownload) {
            binding.tvDownloadState.text = context.getString(R.string.has_download)
        } else {
            binding.tvDownloadState.text = context.getString(R.string.un_download)
        }
        // Reset the icon image and hide the hint on every bind, because a recycled row may still
        // carry the read-chapter icon or a visible hint from the item it showed before.
        binding.ivChapterIcon.setImageResource(R.mipmap.icon_suo)
        binding.lockHintView.visibility = View.GONE

        // 是否可以显示
        if (bean.isCanRead) {
            binding.ivChapterIcon.visibility = View.GONE
        } else {
            binding.ivChapterIcon.visibility = View.VISIBLE
            if (showLockHint) {
                binding.lockHintView.visibility = View.VISIBLE
                binding.ivChapterIcon.visibility = View.GONE
            }
        }

        // 是否日夜间模式
        if (nightMode) {
            binding.tvDownloadState.setTextColor(Color.parseColor("#656565"))
            binding.tvChapterTitle.setTextColor(Color.parseColor("#656565"))
            binding.chapterItemLayout.setBackgroundColor(Color.parseColor("#393939"))
        } else {
            binding.tvDownloadState.setTextColor(Color.parseColor("#B3B3B3"))
            binding.chapterItemLayout.setBackgroundColor(Color.parseColor("#F2F2F2"))
            binding.tvChapterTitle.setTextColor(Color.parseColor("#1a1a1a"))
        }

        // 是否当前阅读的章节
        if (bean.id == readChapterId) {
            // The match is by id, so with readChapterId left at 0 a row is marked only if a
            // chapter has id 0. A matching row shows the read icon even when it is locked.
            binding.tvChapterTitle.setTextColor(Color.parseColor("#F7413C"))
            binding.ivChapterIcon.setImageResource(R.mipmap.icon_read_chapter)
            binding.ivChapterIcon.visibility = View.VISIBLE
            binding.lockHintView.visibility = View.GONE
        }
    }
}
