/*
 * Shows a screen whose content area holds a PowerfulSeriesFragment created with argument 1, plus a
 * back button that closes the activity; views looked up by id are cached until clearViewCache
 * empties the cache.
 */
package com.prirovio.playlet.ui.forbid

import android.os.Bundle
import android.view.View
import com.prirovio.playlet.R
import com.prirovio.playlet.fragment.xiaoshuo.PowerfulSeriesFragment
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityForbid18Binding
import app.api.request.BaseRequester

/**
 * 禁18页面
 * 内嵌 PowerfulSeriesFragment 列表
 */
class Forbid18Activity : NovelBaseActivity<BaseRequester<Forbid18Activity>, ActivityForbid18Binding>(R.layout.activity_forbid18) {

    private val viewCache = mutableMapOf<Int, View>()

    override fun initContent() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_contains, PowerfulSeriesFragment.newInstance(1))
        transaction.commit()
    }

    override fun initLayout() {}

    override fun initListeners() {
        binding.back.setOnClickListener { onBackClick(this, it) }
    }

    private fun onBackClick(owner: Forbid18Activity, view: View) {
        owner.finish()
    }

    override fun onInitState(savedInstanceState: Bundle?) {}

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findViewCached(id: Int): View? {
        // Each view is looked up once and kept by id. A lookup that finds nothing is not stored,
        // so the next call searches again.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
