/*
 * Shows the list returned by ReJuPresenter in a two-column vertical grid, with pull-to-refresh and
 * a loading image. loadData performs the first load and each pull-to-refresh repeats it, both
 * through loadList. The callback stops the refresh indicator and hides the loading layout. It then
 * sets the empty layout visible only for a null or empty items list and hands the items to the
 * adapter. Because the adapter field is lateinit and assigned in initView, the callback depends on
 * initView having run first.
 */
package com.prirovio.playlet.ui

import app.adapter.RejuVideoAdapter
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import callback.ResultCallback
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import np.ActivityReJuBinding
import presenter.ReJuPresenter

class ReJuActivity : NovelBaseActivity<ReJuPresenter, ActivityReJuBinding>(R.layout.activity_re_ju) {
    private lateinit var mReJuAdapter: RejuVideoAdapter
    private lateinit var animation: Animation
    override fun initView() {
        binding().titleBar.titleText.text = getString(R.string.reju)
        binding().titleBar.backButton.visibility = View.VISIBLE

        mReJuAdapter = RejuVideoAdapter()
        binding().recyclerView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding().recyclerView.adapter = mReJuAdapter
        binding().refreshLayout.setOnRefreshListener {
            // Requests the indicator to close 2000 ms later, while loadList's callback closes it
            // earlier if data comes back first.
            it.finishRefresh(2000)
            loadList()
        }
        // Uses the application context, and runs on loadingImage until the first result hides
        // loadingLayout for good.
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
        // The same 0 argument is sent on initial load and on every refresh, and the first callback
        // parameter is unused.
        presenter().getList(0, ResultCallback { _, data ->
            binding().refreshLayout.finishRefresh() // 隐藏刷新样式
            binding().loadingLayout.visibility = View.INVISIBLE // 隐藏加载中的样式
            if (data.items.isNullOrEmpty()) {
                binding().emptyLayout.visibility = View.VISIBLE // 显示空布局
            } else {
                binding().emptyLayout.visibility = View.INVISIBLE // 隐藏空布局
            }
            mReJuAdapter.submitList(data.items)
        })
    }
}
