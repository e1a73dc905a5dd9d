/*
 * Base class for the paged record lists. A subclass supplies the layout, the item layout and a
 * loadRecords that fetches one page and passes the reply to onRecordsLoaded. The base finds
 * refresh_layout and recycler_view by id and loads page 1 in setupViews. The refresh and load-more
 * callbacks both change the page number before loading.
 */
package com.prirovio.playlet.fragment.record

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingAdapter
import com.android.baselib.network.protocol.BaseListInfo
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import presenter.BasePresenter

/** A page of records (refresh_layout + recycler_view) listed PAGE_SIZE at a time, with refresh and load-more. */
abstract class RecordListFragment<P : BasePresenter<*>, B : ViewDataBinding, I>(private val itemLayoutId: Int) :
    BindingFragment<P, B>() {

    /**
     * Starts at 1 and is set before each request, so onRecordsLoaded can tell a first page
     * (replace) from a later one (append).
     */
    var page = 1
    val adapter by lazy { BaseBindingAdapter<I>(6, itemLayoutId) }
    /**
     * Looked up again on every access.
     */
    private val refreshLayout get() = findView(R.id.refresh_layout) as SmartRefreshLayout

    abstract fun loadRecords(page: Int)

    override fun setupViews() {
        val recyclerView = findView(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Clears an earlier no-more-data state, so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false)
                loadRecords(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadRecords(++page)
            }
        })
        loadRecords(page)
    }

    fun onRecordsLoaded(info: BaseListInfo<I>) {
        if (page == 1) adapter.setItems(info.items) else adapter.addData(info.items)
        refreshLayout.finishRefresh()
        // A short page ends paging: 20 rows keep load-more open, while 7 rows mark no more data.
        // finishRefresh runs on every reply, whichever gesture started the load.
        if (info.items.size < PAGE_SIZE) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
