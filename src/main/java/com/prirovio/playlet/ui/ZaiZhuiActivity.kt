/*
 * Lists the videos returned by ZaiZhuiRequester in a two-column grid. A spinning loading icon
 * shows until the first reply, and pull-to-refresh asks again. The request starts in
 * readIntentArgs, while the reply handler uses the adapter that initViews creates. Each reply
 * hides the loading view, toggles the empty view and hands the list to the adapter.
 */
package com.prirovio.playlet.ui

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.adapter.ZaiZhuiListAdapter
import np.ActivityZaiZhuiBinding
import request.ZaiZhuiRequester

class ZaiZhuiActivity : NovelBaseActivity<ZaiZhuiRequester, ActivityZaiZhuiBinding>(
    R.layout.activity_zai_zhui
) {
    private lateinit var mZaizhuiAdapter: ZaiZhuiListAdapter
    private lateinit var animation: Animation

    override fun readIntentArgs() {
        // The list is requested here, before any refresh.
        loadZaiZhuiList()
    }

    override fun initViews() {
        binding.titleBar.backButton.visibility = View.VISIBLE
        binding.titleBar.titleText.text = getString(R.string.zaizhui)
        mZaizhuiAdapter = ZaiZhuiListAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mZaizhuiAdapter
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshLayout.finishRefresh(2000)
            loadZaiZhuiList()
        }
        // Loaded with the application context and started at once; the loading view is hidden on
        // the first reply.
        animation = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.load_animation)
        binding.loadingIcon.startAnimation(animation)
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun observeViewModel() {
        // The back button is wired here rather than in initViews; it only closes the screen.
        binding.titleBar.backButton.setOnClickListener { view: View -> onBackClicked(view) }
    }

    override fun initState(savedInstanceState: Bundle?) {
    }

    private fun loadZaiZhuiList() {
        api.loadZaiZhui(0) { _, data -> onZaiZhuiLoaded(data) }
    }

    private fun onZaiZhuiLoaded(data: BaseListInfo<VideoInfo>) {
        binding.refreshLayout.finishRefresh()
        binding.loadingView.visibility = View.INVISIBLE
        // Null and empty lists both show the empty view, and the list is still passed to
        // submitList either way.
        if (data.items.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.INVISIBLE
        }

        mZaizhuiAdapter.submitList(data.items)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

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
