/*
 * Shows the user's watch history as a paged list with pull-to-refresh and load-more, plus an edit
 * mode for selecting and deleting entries. The activity owns videoList and page: the refresh
 * listener resets or advances them before calling loadFirstPage or loadNextPage, and both
 * callbacks hand the list to the adapter. Selection lives in the adapter's selectedItems map.
 * selectedIds holds whichever map the adapter last reported or select-all rebuilt. Delete sends
 * that map's keys and values as comma-joined strings, and on success the list refreshes and edit
 * mode ends.
 */
package com.prirovio.playlet.ui.history

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectionListener
import app.adapter.WatchHistoryAdapter
import app.api.request.WatchHistoryRequester
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityWatchHistoryBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 观看记录页面
 */
class WatchHistoryActivity : NovelBaseActivity<WatchHistoryRequester, ActivityWatchHistoryBinding>(R.layout.activity_watch_history) {

    /**
     * Delete reads keys and values from this one map, so the two joined strings line up pairwise,
     * e.g. {5→12, 7→30} gives ids "5,7" and videoIds "12,30".
     */
    var selectedIds = hashMapOf<Int, Int>() // id -> video_id
    var videoList = ArrayList<com.prirovio.playlet.entity.VideoInfo>()
    /**
     * Page most recently requested; starts at 1, is reset to 1 by onRefresh and is advanced by
     * onLoadMore.
     */
    var page = 1
    var adapter: WatchHistoryAdapter? = null

    override fun initData() {
        // The adapter is given the same videoList object the loaders fill, and is kept in the
        // field for later mode and selection changes.
        binding.recyclerView.setAdapter(
            WatchHistoryAdapter(videoList).also { adapter = it }
        )
        loadFirstPage()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advancing first makes loadNextPage ask for the following page, e.g. page 2 after
                // the first load.
                page++
                loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                videoList.clear()
                // Load-more is turned back on here because finishLoadMoreWithNoMoreData switches
                // it off at the end of the list.
                binding.refreshLayout.setNoMoreData(false)
                loadFirstPage()
            }
        })
    }

    override fun initRecyclerLayout() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        })
    }

    override fun bindListeners() {
        binding.back.setOnClickListener { finish() }
        binding.editBtn.setOnClickListener {
            // The button label holds the mode: reading "edit" means editing has not started, so
            // this click enters edit mode; any other label leaves it and drops the selection.
            val isEditMode = binding.editBtn.text == getString(R.string.edit)
            binding.editBtn.text = getString(if (isEditMode) R.string.bookshelf_complete else R.string.edit)
            binding.bottomLayout.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
            adapter?.selectMode = isEditMode
            adapter?.notifyDataSetChanged()
            if (!isEditMode) clearSelection()
        }
        binding.selectAllLayout.setOnClickListener {
            // The label decides the action: it selects every loaded item when it reads select, and
            // clears all otherwise. Delete is enabled only when that selects something.
            val isSelectAll = binding.selectAllText.text == getString(R.string.bookshelf_select)
            // An empty list leaves delete disabled even when the click selects all.
            binding.deleteBtn.isEnabled = isSelectAll && videoList.isNotEmpty()
            adapter?.selectedItems?.clear()
            videoList.forEach { 
                it.select = isSelectAll
                // Rebuild selectedIds for delete operation
                if (isSelectAll) {
                    adapter?.selectedItems!!.put(it.id, it.video_id)
                }
            }
            // From here selectedIds is the adapter's own map object, so later changes the adapter
            // makes to it also appear here.
            selectedIds = adapter?.selectedItems!!
            adapter?.selectedCount = if (isSelectAll) videoList.size else 0
            adapter?.notifyDataSetChanged()
            binding.selectImg.setImageResource(if (isSelectAll) R.mipmap.bookshelf_xz else R.mipmap.bookshelf_wxz)
            binding.selectAllText.text = if (isSelectAll) getString(R.string.bookshelf_not_select) else getString(R.string.bookshelf_select)
        }
        binding.deleteBtn.setOnClickListener {
            val videoIds = selectedIds.values.joinToString(",")
            val ids = selectedIds.keys.joinToString(",")
            presenter().deleteViewHistory(ids, videoIds) { _, result -> onDeleteSuccess(result) }
        }
    }

    /**
     * Reached through the listener set in initExtra; selected and total are counts reported by the
     * adapter, and ids replaces selectedIds.
     */
    fun onSelectionChanged(total: Int, selected: Int, ids: HashMap<Int, Int>) {
        selectedIds = ids
        if (selected > 0) {
            // When selected reaches total, the all-selected state is shown, and the next select-all
            // click clears everything.
            if (selected >= total) {
                // All items selected
                binding.selectImg.setImageResource(R.mipmap.bookshelf_xz)
                binding.selectAllText.text = getString(R.string.bookshelf_not_select)
            } else {
                // Some items selected
                resetSelectionUi()
            }
            binding.deleteBtn.isEnabled = true
        } else {
            // No items selected
            binding.deleteBtn.isEnabled = false
            resetSelectionUi()
        }
    }

    fun resetSelectionUi() {
        binding.selectImg.setImageResource(R.mipmap.bookshelf_wxz)
        binding.selectAllText.text = getString(R.string.bookshelf_select)
    }

    private fun onDeleteSuccess(result: com.prirovio.playlet.entity.SimpleReturn?) {
        // autoRefresh runs onRefresh, which resets page to 1, empties the list and reloads the
        // first page.
        binding.refreshLayout.autoRefresh()
        binding.bottomLayout.setVisibility(View.GONE)
        adapter?.selectMode = false
        binding.editBtn.text = getString(R.string.edit)
        adapter?.notifyDataSetChanged()
        clearSelection()
    }

    /**
     * Called with page 1 at start and after onRefresh; an empty result swaps the list for the
     * empty layout and hides the refresh layout.
     */
    fun loadFirstPage() {
        presenter().loadViewHistory(page) { _, info ->
            videoList.clear()
            if (info.items.size <= 0) {
                binding.emptyLayout.setVisibility(View.VISIBLE)
                binding.refreshLayout.setVisibility(View.GONE)
            } else {
                binding.emptyLayout.setVisibility(View.GONE)
                binding.refreshLayout.setVisibility(View.VISIBLE)
                videoList.addAll(info.items)
                binding.editBtn.setVisibility(if (info.items.size > 0) View.VISIBLE else View.GONE)
                adapter?.setData(videoList)
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Appends the requested page; an empty page marks the end so load-more stops until onRefresh
     * turns it back on.
     */
    fun loadNextPage() {
        presenter().loadViewHistory(page) { _, info ->
            videoList.addAll(info.items)
            if (info.items.size <= 0) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            adapter?.setData(videoList)
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Empties the adapter's map, which selectedIds may share, then disables delete and restores
     * the select label.
     */
    fun clearSelection() {
        adapter?.selectedItems!!.clear()
        binding.deleteBtn.isEnabled = false
        resetSelectionUi()
    }

    /**
     * Forwards the adapter's selection events to onSelectionChanged, which keeps selectedIds, the
     * delete button and the select-all label in step.
     */
    override fun initExtra(savedInstanceState: Bundle?) {
        adapter?.selectionListener = (object : SelectionListener {
            override fun onSelectionChanged(total: Int, selected: Int, ids: HashMap<Int, Int>) {
                this@WatchHistoryActivity.onSelectionChanged(total, selected, ids)
            }
        })
    }

}
