/*
 * Hosts the novel library's three pages in a view pager with a segmented tab bar, plus a search
 * bar that opens SearchActivity. A companion-held instance lets other code reach the live fragment
 * through instance() and pick a page with switchTab. The chosen page is kept in a field, so
 * switchTab works before the view exists and setupViews applies the stored page later.
 */
package com.prirovio.playlet.fragment.home

import android.content.Intent
import androidx.fragment.app.Fragment
import app.adapter.HomePagerAdapter
import app.api.request.HomeApi
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.search.SearchActivity
import np.FragmentBookCityBinding

/** The novel library tab: the recommend page and the male and female channel pages. */
class XiaoShuoFragment : BindingFragment<HomeApi, FragmentBookCityBinding>() {

    private var page = 0

    companion object {
        private var current: XiaoShuoFragment? = null

        /** The library tab's fragment; made here when the tab has none yet. */
        fun instance(): XiaoShuoFragment = current ?: XiaoShuoFragment().also { current = it }
    }

    override fun getLayoutId(): Int = R.layout.fragment_book_city

    override fun setupViews() {
        // Re-registers this fragment as current, since a fragment created by the system rather
        // than through instance() would not otherwise be found.
        current = this
        binding.searchBar.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        val pages = arrayListOf<Fragment>(RecommendFragment(), ChannelFragment.newInstance(1), ChannelFragment.newInstance(2))
        binding.vpView.adapter = HomePagerAdapter(childFragmentManager, pages)
        // Keeps all three pages alive, so switching back does not rebuild them.
        binding.vpView.offscreenPageLimit = pages.size
        binding.vpView.currentItem = page
        val titles = listOf(R.string.channel_recommend, R.string.channel_male, R.string.channel_female)
        binding.segTab.setViewPager(binding.vpView, titles.map { getString(it) }.toTypedArray())
    }

    /** Shows page i: 0 recommend, 1 male, 2 female. */
    fun switchTab(i: Int) {
        page = i
        // Without a view the page is only stored; setupViews applies it when the view is built.
        if (view != null) binding.vpView.currentItem = i
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the holder only while it still points here, so a newer instance registered
        // meanwhile is not dropped.
        if (current === this) current = null
    }
}
