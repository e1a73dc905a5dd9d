/*
 * Builds the recommend list from three chained requests, then pages personalized novels under it.
 * loadSections asks for promotions, then must-read, then free-limit novels, each inside the
 * previous reply, and only then adds five typed rows and loads page one. The adapter calls back
 * through BannerListener and TabListener to have the banner and the rank tabs bound. The banner
 * reads the banners field, so it shows whatever promotions were stored when it was bound. page
 * advances only when a for-you reply arrives.
 */
package com.prirovio.playlet.fragment.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.adapter.HomeAdapter
import app.adapter.HomePagerAdapter
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.android.baselib.ui.base.BindingFragment
import com.android.baselib.ui.widget.tabLayout.SlidingTabLayout
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.NovelInfo
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import io.reactivex.Observable
import np.FragmentRecommendBinding
import rq.ImageLoader

/** The library's recommend page: banner, rank strip, must-read, free-limit strip and the paged for-you list. */
class RecommendFragment : BindingFragment<BaseRequester<RecommendFragment>, FragmentRecommendBinding>(),
    HomeAdapter.BannerListener, HomeAdapter.TabListener {

    private lateinit var adapter: HomeAdapter
    /**
     * Items of the promotion reply; empty until it answers.
     */
    private var banners = listOf<HomeBannerInfo>()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    override fun setupViews() {
        adapter = HomeAdapter(mutableListOf(), requireActivity())
        adapter.bannerListener = this
        adapter.tabListener = this
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        // Only load-more is enabled, so the list is never replaced, only extended.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { loadForYou(page + 1) }
        loadSections()
    }

    /** Banner, rank strip, must-read and free-limit rows, then the section title and the first for-you page. */
    private fun loadSections() {
        // banners is stored before any row is added, so the adapter's banner callback already sees
        // the promotions.
        presenter.request(call("App.Core.Promotion") { corePromotion(it) }, ResultCallback { _, reply ->
            banners = reply.items
            presenter.request(call("App.Core.RequiredReading") { coreRequiredReading(it) }, ResultCallback { _, mustRead ->
                presenter.request(call("App.Complimentary.Core") { complimentaryCore(it) }, ResultCallback { _, free ->
                    adapter.items.addAll(listOf(row(1), row(2), row(3, mustRead.items), row(8, free.items), row(4)))
                    adapter.notifyDataSetChanged()
                    // The first for-you page waits for the fixed rows so it is appended below
                    // them.
                    loadForYou(1)
                })
            })
        })
    }

    private fun loadForYou(next: Int) {
        val args = PlayletRequestArgs.create("App.Core.PersonalizedSelection")
            .add("page", next.toString()).add("limit", "10").build()
        presenter.request(presenter.getApi(PlayletApi::class.java).corePersonalizedSelection(args), ResultCallback { _, reply ->
            page = next
            adapter.appendData(reply.items)
            // Fewer than the limit of ten items ends paging; for example, 9 items stops it.
            if (reply.items.size < 10) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
        })
    }

    /**
     * Builds a request holding only the service name and applies the given PlayletApi method to
     * it. T follows from the method, so each reply keeps its own item type.
     */
    private fun <T> call(service: String, method: PlayletApi.(String) -> Observable<BaseListInfo<T>>) =
        presenter.getApi(PlayletApi::class.java).method(PlayletRequestArgs.create(service).build())

    /**
     * A section row: datatype picks the section, and list holds its novels when it has any.
     */
    private fun row(type: Int, list: List<NovelInfo>? = null) = NovelInfo().apply { datatype = type; this.list = list }

    override fun bindBanner(banner: Banner<Any, BannerAdapter<Any, *>>) {
        // The banner is typed Any, so each item is cast back to HomeBannerInfo when bound and when
        // tapped.
        banner.setAdapter(object : BannerImageAdapter<Any>(banners) {
            override fun onBindView(holder: BannerImageHolder, data: Any, position: Int, size: Int) {
                ImageLoader.load(holder.imageView, (data as HomeBannerInfo).thumb)
            }
        })
        // A tap opens the reader for the banner's book_id.
        banner.setOnBannerListener { data, _ -> NovelInfo().apply { book_id = (data as HomeBannerInfo).book_id }.goReadActivity(banner, false) }
    }

    override fun bindTabs(tabs: SlidingTabLayout, viewPager: ViewPager) {
        // Returns early on later binds so the pager keeps its first adapter and child fragments.
        if (viewPager.adapter != null) return
        // Pairs of sort_type and tab title; for example, 6 with rank_finished.
        val sorts = listOf(1 to R.string.must_read, 2 to R.string.rank_popular, 6 to R.string.rank_finished)
        // One rank page per sort type, each for channel 0.
        viewPager.adapter = HomePagerAdapter(childFragmentManager, ArrayList<Fragment>(sorts.map { HomeRankListFragment.newInstance(it.first, 0) }))
        tabs.setViewPager(viewPager, sorts.map { getString(it.second) }.toTypedArray())
    }
}
