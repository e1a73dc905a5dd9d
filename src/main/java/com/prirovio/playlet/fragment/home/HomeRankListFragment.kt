/*
 * Shows one ranked novel list, whose sort and channel come from the fragment arguments that
 * newInstance sets. setupViews attaches an empty adapter, reads both ints back and asks the
 * presenter for the leaderboard. The reply replaces the adapter's data.
 */
package com.prirovio.playlet.fragment.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RankPageAdapter
import app.api.request.RankListApi
import callback.ResultCallback
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import np.FragmentHomeRankListBinding

/** One page of the home rank strip: the top six of a sort type in a channel. */
class HomeRankListFragment : BindingFragment<RankListApi, FragmentHomeRankListBinding>() {

    companion object {
        /**
         * Both values go in the arguments bundle, the one place setupViews reads them from.
         */
        fun newInstance(sortType: Int, channelType: Int) = HomeRankListFragment().apply {
            arguments = Bundle().apply {
                putInt("sort_type", sortType)
                putInt("channel_type", channelType)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_rank_list

    override fun setupViews() {
        val adapter = RankPageAdapter(ArrayList())
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        // requireArguments throws if the fragment was made without newInstance.
        val args = requireArguments()
        // getInt gives 0 for a key that is missing from the bundle.
        presenter.loadNovelLeaderboard(args.getInt("sort_type"), args.getInt("channel_type"), ResultCallback { _, reply ->
            adapter.setData(reply.items)
        })
    }
}
