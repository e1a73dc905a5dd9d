/*
 * Drives the short-drama home. It sets up four horizontal rows and a two-column grid, fires one
 * independent request per section on first bind and on pull-to-refresh, and accumulates the
 * personalized list page by page. Each section fills its own adapter when its reply arrives, so
 * sections can appear in any order. The for-you items are kept in forYou and handed to the adapter
 * as a new list each time. page is reset by loadAll and advanced by onLoadMore before each
 * request. The rank strip and the category page are child fragments added only when their
 * container is empty.
 */
package com.prirovio.playlet.fragment.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FeaturedVideoAdapter
import app.adapter.FollowingVideoAdapter
import app.adapter.SelectVideoAdapter
import app.adapter.VideoAdapter
import app.adapter.VideoGridAdapter2
import app.api.request.DuanJuRequest
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.JingXuanActivity
import com.prirovio.playlet.ui.ReBoActivity
import com.prirovio.playlet.ui.ReJuActivity
import com.prirovio.playlet.WebActivity
import com.prirovio.playlet.ui.ZaiZhuiActivity
import com.prirovio.playlet.ui.rank.VideoRankActivity
import com.prirovio.playlet.ui.search.VideoSearchActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import np.FragmentVideoGuangChangBinding
import rq.ImageLoader

/**
 * The short-drama tab: banners, the featured, hot, trending, rank and following rows (each with its
 * "more" screen) and the for-you list, one page more at the end of the scroll. Its category tab shows
 * VideoFreDivFragment in place of the feed.
 */
