/*
 * Lists one video ranking for the sort type given at creation and refetches whenever
 * VideoRankActivity's shared channel selection changes. A reply whose channel is no longer the
 * selected one is dropped. setupViews prepares the list and puts the sort type into the adapter;
 * bindViews then starts observing, and the adapter's rankType serves as the sort type sent with
 * each fetch.
 */
package com.prirovio.playlet.fragment.paihang

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VideoRankAdapter
import app.api.request.VideoRankListRequest
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.rank.VideoRankActivity
import np.FragmentVideoRankListBinding

/** One ranking page of VideoRankActivity (sort type 1-6); it reloads for the channel the activity selects. */
class VideoRankListFragment : BindingFragment<VideoRankListRequest, FragmentVideoRankListBinding>() {
    /**
     * Made with the fragment, so it outlives a destroyed view and keeps its rows until the next
     * reply replaces them.
     */
    private val adapter = VideoRankAdapter(ArrayList())

    override fun getLayoutId(): Int = R.layout.fragment_video_rank_list

    override fun setupViews() {
        adapter.rankType = requireArguments().getInt(SORT_TYPE)
        binding.rvRank.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRank.adapter = adapter
        // A tap opens the tapped item's video detail from that row's view.
        adapter.setOnItemClickListener { view, item, _ -> item.goVideoDetail(view) }
    }

    override fun bindViews() {
        VideoRankActivity.rankSelection.observe(viewLifecycleOwner) { channelType ->
            presenter.fetchRankedVideos(adapter.rankType, channelType) { _, data -> if (channelType == VideoRankActivity.rankSelection.value) adapter.setData(data.items) }
        }
    }

    companion object {
        private const val SORT_TYPE = "sort_type"

        fun newInstance(sortType: Int) = VideoRankListFragment().apply {
            arguments = Bundle().apply { putInt(SORT_TYPE, sortType) }
        }
    }
}
