/*
 * Builds the home feed as one list whose rows choose a delegate by NovelInfo.datatype: 1 banner, 2
 * rank tabs, 3 must-read grid, 8 horizontal free-limit strip, 4 section header, 0 short-drama
 * entry. Each BaseItem matches rows whose datatype equals its itemType and supplies the layout,
 * span size and full-span flag. The banner and rank rows do not fill their widgets themselves;
 * they hand them to bannerListener and tabListener, which the host must set before those rows
 * bind. appendData adds later pages and keeps the rounded bottom on the true last row.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import base.BaseBindingAdapter
import com.android.baselib.ui.widget.tabLayout.SlidingTabLayout
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.free.FreeLimitActivity
import com.prirovio.playlet.ui.rank.RankActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import np.ItemFreeLimitHengBinding
import np.ItemHomeBannerBinding
import np.ItemHomeForYourListBinding
import np.ItemHomeMustReadBinding
import np.ItemHomeRankBinding
import itemview.ItemViewDelegate
import itemview.ItemViewHolder
import multitype.MultiItemTypeAdapter

class HomeAdapter(data: MutableList<NovelInfo>, ctx: Activity) : MultiItemTypeAdapter<NovelInfo>(ctx, data) {

    init {
        addItemViewDelegate(1, HomeBannerItem())
        addItemViewDelegate(2, HomeRankItem(ctx))

        addItemViewDelegate(3, object : BaseItem(
            R.layout.item_home_must_read, 3, 0, true
        ) {
            override fun convert(viewHolder: ItemViewHolder?, item: NovelInfo?, position: Int) {
                if (viewHolder != null) {
                    val binding = viewHolder.getViewDataBinding<ItemHomeMustReadBinding>()
                    binding.tvTitle.text = ctx.getString(R.string.must_read)
                    val originList = item?.list
                    val list = mutableListOf<NovelInfo>()
                    if (originList != null) {
                        // Caps the grid at four entries: a list of 7 shows items 0 to 3, and a
                        // list of 3 shows all three. A null list leaves the grid empty.
                        if (originList.size > 4) {
                            for (i in 0..3) {
                                list.add(originList[i])
                            }
                        } else {
                            for (i in originList.indices) {
                                list.add(originList[i])
                            }
                        }

                    }

                    // Four columns, so the capped list fits on one row.
                    val layoutManager = GridLayoutManager(ctx, 4)
                    binding.rvList.layoutManager = layoutManager
                    // Nested scrolling is turned off so the inner grid does not scroll apart from
                    // the outer feed.
                    binding.rvList.isNestedScrollingEnabled = false
                    val mustReadAdapter =
                        BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_home_must_read_other, list)
                    binding.rvList.adapter = mustReadAdapter
                }
            }
        })

        // FreeLimit横向
        addItemViewDelegate(8, object : BaseItem(
            R.layout.item_free_limit_heng, 8, 0, true
        ) {
            override fun convert(viewHolder: ItemViewHolder?, item: NovelInfo?, position: Int) {
                if (viewHolder != null) {
                    val binding = viewHolder.getViewDataBinding<ItemFreeLimitHengBinding>()
                        binding.tvMore.visibility = View.VISIBLE
                        binding.tvTitle.text = ctx.getString(R.string.free_limit)
                        val layoutManager = LinearLayoutManager(ctx)
                        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        binding.rvList.layoutManager = layoutManager
                        val categoryList = arrayListOf<NovelInfo>()
                        // Assumes a free-limit row carries a non-null list; a null list throws
                        // here.
                        item?.let { categoryList.addAll(it.list!!) }
                        binding.rvList.adapter = FreeLimitAdapter(categoryList, ctx)
                        binding.rvList.isNestedScrollingEnabled =false
                        binding.tvMore.setOnClickListener {
                            ctx.startActivity(Intent(ctx,FreeLimitActivity::class.java))
                        }
                }
            }
        })

        // 栏标题
        addItemViewDelegate(4, object : BaseItem(
            R.layout.item_home_for_your, 4, 0, true
        ) {
            // The header row only needs its layout, so nothing is bound.
            override fun convert(viewHolder: ItemViewHolder?, item: NovelInfo?, position: Int) {

            }
        })

        // 短剧
        addItemViewDelegate(0, HomeForYouListItem())
    }

    /**
     * banner条目
     */
    inner class HomeBannerItem :
        BaseItem(R.layout.item_home_banner, 1, 0, true) {
        override fun convert(viewHolder: ItemViewHolder?, item: NovelInfo?, position: Int) {
            if (viewHolder != null) {
                val binding = viewHolder.getViewDataBinding<ItemHomeBannerBinding>()
                // With no listener set, the banner stays unbound.
                bannerListener?.bindBanner(binding.banner)
            }
        }

    }

    /**
     * 排行条目
     */
    inner class HomeRankItem(private val activity: Activity) :
        BaseItem(R.layout.item_home_rank, 2, 0, true) {
        override fun convert(viewHolder: ItemViewHolder?, item: NovelInfo?, position: Int) {
            if (viewHolder != null) {
                val binding = viewHolder.getViewDataBinding<ItemHomeRankBinding>()
                // The tabs and pager are filled by the host through the listener; the adapter does
                // not own their content.
                tabListener?.bindTabs(binding.segTab,binding.vpView)
                binding.tvMore.setOnClickListener {
                    MyApplication.getEventTracker().onEvent("查看更多点击量")
                    RankActivity.launch(activity)
                }
            }
        }

    }

    /**
     * 视频条目
     */
    inner class HomeForYouListItem :
        BaseItem(R.layout.item_home_for_your_list, 0, 0, true) {
        override fun convert(viewHolder: ItemViewHolder?, item: NovelInfo?, position: Int) {
            if (viewHolder != null) {
                val binding = viewHolder.getViewDataBinding<ItemHomeForYourListBinding>()
                binding.setItem(item)
                // items holds rows of every type, so only the final row of the whole feed gets
                // rounded bottom corners; all others get the plain rectangle.
                if (position == this@HomeAdapter.items.size - 1) {
                    binding.layoutContent.setBackgroundResource(R.drawable.shape_rect_ffffff_bottom_left_right_12)
                } else {
                    binding.layoutContent.setBackgroundResource(R.drawable.shape_rect_ffffff)
                }
            }
        }

    }

    /**
     * Set by the host; it is read each time a banner row binds.
     */
    var bannerListener: BannerListener? = null

    var tabListener: TabListener? = null

    interface BannerListener {
        fun bindBanner(banner: Banner<Any, BannerAdapter<Any, *>>)
    }

    interface TabListener {
        fun bindTabs(tabs: SlidingTabLayout, viewPager: ViewPager)
    }

    fun appendData(data: MutableList<NovelInfo>) {
        // Index of the old last row, taken before adding (-1 for an empty list). For example, 10
        // rows plus 5 appended rebinds row 9, so it loses its rounded corners, and inserts 10 to 14.
        val last = items.size - 1
        items.addAll(data)
        // 刷新原最后一项以更新其背景，新增项按插入通知
        if (last >= 0) notifyItemChanged(last)
        // New rows start at the old size, for example 10 when 10 rows existed before.
        notifyItemRangeInserted(
            last + 1,
            data.size
        )
    }

    /**
     * Common base for the delegates here. Every one passes spanSize 0 and isFullSpan true, so each
     * row spans the full width wherever the multi-type adapter uses these values.
     */
    abstract inner class BaseItem(
        var layoutId: Int, var itemType: Int, var spanSize: Int,
        var isFullSpan: Boolean
    ) : ItemViewDelegate<NovelInfo> {
        override fun isForViewType(item: NovelInfo?, position: Int): Boolean {
            // A null item never matches, and a row only binds through the delegate whose itemType
            // equals its datatype.
            return item != null && item.datatype == itemType
        }

        override fun getItemSpanSize(): Int {
            return spanSize
        }

        override fun getItemViewLayoutId(): Int {
            return layoutId
        }

        override fun isItemFullSpan(): Boolean {
            return isFullSpan
        }

    }
}