class DuanJuFragment : BindingFragment<DuanJuRequest, FragmentVideoGuangChangBinding>(), OnRefreshLoadMoreListener {
    private val featuredAdapter = FeaturedVideoAdapter()
    private val hotAdapter = SelectVideoAdapter()
    private val trendingAdapter = VideoGridAdapter2()
    private val followingAdapter = FollowingVideoAdapter()
    private val forYouAdapter = VideoAdapter()
    /**
     * Every for-you item received since the last reply for page one; submitted as a copy, never as
     * this mutable list itself.
     */
    private val forYou = mutableListOf<VideoInfo>()
    /**
     * Page number sent with the next for-you request. It is set to 1 by loadAll and advanced by
     * onLoadMore.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_video_guang_chang

    override fun setupViews() {
        // The four horizontal rows share one setup; each pair is a list view and its adapter.
        listOf(
            binding.rvJingxuan to featuredAdapter, binding.rvRebo to hotAdapter,
            binding.rvReju to trendingAdapter, binding.rvZaizhui to followingAdapter
        ).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            list.adapter = adapter
        }
        binding.searchBar.setOnClickListener { open(VideoSearchActivity::class.java) }
        binding.rvForYou.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvForYou.adapter = forYouAdapter
        // Both banners are tied to the view's lifecycle, so their auto-play follows the view
        // rather than the fragment.
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        binding.locationBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        // Adding only when the container is empty keeps a second setupViews run from stacking a
        // second rank fragment.
        if (childFragmentManager.findFragmentById(R.id.rank_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.rank_container, VideoHomeRankListFragment()).commit()
        }
    }

    override fun bindViews() {
        // The first load goes through the same path as a pull-to-refresh.
        loadAll()
    }

    override fun setListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.tvJingxuanMore.setOnClickListener { open(JingXuanActivity::class.java) }
        binding.tvReboMore.setOnClickListener { open(ReBoActivity::class.java) }
        binding.tvRejuMore.setOnClickListener { open(ReJuActivity::class.java) }
        binding.tvZaizhuiMore.setOnClickListener { open(ZaiZhuiActivity::class.java) }
        binding.tvRankMore.setOnClickListener { VideoRankActivity.launch(requireContext()) }
        binding.tvTabRecommend.setOnClickListener { showCategory(false) }
        binding.tvTabCategory.setOnClickListener { showCategory(true) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the no-more flag so paging can resume after the list had ended.
        refreshLayout.setNoMoreData(false)
        loadAll()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request, so loadForYou asks for the next page.
        page++
        loadForYou()
    }

    private fun loadAll() {
        presenter.fetchBannerAds { _, data ->
            // A banner opens its url when it has one, else its drama.
            showBanner(binding.banner, data.items, { it.thumb }) { banner ->
                if (!banner.url.isNullOrEmpty()) WebActivity.start(requireContext(), banner.title ?: "", banner.url)
                else VideoInfo().apply { video_id = banner.video_id; name = banner.title; thumb = banner.thumb }.goVideoDetail(binding.banner)
            }
        }
        // With no url, a location banner opens the book reader for its book_id rather than a
        // drama.
        presenter.fetchLocationBanners { _, data ->
            showBanner(binding.locationBanner, data.items, { it.thumb }) { banner ->
                if (!banner.url.isNullOrEmpty()) WebActivity.start(requireContext(), banner.title ?: "", banner.url)
                else NovelInfo().apply { book_id = banner.book_id }.goReadActivity(binding.locationBanner, false)
            }
        }
        // Each section is one request for every channel, and its reply replaces that row's items.
        presenter.fetchRequiredContent(CHANNEL_ALL) { _, data -> featuredAdapter.submitList(data.items) }
        presenter.fetchHitAirwaves(CHANNEL_ALL) { _, data -> hotAdapter.submitList(data.items) }
        presenter.fetchRatingVideos(CHANNEL_ALL) { _, data -> trendingAdapter.submitList(data.items) }
        presenter.fetchEveryoneChasing(CHANNEL_ALL) { _, data -> followingAdapter.submitList(data.items) }
        // Resets paging for the refresh; the reply's page, not this field, decides whether forYou
        // is cleared.
        page = 1
        loadForYou()
    }

    private fun loadForYou() {
        presenter.fetchCustomRecommendations(CHANNEL_ALL, page) { _, data ->
            binding.refreshLayout.finishRefresh()
            // A reply for page 1 (or lower) starts the list over; any later page is added to what
            // is there.
            if (data.page <= 1) forYou.clear()
            forYou.addAll(data.items)
            forYouAdapter.submitList(forYou.toList())
            // Paging stops once the server's total is reached. For example, pages of 10, 10 and 5
            // with a total of 25 stop after the third reply (25 ≥ 25).
            if (forYou.size >= data.total) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Hides the banner when there are no items. Otherwise, each call sets a new image adapter,
     * with thumb picking the image and open handling a tap.
     */
    private fun <T> showBanner(banner: Banner<T, BannerImageAdapter<T>>, items: List<T>, thumb: (T) -> String?, open: (T) -> Unit) {
        banner.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        banner.setAdapter(object : BannerImageAdapter<T>(items) {
            override fun onBindView(holder: BannerImageHolder, data: T, position: Int, size: Int) {
                ImageLoader.load(holder.imageView, thumb(data))
            }
        })
        // A tap hands the tapped item itself to open.
        banner.setOnBannerListener { data, _ -> open(data) }
    }

    private fun open(screen: Class<out Activity>) {
        // Opens a screen that takes no extras.
        startActivity(Intent(requireContext(), screen))
    }

    /** Shows the category page (made on first use) or the feed, and marks the chosen tab. */
    private fun showCategory(show: Boolean) {
        // commitNow runs the add at once, so the page exists before its container is made visible.
        if (show && childFragmentManager.findFragmentById(R.id.category_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.category_container, VideoFreDivFragment()).commitNow()
        }
        // The category page and the feed swap places; they are never shown together.
        binding.categoryContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.refreshLayout.visibility = if (show) View.GONE else View.VISIBLE
        markTab(binding.tvTabCategory, show)
        markTab(binding.tvTabRecommend, !show)
    }

    private fun markTab(tab: TextView, selected: Boolean) {
        // Only the text color marks the tab; the selected and unselected colors are fixed ARGB
        // values.
        tab.setTextColor(if (selected) 0xFF1A1A1A.toInt() else 0xFF999999.toInt())
    }

    companion object {
        /** channel_type of every channel (1 male, 2 female). */
        const val CHANNEL_ALL = 0
    }
}
