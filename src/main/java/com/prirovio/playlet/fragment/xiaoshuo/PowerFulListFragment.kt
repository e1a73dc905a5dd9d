/*
 * Shows one sort order of a restricted novel list, with pull to refresh and load-more. load(next)
 * asks for page next, and only its reply sets page, so the counter advances only once a reply
 * arrives. Page 1 replaces the rows; later pages append them.
 */
package com.prirovio.playlet.fragment.xiaoshuo

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.request.RestrictedNovelRequester
import base.BaseBindingAdapter
import callback.ResultCallback
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import np.FragmentPowerfulListBinding

/** One sort order of the 18+ list, ten books a page. */
class PowerFulListFragment : BindingFragment<RestrictedNovelRequester, FragmentPowerfulListBinding>() {

    private val adapter = BaseBindingAdapter<NovelInfo>(6, R.layout.item_powerful_list)
    private var page = 1

    companion object {
        fun newInstance(sortType: Int) = PowerFulListFragment().apply {
            arguments = Bundle().apply { putInt("sort_type", sortType) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_powerful_list

    override fun setupViews() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        load(1)
    }

    private fun load(next: Int) {
        // A refresh clears an earlier no-more-data state before asking again.
        if (next == 1) binding.refreshLayout.setNoMoreData(false)
        // The sort type is read from the arguments on each load; requireArguments throws if
        // newInstance was not used.
        presenter.loadRestrictedNovels(requireArguments().getInt("sort_type"), next, ResultCallback { _, reply ->
            page = next
            if (next == 1) adapter.setData(reply.items) else adapter.addData(reply.items)
            binding.refreshLayout.finishRefresh()
            // Ten rows make a full page here: 10 keeps load-more open, 3 ends it.
            if (reply.items.size < 10) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
        })
    }
}
