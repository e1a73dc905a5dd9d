/*
 * Lists the reading history page by page inside a pull-to-refresh layout and lets the user select
 * and delete entries. novelList is the one backing list given to the adapter: a first-page load
 * replaces it and load-more appends to it. pageIndex holds the page to request. Edit mode is
 * toggled by the text of tvEdit and shows the selection bar. The selection is a map from record id
 * to book id, updated by both the adapter's listener and the select-all button. Deleting sends
 * both id lists, and on success a refresh reloads page one.
 */
package com.prirovio.playlet.ui.history

import app.adapter.SelectionListener
import app.adapter.ReadHistoryAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityReadHistoryBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import request.ReadHistoryRequester

class ReadHistoryActivity : NovelBaseActivity<ReadHistoryRequester, ActivityReadHistoryBinding>(R.layout.activity_read_history) {

    var adapter: ReadHistoryAdapter? = null
    private val viewCache = mutableMapOf<Int, View>()
    var novelList: ArrayList<NovelInfo> = ArrayList()
    /**
     * Maps each selected record id to its book id. It is replaced by whichever map the adapter or
     * select-all produced last.
     */
    var selectedIds: HashMap<Int, Int> = HashMap()
    var pageIndex = 1

    override fun initContent() {
        adapter = ReadHistoryAdapter(novelList)
        binding.rvList.adapter = adapter

        loadFirstPage()

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request, so the reply appends the next
                // page to novelList.
                pageIndex++
                loadMorePage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                // Clearing the list and lifting the no-more-data flag lets paging start over after
                // an earlier end was reached.
                novelList.clear()
                binding.refreshLayout.setNoMoreData(false)
                loadFirstPage()
            }
        })
    }

    override fun initLayout() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = layoutManager
    }

    override fun initListeners() {
        binding.back.setOnClickListener {
            onBackClick(this, it)
        }
        binding.tvEdit.setOnClickListener {
            onEditClick(this, it)
        }
        binding.selectAllLayout.setOnClickListener {
            onSelectAllClick(this, it)
        }
        binding.tvDelete.setOnClickListener {
            onDeleteClick(this, it)
        }
    }

    private fun onBackClick(owner: ReadHistoryActivity, view: View) {
        owner.finish()
    }

    private fun loadFirstPage() {
        requester.getReadHistory(pageIndex, ResultCallback { view, data ->
            onFirstPageLoaded(this, view, data)
        })
    }

    private fun onFirstPageLoaded(owner: ReadHistoryActivity, view: ReadHistoryActivity, data: BaseListInfo<NovelInfo>) {
        // owner is this activity, so this clears the same list that the new items are added to
        // below. An empty page shows the empty view instead of the list.
        owner.novelList.clear()
        val items = data.items
        if (items.size <= 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE

            novelList.addAll(items)
            binding.tvEdit.visibility = (if (items.size > 0) View.VISIBLE else View.GONE)
            adapter?.setItems(novelList)
            binding.refreshLayout.finishRefresh()
        }
    }

    fun loadMorePage() {
        requester.getReadHistory(pageIndex, ResultCallback { view, data ->
            onLoadMorePageLoaded(this, view, data)
        })
    }

    private fun onLoadMorePageLoaded(owner: ReadHistoryActivity, view: ReadHistoryActivity, data: BaseListInfo<NovelInfo>) {
        val items = data.items
        novelList.addAll(items)
        // An empty page marks the layout as having no more data. Only a refresh lifts that flag
        // again.
        if (items.size <= 0) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        adapter?.setItems(novelList)
        binding.refreshLayout.finishLoadMore()
    }

    private fun onEditClick(owner: ReadHistoryActivity, view: View) {
        // The mode is read from the label. If it reads edit, this click enters edit mode and the
        // label becomes complete; otherwise it leaves edit mode and clears every selection.
        val isEnableEdit = binding.tvEdit.text == getString(R.string.edit)

        binding.tvEdit.text = if (isEnableEdit) getString(R.string.bookshelf_complete) else getString(R.string.edit)
        binding.editLayout.visibility = if (isEnableEdit) View.VISIBLE else View.GONE

        adapter?.editMode = isEnableEdit
        adapter?.notifyDataSetChanged()

        if (!isEnableEdit) {
            clearSelection()
        }
    }

    fun clearSelection() {
        adapter?.selectedBooks!!.clear()
        binding.tvDelete.isEnabled = false
        resetSelectAllButton()
    }

    fun resetSelectAllButton() {
        binding.ivSelectAll.setImageResource(R.mipmap.bookshelf_wxz)
        binding.tvSelectAll.text = getString(R.string.bookshelf_select)
    }



    /**
     * total and selected come from the adapter. Selecting every item switches the select-all
     * control to its deselect state, and a partial selection restores the select state. Delete is
     * enabled whenever at least one item is selected.
     */
    private fun onSelectionChanged(total: Int, selected: Int, idMap: HashMap<Int, Int>) {
        selectedIds = idMap
        if (selected > 0) {
            if (selected >= total) {
                binding.ivSelectAll.setImageResource(R.mipmap.bookshelf_xz)
                binding.tvSelectAll.text = getString(R.string.bookshelf_not_select)
            } else {
                resetSelectAllButton()
            }
            binding.tvDelete.isEnabled = true
        } else {
            binding.tvDelete.isEnabled = false
            resetSelectAllButton()
        }
    }

    private fun onSelectAllClick(owner: ReadHistoryActivity, view: View) {
        // The label decides the action. The "select" text means select all, otherwise deselect
        // all. Delete is enabled only when that selects something.
        val isSelectAll = binding.tvSelectAll.text == getString(R.string.bookshelf_select)
        binding.tvDelete.isEnabled = isSelectAll && novelList.isNotEmpty()
        // Rebuilds the selection from scratch. With 3 history items and select all, the map ends
        // with 3 record-id-to-book-id entries and selectedCount 3. Deselecting leaves the map
        // empty and the count at 0.
        adapter?.selectedBooks?.clear()
        for (info in novelList) {
            info.isSelect = isSelectAll
            if (isSelectAll) {
                adapter?.selectedBooks!![info.id] = info.book_id
            }
        }
        // selectedIds now refers to the adapter's own map, so any later change the adapter makes
        // to it is seen here as well.
        selectedIds = adapter?.selectedBooks!!
        adapter?.selectedCount = if (isSelectAll) novelList.size else 0
        adapter?.notifyDataSetChanged()
        binding.ivSelectAll.setImageResource(if (isSelectAll) R.mipmap.bookshelf_xz else R.mipmap.bookshelf_wxz)
        binding.tvSelectAll.text = if (isSelectAll) getString(R.string.bookshelf_not_select) else getString(R.string.bookshelf_select)
    }

    private fun onDeleteClick(owner: ReadHistoryActivity, view: View) {
        // 拼接以逗号分隔的 book_id 与记录 id
        var bookId = ""
        // Keys and values come from the same map, so their orders match. For {5=12, 7=30} this
        // sends ids "5,7" and book ids "12,30" once the trailing comma is cut off below.
        for(id in selectedIds.values) {
            bookId += "${id},"
        }
        var id = ""
        for(recordId in selectedIds.keys) {
            id += "${recordId},"
        }

        val novelId = bookId.substring(0, bookId.length - 1)
        val ids = id.substring(0, id.length - 1)
        requester.deleteReadHistory(ids, novelId, ResultCallback { view, data ->
            onDeleteSuccess(this, view, data)
        })
    }

    private fun onDeleteSuccess(owner: ReadHistoryActivity, view: ReadHistoryActivity, data: SimpleReturn) {
        // autoRefresh runs through onRefresh, which resets to page one and reloads the list
        // without the deleted entries.
        binding.refreshLayout.autoRefresh()
        binding.editLayout.visibility = View.GONE
        adapter?.editMode = false
        binding.tvEdit.text = getString(R.string.edit)
        adapter?.notifyDataSetChanged()
        clearSelection()
    }

    override fun onInitState(savedInstanceState: Bundle?) {
        // The safe call sets the listener only if initContent has already created the adapter.
        adapter?.selectionListener = (object : SelectionListener {
            override fun onSelectionChanged(total: Int, selected: Int, idMap: HashMap<Int, Int>) {
                this@ReadHistoryActivity.onSelectionChanged(total, selected, idMap)
            }
        })
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
