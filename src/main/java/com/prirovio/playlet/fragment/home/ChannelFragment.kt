/*
 * Shows one channel's home sections, chosen by the channel_type argument, then pages a
 * personalized list under them. setupViews chains three requests (must-read, genre rows,
 * restricted top rows), each started inside the previous reply. As a result, all rows are added
 * together in a fixed order, and paging starts only after the last one answers. Every request
 * carries channel_type through args. The rows are NovelInfo records told apart by datatype: 5,
 * then 6 for each genre, 7 for each restricted group, and 4.
 */
package com.prirovio.playlet.fragment.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HomeAdapter2
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import np.FragmentFrequencyDivisionBinding

/** A channel page of the library (1 male, 2 female): must-read, category rows, the 18+ row and the paged for-you list. */
class ChannelFragment : BindingFragment<BaseRequester<ChannelFragment>, FragmentFrequencyDivisionBinding>() {

    private lateinit var adapter: HomeAdapter2
    private var page = 1
    /**
     * Read from the arguments on each use, so the fragment must be made with newInstance;
     * requireArguments throws otherwise.
     */
    private val channel get() = requireArguments().getInt("channel_type")

    companion object {
        fun newInstance(channelType: Int) = ChannelFragment().apply {
            arguments = Bundle().apply { putInt("channel_type", channelType) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_frequency_division

    override fun setupViews() {
        adapter = HomeAdapter2(mutableListOf(), requireActivity())
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        // Only load-more is enabled. The list is never replaced, only extended.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { loadForYou(page + 1) }
        val api = presenter.getApi(PlayletApi::class.java)
        // Each request starts in the previous one's callback, so the rows are added only once all
        // three replies are in.
        presenter.request(api.coreRequiredReading(args("App.Core.RequiredReading").build()), ResultCallback { _, mustRead ->
            presenter.request(api.coreGenreNovel(args("App.Core.GenreNovel").build()), ResultCallback { _, genres ->
                presenter.request(api.coreRestrictedTop3(args("App.Core.RestrictedTop3").build()), ResultCallback { _, adult ->
                    val rows = mutableListOf(row(5, null, mustRead.items))
                    genres.items.forEach { rows.add(row(6, it.title, it.list)) }
                    adult.items.forEach { rows.add(row(7, it.title, it.list)) }
                    // The list-less type 4 row closes the fixed rows; for-you items are appended
                    // after it.
                    rows.add(row(4, null, null))
                    adapter.items.addAll(rows)
                    adapter.notifyDataSetChanged()
                    // The first for-you page is asked for only after the fixed rows are in the
                    // adapter, so it lands below them.
                    loadForYou(1)
                })
            })
        })
    }

    private fun loadForYou(next: Int) {
        val request = args("App.Core.PersonalizedSelection").add("page", next.toString()).add("limit", "10").build()
        presenter.request(presenter.getApi(PlayletApi::class.java).corePersonalizedSelection(request), ResultCallback { _, reply ->
            page = next
            // Always appended, since page one is only loaded once, after the fixed rows.
            adapter.appendData(reply.items)
            // Fewer than the limit of ten items ends paging; for example, 4 items stops it.
            if (reply.items.size < 10) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
        })
    }

    /**
     * Every request built here carries the fragment's channel_type alongside the service name.
     */
    private fun args(service: String) = PlayletRequestArgs.create(service).add("channel_type", channel.toString())

    private fun row(type: Int, title: String?, list: List<NovelInfo>?) = NovelInfo().apply {
        datatype = type
        category_title = title
        this.list = list
    }
}
