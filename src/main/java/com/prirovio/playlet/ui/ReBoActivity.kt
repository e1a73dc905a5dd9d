/*
 * Shows the hot items returned by ReBoPresenter in a two-column vertical grid, with
 * pull-to-refresh and a loading image. initView creates the adapter and animation lateinit fields,
 * so loadList's callback can only use them after initView has run. Both loadData and every
 * pull-to-refresh go through loadList. Its callback closes the refresh indicator, hides the
 * loading layout, shows the empty layout when items is null or empty, and submits the items.
 */
package com.prirovio.playlet.ui

import app.adapter.ReboVideoAdapter
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import callback.ResultCallback
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import np.ActivityReBoBinding
import presenter.ReBoPresenter

class ReBoActivity : NovelBaseActivity<ReBoPresenter, ActivityReBoBinding>(R.layout.activity_re_bo) {
    private lateinit var mReBoAdapter: ReboVideoAdapter
    private lateinit var animation: Animation
    override fun initView() {
        binding().titleBar.titleText.text = getString(R.string.rebo)
        binding().titleBar.backButton.visibility = View.VISIBLE

        mReBoAdapter = ReboVideoAdapter()
        binding().recyclerView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding().recyclerView.adapter = mReBoAdapter
        binding().refreshLayout.setOnRefreshListener {
            // Schedules the indicator to close after 2000 ms, while loadList's callback also
            // closes it as soon as the list arrives.
            it.finishRefresh(2000)
            loadList()
        }
        // loadingLayout shows this animation until the first loadList callback makes it INVISIBLE;
        // later refreshes never show it again.
        animation = AnimationUtils.loadAnimation(MyApplication.instance(), R.anim.load_animation)
        binding().loadingImage.startAnimation(animation)
    }


    override fun initListener() {
        binding().titleBar.backButton.setOnClickListener {
            finish()
        }
    }

    override fun loadData() {
        loadList()
    }

    override fun initData(savedInstanceState: Bundle?) = Unit

    fun loadList() {
        // Every call, refreshes included, passes 0 as the first argument, and the callback ignores
        // its first parameter.
        presenter().getList(0, ResultCallback { _, data ->
            binding().refreshLayout.finishRefresh() // 隐藏刷新样式
            binding().loadingLayout.visibility = View.INVISIBLE // 隐藏加载中的样式
            if (data.items.isNullOrEmpty()) {
                binding().emptyLayout.visibility = View.VISIBLE // 显示空布局
            } else {
                binding().emptyLayout.visibility = View.INVISIBLE // 隐藏空布局
            }
            mReBoAdapter.submitList(data.items)
        })
    }
}
