/*
 * Drives two lists for one book: the chapter catalogue from presenter.getChapters and the
 * bookmarks from presenter.getBookmarks, with two text tabs choosing which list is visible. The
 * host sets the book, the chapter being read and night mode through setters that may run before or
 * after the view exists. Each setter stores its value and touches views only when they exist, and
 * setupViews applies what was stored. load fetches both lists again each time the read chapter
 * changes.
 */
package com.prirovio.playlet.fragment.paihang

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BookChapterAdapter
import app.adapter.BookmarkAdapter
import base.BaseBindingAdapter
import callback.ResultCallback
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.ui.view.read.PageView
import np.FragmentReadChapterBinding
import presenter.ReadPresenter
import reader.NetPageLoader

/**
 * The reader's catalogue (locks on chapters not yet readable) and the book's bookmarks. A chapter
 * tap calls the listener with its position; deleting a bookmark of the chapter being read calls it
 * with -1 so the reader syncs its bookmark state. A long press deletes a bookmark.
 */
class ReadChapterFragment : BindingFragment<ReadPresenter<ReadChapterFragment>, FragmentReadChapterBinding>() {

    /**
     * Set only by newInstance; it receives chapter taps, bookmark taps turned into chapters, and
     * the -1 signal after a bookmark delete.
     */
    private var listener: BaseBindingAdapter.OnItemClickListener<BookChapter>? = null
    /**
     * Stays 0 until setBookId; load sends whatever value is stored, so it must be set before the
     * view is created for the first load to ask for the right book.
     */
    private var bookId = 0
    private var chapterId = 0
    private var nightMode = false
    private val chapterAdapter = BookChapterAdapter()
    private val bookmarkAdapter = BookmarkAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_read_chapter

    fun setBookId(id: Int) {
        bookId = id
    }

    fun setChapterId(id: Int) {
        chapterId = id
        chapterAdapter.readChapterId = id
        // Reloads both lists and scrolls to the new chapter; before the view exists, setupViews
        // does the first load instead.
        if (view != null) load()
    }

    fun setNightMode(night: Boolean) {
        nightMode = night
        chapterAdapter.nightMode = night
        bookmarkAdapter.nightMode = night
        // Full rebinds, so every row picks up the new colours.
        chapterAdapter.notifyDataSetChanged()
        bookmarkAdapter.notifyDataSetChanged()
        if (view != null) binding.chapterRoot.setBackgroundColor(Color.parseColor(if (night) "#393939" else "#F2F2F2"))
    }

    override fun setupViews() {
        binding.rvChapters.layoutManager = LinearLayoutManager(context)
        binding.rvChapters.adapter = chapterAdapter
        binding.rvBookmarks.layoutManager = LinearLayoutManager(context)
        binding.rvBookmarks.adapter = bookmarkAdapter
        // Applies the stored night mode now that the background view exists.
        setNightMode(nightMode)
        load()
    }

    override fun setListeners() {
        binding.tvCatalogue.setOnClickListener { showBookmarks(false) }
        binding.tvBookmarks.setOnClickListener { showBookmarks(true) }
        chapterAdapter.setOnItemClickListener { view, chapter, position ->
            MyApplication.instance().appViewModel().bookChapterRepository.getChapter(chapter.id)?.let { chapter.progress = it.progress }
            listener?.onItemClick(view, chapter, position)
        }
        bookmarkAdapter.setOnItemClickListener { view, bookmark, position ->
            val stored = MyApplication.instance().appViewModel().bookChapterRepository.getChapter(bookmark.chapter_id)
            // Turns the bookmark into a chapter carrying a percentage: bookmark.position times 100
            // over the stored text length, in integer math. For example, position 1500 in a
            // 6000-character chapter gives 25. With no stored text the length is 0 and progress
            // falls back to 0 instead of dividing by zero.
            val length = stored?.content?.length ?: 0
            val chapter = BookChapter().apply {
                id = bookmark.chapter_id
                progress = if (length > 0) bookmark.position * 100 / length else 0
            }
            listener?.onItemClick(view, chapter, position)
        }
        // A long-press handler is set on each row as it attaches. The row's adapter position is
        // read at press time, and getOrNull turns a row without a position (-1) into no action.
        binding.rvBookmarks.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    bookmarkAdapter.data.getOrNull(binding.rvBookmarks.getChildAdapterPosition(view))?.let { deleteBookmark(view, it.id, it.chapter_id) }
                    true
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    private fun showBookmarks(show: Boolean) {
        binding.rvBookmarks.visibility = if (show) View.VISIBLE else View.GONE
        binding.rvChapters.visibility = if (show) View.GONE else View.VISIBLE
        binding.tvBookmarks.setTextColor(Color.parseColor(if (show) "#F7413C" else "#5A5A5A"))
        binding.tvCatalogue.setTextColor(Color.parseColor(if (show) "#5A5A5A" else "#F7413C"))
    }

    private fun load() {
        // Reapplies the tab colours for whichever list is showing, without switching it.
        showBookmarks(binding.rvBookmarks.visibility == View.VISIBLE)
        presenter.getChapters(bookId, ResultCallback { _, list ->
            // The list carries no text: a chapter stored on the device shows as downloaded.
            val stored = MyApplication.instance().appViewModel().bookChapterRepository.allChapter(bookId).associateBy { it.id }
            list.items.forEach { it.content = stored[it.id]?.content }
            chapterAdapter.setData(list.items)
            // Scrolls the read chapter to the top of the list; -1 means it is not in the reply,
            // and the list stays where it is.
            val index = list.items.indexOfFirst { it.id == chapterId }
            if (index >= 0) (binding.rvChapters.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        })
        presenter.getBookmarks(bookId, ResultCallback { _, list -> bookmarkAdapter.setData(list.items) })
    }

    private fun deleteBookmark(view: View, id: Int, bookmarkChapterId: Int) {
        // The local list changes only after the server replies to the delete.
        presenter.deleteBookmark(id, ResultCallback { _, _ ->
            bookmarkAdapter.setData(bookmarkAdapter.data.filter { it.id != id })
            // Only when the removed bookmark was on the chapter being read, and no other bookmark
            // remains on it, does the reader's chapter lose its bookmark flag. The chapter comes
            // from the activity's page view and its loader; if either is missing or the loader is
            // not a NetPageLoader, nothing more happens.
            if (bookmarkChapterId == chapterId && bookmarkAdapter.data.none { it.chapter_id == chapterId }) {
                val loader = activity?.findViewById<PageView>(R.id.page_view)?.getPageLoader(false) as? NetPageLoader
                loader?.findChapter(chapterId)?.let {
                    it.set_is_bookmark(0)
                    listener?.onItemClick(view, it, -1)
                }
            }
        })
    }

    companion object {
        /**
         * Sets the fields directly; the view does not exist yet, so the first load happens in
         * setupViews.
         */
        fun newInstance(chapterId: Int, listener: BaseBindingAdapter.OnItemClickListener<BookChapter>): ReadChapterFragment =
            ReadChapterFragment().apply {
                this.chapterId = chapterId
                this.listener = listener
                chapterAdapter.readChapterId = chapterId
            }
    }
}
