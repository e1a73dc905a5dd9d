/*
 * Shows the novel shelf page and keeps it in step with the server. load() is the single entry
 * point: onResume, pull-to-refresh, the app-wide reload flag and a finished removal all call it.
 * It requests both banner lists, then, for a signed-in user only, the first gift, the history
 * strip and page 1 of the shelf. The page counter and the books list are shared by load, loadShelf
 * and onLoadMore, so each new page is appended to what is already held. Edit mode lives in the
 * adapter's selectionMode and selectedItems, and setEditMode resets them together with the Edit
 * and Delete controls.
 */
package com.prirovio.playlet.fragment.home

import account.BookshelfHelper
import account.UserSession
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BookShelfAdapter
import app.adapter.NovelHistoryAdapter
import app.api.request.BookShelfRequester
import app.dialog.ConfirmDialog
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.WebActivity
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.history.ReadHistoryActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import np.FragmentShelfBook2Binding
import toast.ToastUtils

/**
 * The novel shelf: banners, the first gift, the reading-history strip and the user's shelf (the
 * default books while it is empty), with an edit mode to remove books.
 */
class BookShelfFragment2 : BindingFragment<BookShelfRequester, FragmentShelfBook2Binding>(), OnRefreshLoadMoreListener {

    /** Told by BookShelfAdapter when the selection changes in edit mode. */
    interface SelectionListener {
        fun onSelectionChanged(itemCount: Int, selected: ArrayList<NovelInfo>)
    }

    val shelfAdapter = BookShelfAdapter()
    val historyAdapter = NovelHistoryAdapter()
    /**
     * Every shelf book loaded so far across pages; it is cleared when a page 1 reply arrives.
     */
    private val books = ArrayList<NovelInfo>()
    /**
     * Page number sent with the next shelf request; load sets it back to 1 and onLoadMore raises
     * it.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_shelf_book2

    override fun setupViews() {
        binding.rvShelf.layoutManager = LinearLayoutManager(requireContext())
        binding.rvShelf.adapter = shelfAdapter
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvHistory.adapter = historyAdapter
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        binding.bookBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        shelfAdapter.listener = object : SelectionListener {
            override fun onSelectionChanged(itemCount: Int, selected: ArrayList<NovelInfo>) {
                // Delete is enabled only while at least one book is selected.
                binding.tvDelete.isEnabled = selected.isNotEmpty()
            }
        }
    }

    // Loads when the page shows and again on coming back from a book.
    override fun onResume() {
        super.onResume()
        load()
    }

    override fun bindViews() {
        // Screens that add or remove books ask for a reload.
        val refresh = MyApplication.instance.appViewModel.isRefreashBookShelf
        // Setting the flag back to false before loading stops a re-observed LiveData from handing
        // the same true over again, which would reload a second time; the false that follows is
        // ignored.
        refresh.observe(viewLifecycleOwner) { if (it == true) { refresh.value = false; load() } }
    }

    override fun setListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.tvHistoryMore.setOnClickListener { startActivity(Intent(requireContext(), ReadHistoryActivity::class.java)) }
        binding.tvEdit.setOnClickListener { setEditMode(!shelfAdapter.selectionMode) }
        binding.tvDelete.setOnClickListener {
            ConfirmDialog.showRemoveBookshelfDialog(requireContext()) {
                // The server gets the chosen book ids joined by commas, e.g. books 3 and 7 give
                // "3,7".
                val ids = shelfAdapter.selectedItems.joinToString(",") { it.book_id.toString() }
                BookshelfHelper.removeBook(requireActivity(), ids) {
                    // Edit mode is left and the shelf reloaded once removal finishes, so the
                    // removed books drop out of the list.
                    setEditMode(false)
                    load()
                }
            }
        }
        binding.tvGiftClaim.setOnClickListener {
            presenter.claimReward { _, reply ->
                ToastUtils.show(reply.desc)
                // The reply's desc is shown either way, but the gift row is hidden only on
                // "success", so it stays up after a refusal.
                if (reply.status == "success") binding.llGift.visibility = View.GONE
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        load()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadShelf()
    }

    private fun load() {
        // Banners are requested before the sign-in check, so signed-out users see them too.
        presenter.loadLocationBanners { _, data ->
            showShelfBanner(binding.banner, data.items, { it.thumb }) { banner ->
                if (!banner.url.isNullOrEmpty()) WebActivity.start(requireContext(), banner.title ?: "", banner.url)
                else NovelInfo().apply { book_id = banner.book_id }.goReadActivity(binding.banner, false)
            }
        }
        presenter.loadLibraryBanner { _, data ->
            showShelfBanner(binding.bookBanner, data.items, { it.thumb }) { it.goReadActivity(binding.bookBanner, false) }
        }
        // A new load starts over at page 1 and clears no-more-data, so paging works again after
        // the end was reached.
        page = 1
        binding.refreshLayout.setNoMoreData(false)
        // The shelf, the history and the gift are the signed-in user's.
        if (!UserSession.isLoggedIn()) {
            binding.llGift.visibility = View.GONE
            binding.llHistory.visibility = View.GONE
            showDefaultBooks()
            return
        }
        presenter.loadRewardAccountStatus { _, gift ->
            binding.tvGift.text = getString(R.string.first_gift, gift.coins)
            // The row shows only for status 1, a gift ready to claim; 0 (none) and 2 (claimed)
            // hide it.
            binding.llGift.visibility = if (gift.status == 1) View.VISIBLE else View.GONE
        }
        presenter.loadPastReads(1) { _, data ->
            historyAdapter.submitList(data.items) { binding.rvHistory.scrollToPosition(0) }
            binding.llHistory.visibility = if (data.items.isEmpty()) View.GONE else View.VISIBLE
        }
        loadShelf()
    }

    private fun loadShelf() {
        presenter.loadLibraryList(page) { _, data ->
            if (page == 1) books.clear()
            books.addAll(data.items)
            binding.refreshLayout.finishRefresh()
            // E.g. with a total of 25, 20 books keep load-more on; after the next page brings 5
            // more, 25 >= 25 ends it.
            if (books.size >= data.total) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
            if (books.isEmpty()) {
                showDefaultBooks()
            } else {
                binding.tvEdit.visibility = View.VISIBLE
                // toList hands over a new list each time, so later changes to books do not touch
                // the list already given.
                shelfAdapter.submitList(books.toList())
            }
        }
    }

    /** Suggested books in place of an empty shelf; they cannot be edited. */
    private fun showDefaultBooks() {
        // Edit mode is left because default books cannot be removed.
        setEditMode(false)
        binding.tvEdit.visibility = View.GONE
        presenter.loadDefaultLibrary { _, data ->
            binding.refreshLayout.finishRefresh()
            // The default books are a single list with no further pages.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            shelfAdapter.submitList(data.items)
        }
    }

    private fun setEditMode(on: Boolean) {
        shelfAdapter.selectionMode = on
        // The selection is cleared both on entering and on leaving, so earlier picks never carry
        // over.
        shelfAdapter.selectedItems.clear()
        binding.tvEdit.text = getString(if (on) R.string.bookshelf_complete else R.string.edit)
        binding.editLayout.visibility = if (on) View.VISIBLE else View.GONE
        binding.tvDelete.isEnabled = false
        // Every row is redrawn so each picks up the new mode.
        shelfAdapter.notifyDataSetChanged()
    }
}
