package com.prirovio.playlet.fragment.home

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RankAdapter
import app.api.request.VideoHomeRankListRequest
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import np.FragmentVideoHomeRankListBinding

/** The home tab's rank strip: the six most watched dramas of every channel; a row opens its drama. */
class VideoHomeRankListFragment : BindingFragment<VideoHomeRankListRequest, FragmentVideoHomeRankListBinding>() {
    private val adapter = RankAdapter(ArrayList())

    override fun getLayoutId(): Int = R.layout.fragment_video_home_rank_list

    override fun setupViews() {
        binding.rvRank.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRank.adapter = adapter
        adapter.setOnItemClickListener { view, item, _ -> item.goVideoDetail(view) }
    }

    override fun bindViews() {
        // sort_type 2 ranks by views; channel_type 0 is every channel.
        presenter.fetchRankedVideos(2, 0) { _, data -> adapter.setData(data.items) }
    }
}
