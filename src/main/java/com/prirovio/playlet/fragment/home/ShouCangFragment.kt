/*
 * Hosts a two-page ViewPager2 for the shelves, with two text tabs kept in step with it. It also
 * defines the banner helper the shelf pages use. A tab click sets the pager's current page. The
 * page callback, which runs for swipes and clicks alike, recolors both tabs.
 */
package com.prirovio.playlet.fragment.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.adapter.HomeShelfPagerAdapter
import app.api.request.BaseRequester
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import np.FragmentShouCangBinding
import rq.ImageLoader

/** The shelf tab: the drama shelf and the novel shelf, one page each. */
class ShouCangFragment : BindingFragment<BaseRequester<ShouCangFragment>, FragmentShouCangBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_shou_cang

    override fun setupViews() {
        // The pages are tied to the view's lifecycle, not the fragment's.
        binding.vpShelf.adapter = HomeShelfPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // With two pages, a limit of one keeps the unseen shelf page alive beside the shown one.
        binding.vpShelf.offscreenPageLimit = 1
        binding.vpShelf.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is the drama page and 1 the novel page; the chosen tab takes C_F52B3B
                // and the other C_999999.
                binding.tvTabVideo.setTextColor(requireContext().getColor(if (position == 0) R.color.C_F52B3B else R.color.C_999999))
                binding.tvTabBook.setTextColor(requireContext().getColor(if (position == 1) R.color.C_F52B3B else R.color.C_999999))
            }
        })
    }

    override fun setListeners() {
        binding.tvTabVideo.setOnClickListener { binding.vpShelf.currentItem = 0 }
        binding.tvTabBook.setOnClickListener { binding.vpShelf.currentItem = 1 }
    }
}

/** Fills a shelf banner with the items' images, hidden when there are none; a tap opens the item. */
fun <T> showShelfBanner(banner: Banner<T, BannerImageAdapter<T>>, items: List<T>, thumb: (T) -> String?, open: (T) -> Unit) {
    // Shared by the shelf pages; an empty item list hides the banner.
    banner.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    // Each call sets a new adapter in place of the previous one.
    banner.setAdapter(object : BannerImageAdapter<T>(items) {
        override fun onBindView(holder: BannerImageHolder, data: T, position: Int, size: Int) {
            ImageLoader.load(holder.imageView, thumb(data))
        }
    })
    // A tap hands the tapped item itself to open.
    banner.setOnBannerListener { data, _ -> open(data) }
}
