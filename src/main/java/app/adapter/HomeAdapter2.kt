/*
 * Drives the home screen list: each NovelInfo row is routed by its datatype to one registered
 * delegate, which inflates that delegate's layout and binds the row in convert. Types 5 and 6 fill
 * a nested two-column grid through RankPageAdapter, type 7 fills a three-column grid with at most
 * three novels, and type 0 rows are bound by ForYouListItem. Every delegate here spans the full
 * row. appendData adds later pages and keeps ForYouListItem's rounded last-row background in step
 * with the end of the list.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.forbid.Forbid18Activity

import base.BaseBindingAdapter

import np.ItemCategoryTypeBinding
import np.ItemHomeMustReadBinding

import delegate.BindingViewHolder
import delegate.ItemDelegate

import multitype.MultiTypeAdapter

class HomeAdapter2(
    data: List<NovelInfo>,
    ctx: Activity
) : MultiTypeAdapter<NovelInfo>(ctx, data) {

    init {

        //必读
        addItemDelegate(5,object : HomeItemType(R.layout.item_home_must_read, 5, 0, true) {
            override fun convert(holder: BindingViewHolder?, info: NovelInfo?, position: Int) {
                holder?.apply {
                    val binding = getViewDataBinding() as ItemHomeMustReadBinding
                    binding.tvTitle.text = ctx.getString(R.string.must_read)
                    val topList = ArrayList<NovelInfo>()
                    val manager = GridLayoutManager(ctx, 2)
                    binding.recyclerView.layoutManager = manager
                    val mAdapter = RankPageAdapter(topList)
                    binding.recyclerView.adapter = mAdapter
                    mAdapter.setData(info?.list)
                }
            }
        })

        //分类
        addItemDelegate(6,object : HomeItemType(R.layout.item_category_type, 6, 0, true) {
            override fun convert(holder: BindingViewHolder?, info: NovelInfo?, position: Int) {
                holder?.apply {
                    val binding = getViewDataBinding() as ItemCategoryTypeBinding
                    binding.tvTitle.text = info?.category_title
                    binding.llMore.visibility = View.VISIBLE
                    val topList = ArrayList<NovelInfo>()
                    val manager = GridLayoutManager(ctx, 2)
                    binding.recyclerView.layoutManager =
                        manager
                    val mAdapter = RankPageAdapter(topList)
                    binding.recyclerView.adapter = mAdapter
                    mAdapter.setData(info?.list)
                    binding.llMore.setOnClickListener {
                        val mainActivity = MainActivity.getInstance()
                        if (mainActivity != null) {
                            mainActivity.switchTab(3)
                        }
                    }
                }
            }
        })

        //成人
        addItemDelegate(7,object : HomeItemType(R.layout.item_category_type, 7, 0, true) {
            override fun convert(holder: BindingViewHolder?, info: NovelInfo?, position: Int) {
                holder?.apply {
                    val binding = getViewDataBinding() as ItemCategoryTypeBinding
                    binding.llMore.visibility = View.VISIBLE
                    binding.tvTitle.text = info?.category_title
                    val topList = ArrayList<NovelInfo>()
                    val manager = GridLayoutManager(ctx, 3)
                    binding.recyclerView.layoutManager =
                        manager
                    // 最多显示前三个
                    if (info != null) {
                        if (info.list!!.size > 3) {
                            for (i in 0..2) {
                                topList.add(info.list!![i])
                            }
                        } else {
                            topList.addAll(info.list!!)
                        }
                    }
                    val mAdapter = BaseBindingAdapter<NovelInfo>(
                        BR.item,
                        R.layout.item_shiba_jin,
                        topList
                    )
                    binding.recyclerView.adapter = mAdapter
                    // More starts Forbid18Activity from the adapter's activity.
                    binding.llMore.setOnClickListener {
                        ctx.startActivity(Intent(ctx, Forbid18Activity::class.java))
                    }
                }
            }
        })

        //你可能喜欢的
        addItemDelegate(4,object : HomeItemType(R.layout.item_home_for_your, 4, 0, true) {
            override fun convert(holder: BindingViewHolder?, info: NovelInfo?, position: Int) {

            }
        })

        // 添加列表项类型
        addItemDelegate(0, ForYouListItem(this))
    }
    fun appendData(data: List<NovelInfo>) {
        // Example: with ten rows and a page of four, row 9 is rebound and rows 10 to 13 are
        // reported as inserted; on an empty list last is -1, so only an insert at 0 is sent.
        val last = items.size - 1
        items.addAll(data)
        // The old last row, if any, is bound again to lose its rounded corners; the page is
        // inserted after it.
        if (last >= 0) notifyItemChanged(last)
        notifyItemRangeInserted(last + 1, data.size)
    }

    /**
     * Shared delegate base: isForViewType accepts a row only when it is non-null and its datatype
     * equals itemType, so a row whose datatype matches none of 0, 4, 5, 6 or 7 is taken by no
     * delegate here. layoutId, spanSize and fullSpan are returned to the adapter unchanged.
     */
    abstract class HomeItemType(
        var layoutId: Int,
        var itemType: Int,
        var spanSize: Int,
        var fullSpan: Boolean
    ) : ItemDelegate<NovelInfo> {
        override fun isFullSpan(): Boolean {
            return fullSpan
        }

        override fun getItemViewLayoutId(): Int {
            return layoutId
        }

        override fun isForViewType(info: NovelInfo?, position: Int): Boolean {
            return info != null && info.datatype == itemType
        }

        override fun getItemSpanSize(): Int {
            return spanSize
        }
    }

    companion object {
        /**
         * Exposes the adapter's live items list so that ForYouListItem can compare a row's
         * position with the current last index.
         */
        fun getItemList(adapter: HomeAdapter2): MutableList<NovelInfo?> {
            return adapter.items
        }
    }
}
