/*
 * Builds a two-tab pager for the restricted novel list, one PowerFulListFragment per sort order.
 * Fragments and tab titles are both mapped from the same sorts list, so a tab's title matches its
 * page.
 */
package com.prirovio.playlet.fragment.xiaoshuo

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.adapter.HomePagerAdapter
import app.api.request.BaseRequester
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import np.FragmentPowerfulSeriesBinding

/** The 18+ list: one tab per sort order, each a PowerFulListFragment. */
class PowerfulSeriesFragment : BindingFragment<BaseRequester<PowerfulSeriesFragment>, FragmentPowerfulSeriesBinding>() {

    companion object {
        fun newInstance(type: Int): Fragment = PowerfulSeriesFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_powerful_series

    override fun setupViews() {
        // Each pair holds the sort type sent to the server and the tab's title string; adding a
        // pair adds a tab.
        val sorts = listOf(2 to R.string.rank_popular, 5 to R.string.rank_new)
        binding.vpView.adapter = HomePagerAdapter(childFragmentManager, ArrayList<Fragment>(sorts.map { PowerFulListFragment.newInstance(it.first) }))
        binding.segTab.setViewPager(binding.vpView, sorts.map { getString(it.second) }.toTypedArray())
    }
}
