/*
 * Loads the drama shelf on every resume and refresh. The banner always loads; a signed-in user
 * also gets the first history page and the shelf pages. A signed-out user, or one whose shelf
 * comes back empty, gets suggested dramas in the same list. videos gathers shelf pages and is
 * cleared when page is 1; load resets page, and load-more advances it. Edit mode lives on the
 * adapter: setEditMode switches it, clears the selection and redraws. Deleting sends the selected
 * ids as one comma-joined string, then leaves edit mode and reloads.
 */
package com.prirovio.playlet.fragment.home

import account.UserSession
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoHistoryAdapter
import app.adapter.VideoShelfAdapter2
import callback.ResultCallback2
import app.api.request.VideoApi
import app.api.request.VideoShelfRequest
import app.dialog.ConfirmDialog
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.history.WatchHistoryActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import np.FragmentShelfVideoBinding
import toast.ToastUtils

/**
 * The drama shelf: the banner, the watch-history strip and the followed dramas (suggested ones
 * while none is followed), with an edit mode to unfollow.
 */
class VideoShelfFragment : BindingFragment<VideoShelfRequest, FragmentShelfVideoBinding>(), OnRefreshLoadMoreListener {

    /** Told by VideoShelfAdapter2 when the selection changes in edit mode. */
    interface VideoSelectionListener {
        fun onSelectionChanged(itemCount: Int, selected: ArrayList<VideoInfo>)
    }

    val shelfAdapter = VideoShelfAdapter2()
    val historyAdapter = VideoHistoryAdapter()
    /**
     * Shelf items from every page since page one, submitted as a copy.
     */
    private val videos = ArrayList<VideoInfo>()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_shelf_video

    override fun setupViews() {
        binding.rvShelf.layoutManager = LinearLayoutManager(requireContext())
        binding.rvShelf.adapter = shelfAdapter
        // The history strip scrolls horizontally.
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvHistory.adapter = historyAdapter
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        shelfAdapter.selectionListener = object : VideoSelectionListener {
            override fun onSelectionChanged(itemCount: Int, selected: ArrayList<VideoInfo>) {
                // Delete is enabled only while at least one drama is selected.
                binding.tvDelete.isEnabled = selected.isNotEmpty()
            }
        }
    }

    override fun setListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.tvHistoryMore.setOnClickListener { startActivity(Intent(requireContext(), WatchHistoryActivity::class.java)) }
        // The same button enters and leaves edit mode.
        binding.tvEdit.setOnClickListener { setEditMode(!shelfAdapter.editMode) }
        binding.tvDelete.setOnClickListener {
            ConfirmDialog.showRemoveVideoshelfDialog(requireContext()) {
                // For example, ids 3 and 8 become "3,8".
                val ids = shelfAdapter.selectedVideos.joinToString(",") { it.video_id.toString() }
                VideoApi().removeFromLibrary(ids, ResultCallback2 { reply ->
                    if (reply.status != "success") ToastUtils.show(reply.desc)
                    setEditMode(false)
                    load()
                })
            }
        }
    }

    // Loads when the page shows and again on coming back from the player.
    override fun onResume() {
        super.onResume()
        load()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull runs the full load, the banner included.
        load()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request, so loadShelf asks for the next page.
        page++
        loadShelf()
    }

    private fun load() {
        // A banner tap opens that drama.
        presenter.fetchLibraryBanner { _, data ->
            showShelfBanner(binding.banner, data.items, { it.thumb }) { it.goVideoDetail(binding.banner) }
        }
        // Back to page one, with paging allowed again.
        page = 1
        binding.refreshLayout.setNoMoreData(false)
        // The shelf and the history are the signed-in user's.
        if (!UserSession.isLoggedIn()) {
            // Signed out, the history strip is hidden and the list shows suggestions.
            binding.llHistory.visibility = View.GONE
            showStandardVideos()
            return
        }
        // Only the first history page is shown. After the new list is applied, the strip scrolls
        // back to its start.
        presenter.fetchViewHistory(1) { _, data ->
            historyAdapter.submitList(data.items) { binding.rvHistory.scrollToPosition(0) }
            // An empty history hides its strip.
            binding.llHistory.visibility = if (data.items.isEmpty()) View.GONE else View.VISIBLE
        }
        loadShelf()
    }

    private fun loadShelf() {
        presenter.fetchLibraryList(page) { _, data ->
            if (page == 1) videos.clear()
            videos.addAll(data.items)
            // Ends a pull-to-refresh on any shelf reply, including load-more replies.
            binding.refreshLayout.finishRefresh()
            // Paging stops once the gathered count reaches the server's total; for example, 10
            // followed dramas with a total of 10 stop it at once.
            if (videos.size >= data.total) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
            // No followed dramas at all switches the list to suggestions and hides edit.
            if (videos.isEmpty()) {
                showStandardVideos()
            } else {
                binding.tvEdit.visibility = View.VISIBLE
                shelfAdapter.submitList(videos.toList())
            }
        }
    }

    /** Suggested dramas in place of an empty shelf; they cannot be edited. */
    private fun showStandardVideos() {
        // Leaves edit mode first, since the suggestions replace the shelf and cannot be edited.
        setEditMode(false)
        binding.tvEdit.visibility = View.GONE
        presenter.fetchStandardLibrary { _, data ->
            binding.refreshLayout.finishRefresh()
            // Suggestions are one list, so paging ends.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            shelfAdapter.submitList(data.items)
        }
    }

    private fun setEditMode(on: Boolean) {
        shelfAdapter.editMode = on
        // Every switch starts with an empty selection.
        shelfAdapter.selectedVideos.clear()
        binding.tvEdit.text = getString(if (on) R.string.bookshelf_complete else R.string.edit)
        binding.editLayout.visibility = if (on) View.VISIBLE else View.GONE
        // Delete stays disabled until the selection listener reports a selected drama.
        binding.tvDelete.isEnabled = false
        // editMode is a plain field, so rows already on screen are redrawn here.
        shelfAdapter.notifyDataSetChanged()
    }
}
