/*
 * Shows one novel ranking for a fixed sort type and reloads it whenever RankActivity's shared
 * channel selection changes. The sort type comes from the arguments set by newInstance. Each
 * change of the observed channel triggers one fetch, and its reply replaces the adapter's rows.
 */
package com.prirovio.playlet.fragment.paihang

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.NovelRankAdapter
import app.api.callback.ResultCallback
import app.api.request.NovelRankListRequest
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.rank.RankActivity
import np.FragmentRankListBinding

/** One sort tab of RankActivity: the ranking of that sort type in the channel RankActivity.rankSelection holds (a reply for a channel no longer selected is dropped). */
class RankListFragment : BindingFragment<NovelRankListRequest, FragmentRankListBinding>() {

    companion object {
        fun newInstance(type: Int): Fragment = RankListFragment().apply {
            arguments = Bundle().apply { putInt("sort_type", type) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_rank_list

    override fun setupViews() {
        // requireArguments throws if the fragment was not made through newInstance.
        val sortType = requireArguments().getInt("sort_type")
        val adapter = NovelRankAdapter(ArrayList())
        adapter.rankType = sortType
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        // The observer is tied to the view's lifecycle, and a value already set is delivered at
        // once, so the first load needs no separate call.
        RankActivity.rankSelection.observe(viewLifecycleOwner) { channel ->
            presenter.fetchNovelRankings(sortType, channel, ResultCallback { _, reply -> if (channel == RankActivity.rankSelection.value) adapter.setData(reply.items) })
        }
    }
}
