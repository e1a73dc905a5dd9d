/*
 * Builds five filter rows from one index request and pages a drama list narrowed by the selected
 * label of each. The filters list matches, by index, the five RecyclerViews in setupViews, the
 * five label lists in bindViews and the five values destructured in loadList. These orders must
 * stay the same. Any label click or the index reply calls reload, which returns to page one.
 * Load-more advances page before asking. A reply for page one replaces the gathered videos, and
 * later replies extend them.
 */
package com.prirovio.playlet.fragment.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SelectableLabelAdapter
import app.adapter.VideoAdapter
import app.api.request.CategoryApi
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoInfo
import np.FragmentVideoFreDivBinding

/**
 * The drama category page: a row of labels per filter (category, finish, pay, length, order), each
 * starting on its first label, and the list they narrow, ten more at the end of the scroll.
 */
class VideoFreDivFragment : BindingFragment<CategoryApi, FragmentVideoFreDivBinding>() {
    /**
     * Sent as the channel in both requests and fixed at 0 here.
     */
    private val channelType = 0
    /**
     * One label adapter per filter row, empty until the index reply fills them.
     */
    private val filters = List(5) { SelectableLabelAdapter(mutableListOf()) }
    private val adapter = VideoAdapter()
    private val videos = mutableListOf<VideoInfo>()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_video_fre_div

    override fun setupViews() {
        val rows = listOf(binding.rvCategory, binding.rvFinishType, binding.rvPayType, binding.rvWordType, binding.rvSortType)
        rows.forEachIndexed { index, row ->
            // The category row takes five labels a line, the others four (the gaps the adapter inserts).
            row.layoutManager = GridLayoutManager(requireContext(), if (index == 0) 5 else 4)
            row.adapter = filters[index]
            // A label click restarts the list from page one.
            filters[index].itemClickListener = View.OnClickListener { reload() }
        }
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvList.adapter = adapter
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // Advanced before the request, so loadList asks for the next page.
            page++
            loadList()
        }
    }

    override fun bindViews() {
        presenter.loadCategoryIndex(channelType) { _, data ->
            filters[0].setDataWithGap5(data.category.orEmpty().toMutableList())
            listOf(data.finish_type, data.pay_type, data.word_type, data.sort_type).forEachIndexed { index, labels ->
                filters[index + 1].setDataWithGap4(labels.orEmpty().toMutableList())
            }
            // The first list load waits for the labels, so every filter's selected id is available
            // to the request.
            reload()
        }
    }

    private fun reload() {
        page = 1
        // Clears the no-more flag so a new filter choice can page again after an earlier list
        // ended.
        binding.refreshLayout.setNoMoreData(false)
        loadList()
    }

    private fun loadList() {
        // Destructures the five selected ids in row order: category, finish, pay, word, sort.
        val (category, finish, pay, word, sort) = filters.map { it.selectedId.toString() }
        presenter.loadCategoryChoiceList(channelType, category, finish, pay, word, sort, page) { _, data ->
            if (data.page <= 1) videos.clear()
            videos.addAll(data.items)
            adapter.submitList(videos.toList())
            // Paging stops once the gathered count reaches the server's total; for example, 20
            // items of a total of 18 stop it.
            if (videos.size >= data.total) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.refreshLayout.finishLoadMore()
        }
    }
}
