/*
 * Builds filter rows from a genre index request, then reloads a paged novel list whenever a label
 * is clicked or the refresh layout is pulled. setupViews wires the list and the refresh layout,
 * then asks for the index. The index reply adds one label row per filter key in a fixed order and
 * loads page one. load sends every filter's selected id together with the page and a limit of ten.
 * Its reply either replaces or extends the list.
 */
package com.prirovio.playlet.fragment.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NovelCategoryAdapter
import app.adapter.SelectableLabelAdapter
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.ClassifyLabel
import np.FragmentCategoryBinding

/** The category tab: rows of filter labels over the paged listing of the novels they pick. */
class CategoryFragment : BindingFragment<BaseRequester<CategoryFragment>, FragmentCategoryBinding>() {

    private val adapter = NovelCategoryAdapter(ArrayList())
    /**
     * Keyed by request parameter name. The linked map keeps insertion order, so the rows on screen
     * and the parameters sent follow the order of the addFilter calls. Adding a key again replaces
     * its adapter in the map but leaves the earlier row in the layout.
     */
    private val filters = linkedMapOf<String, SelectableLabelAdapter>()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_category

    override fun setupViews() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // Asks for the page after the last one that arrived, because page only changes in a reply.
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        val args = PlayletRequestArgs.create("App.NovelGenre.Main").build()
        presenter.request(presenter.getApi(PlayletApi::class.java).novelGenreMain(args), ResultCallback { _, index ->
            addFilter("category_id", index.category)
            addFilter("finish_type", index.finish_type)
            addFilter("pay_type", index.pay_type)
            addFilter("sort_type", index.sort_type)
            load(1)
        })
    }

    private fun addFilter(key: String, labels: List<ClassifyLabel>?) {
        // A null label list becomes an empty row, not an error.
        val labelAdapter = SelectableLabelAdapter(labels.orEmpty().toMutableList())
        // Any label click restarts from page one with the new selections.
        labelAdapter.itemClickListener = View.OnClickListener { load(1) }
        filters[key] = labelAdapter
        binding.llFilters.addView(RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = labelAdapter
        })
    }

    private fun load(next: Int) {
        // Page one clears the no-more flag, so a new filter choice can page again after an earlier
        // list ran out.
        if (next == 1) binding.refreshLayout.setNoMoreData(false)
        val args = PlayletRequestArgs.create("App.NovelGenre.FilterListing")
        filters.forEach { (key, labels) -> args.add(key, labels.selectedId.toString()) }
        args.add("page", next.toString()).add("limit", "10")
        presenter.request(presenter.getApi(PlayletApi::class.java).novelGenreFilterListing(args.build()), ResultCallback { _, reply ->
            page = next
            if (next == 1) adapter.setData(reply.items) else adapter.addData(reply.items)
            binding.refreshLayout.finishRefresh()
            // A page shorter than the limit of ten ends paging. For example, 7 items stops it,
            // while exactly 10 leaves it on until a later page comes back short or empty.
            if (reply.items.size < 10) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
        })
    }
}
