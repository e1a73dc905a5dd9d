/*
 * Shows featured videos in a two-column grid, loaded through api.loadRequiredVideos.
 */
package com.prirovio.playlet.ui

import app.adapter.VideoGridAdapter
import app.api.request.RecommendApi
import androidx.recyclerview.widget.GridLayoutManager
import callback.ResultCallback
import com.prirovio.playlet.R
import np.ActivityJingXuanBinding

/** The featured dramas (the home tab's "more" of its featured row); pull to refresh reloads them. */
class JingXuanActivity : NovelBaseActivity<RecommendApi, ActivityJingXuanBinding>(R.layout.activity_jing_xuan) {
    private val adapter = VideoGridAdapter()

    override fun initView() {
        setTitleText(getString(R.string.jingxuan))
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
        // Refresh reuses loadData, which the base activity also calls once at the end of onCreate.
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun loadData() {
        api.loadRequiredVideos(0, ResultCallback { _, data ->
            binding.refreshLayout.finishRefresh()
            adapter.submitList(data.items)
        })
    }
}
