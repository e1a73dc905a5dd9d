/*
 * Shows the user's membership purchase history as a list paged 20 records at a time, with
 * pull-to-refresh and load-more. The page number and records list are shared between the refresh
 * listener and loadRecords. Refresh resets both to the first page, load-more advances the page,
 * and each reply goes to the adapter and decides whether the empty view and the no-more-data state
 * are shown.
 */
package com.prirovio.playlet.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VipOpenRecordInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import base.BaseBindingAdapter
import np.ActivityVipOpenRecordBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.api.request.MembershipHistoryRequester

class VipRecordActivity :
    NovelBaseActivity<MembershipHistoryRequester<VipRecordActivity>, ActivityVipOpenRecordBinding>(R.layout.activity_vip_open_record) {
    /**
     * One-based page number sent with each request; only the refresh and load-more handlers change
     * it.
     */
    var page = 1
    var records: ArrayList<VipOpenRecordInfo> = ArrayList()
    var adapter: BaseBindingAdapter<VipOpenRecordInfo> =
        BaseBindingAdapter(BR.item, R.layout.item_vip_open_record, records)

    override fun readIntentArgs() {}
    override fun initViews() {
        // The first page is requested before the list is wired up; its reply arrives later through
        // the callback.
        loadRecords()
        initTitleBar(getString(R.string.vip_open_record))
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.setAdapter(adapter)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page, adapter and records are all reset before the request, so the reply starts
                // a fresh list.
                page = 1
                adapter.reset()
                records.clear()
                loadRecords()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                loadRecords()
            }
        })
    }

    fun loadRecords() {
        // Each page holds 20 records.
        api.loadMembershipHistory(
            page,
            20
        ) { _, data -> onRecordsLoaded(data) }
    }

    private fun onRecordsLoaded(data: BaseListInfo<VipOpenRecordInfo>) {
        // A null items list changes neither the adapter nor the empty view, but the spinners below
        // are still stopped.
        if (data.items != null) {
            adapter.updateData(data.items, data.items.size)
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (data.items != null) {
            // An empty page marks the end of data. On page 1 it also means the user has no
            // records, so the empty view is shown.
            if (data.items.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                }
            } else {
                binding.emptyView.visibility = View.GONE
            }
        }
    }

    override fun observeViewModel() {}
    override fun clearViews() {
        viewCache.clear()
    }

    override fun initState(savedInstanceState: Bundle?) {}

    // 缓存
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Each id is looked up once and cached on a hit; misses are not cached.
     */
    override fun findCachedView(viewRid: Int): View? {
        val view = viewCache[viewRid]
        if (view != null) {
            return view
        }
        val newView = findViewById<View>(viewRid)
        return if (newView != null) {
            viewCache[viewRid] = newView
            newView
        } else {
            null
        }
    }
}
