/*
 * Shows a paged, pull-to-refresh list of videos that have automatic purchase. The list comes
 * through the host AutoPayManagerActivity's api. Each on/off toggle from the list adapter goes to
 * the server first, and only then is copied into the local auto-pay table. onViewCreated wires the
 * list and loads page 1, and after that the refresh layout drives paging through the shared page
 * counter: refresh resets it to 1, and load-more advances it before fetching. An empty first page
 * swaps the list for an empty view, and an empty later page marks the end of data.
 */
package video.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.entity.AutoPayVideoChapter
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.auto.AutoPayManagerActivity

import app.adapter.AutopayVideoAdapter
import app.adapter.VideoAutoPayListener

import np.FragmentAutoPayManagerBinding

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

class AutoPayManagerFragment : Fragment() {
    private lateinit var binding: FragmentAutoPayManagerBinding

    var adapter: AutopayVideoAdapter? = null
    var videoList = java.util.ArrayList<VideoInfo>()
    /**
     * One-based page index sent to loadAutoPayVideos. loadInitialPage and loadNextPage read it
     * instead of taking a parameter, so it must be set before either one is called.
     */
    var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutoPayManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llm = LinearLayoutManager(requireContext())
        llm.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = llm
        adapter = AutopayVideoAdapter(videoList)
        binding.recyclerView.adapter = adapter

        // Page 1 is fetched as soon as the list is wired. Because of the cast inside
        // loadInitialPage, the fragment must be hosted by AutoPayManagerActivity.
        loadInitialPage()
        adapter?.autopayListener = object : VideoAutoPayListener {
            // mode is used as a switch, and videoId is the id stored locally. When mode is 1, a
            // record is inserted; for any other value, the record found for videoId is deleted, if
            // one exists. Local changes happen only in the server callback.
            override fun onAutoPayChanged(videoId: Int, mode: Int) {
                (requireActivity() as AutoPayManagerActivity).api.switchAutoPay(videoId, mode) { _ ->
                    if (mode == 1) {//insert
                        MyApplication.instance().autoPayDao().insert(
                            AutoPayVideoChapter(
                                videoId,
                                1
                            )
                        )
                    } else {//delete
                        val record = MyApplication.instance().autoPayDao().findVideoId(videoId)
                        record?.let {
                            MyApplication.instance().autoPayDao().delete(it)
                        }
                    }
                }
            }
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request, so starting from page 1 the first load-more asks
                // for page 2.
                page++
                loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

                page = 1
                // Clears an earlier end-of-data mark, so load-more works again after a refresh.
                binding.refreshLayout.setNoMoreData(false)
                loadInitialPage()
            }
        })
    }

    private fun loadInitialPage() {
        (requireActivity() as AutoPayManagerActivity).api.loadAutoPayVideos(page) { _, it ->
            if (it.items.size <= 0) {
                binding.emptyView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                // A non-empty first page replaces the adapter's contents, and the refresh
                // indicator is finished only in this branch.
                adapter?.setData(it.items)
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    private fun loadNextPage() {
        (requireActivity() as AutoPayManagerActivity)
            .api.loadAutoPayVideos(page) { _, it ->
                if (it.items.size <= 0) {
                    // An empty page marks the layout as having no more data. The empty list is
                    // still passed to addData, and finishLoadMore still runs afterwards.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                adapter?.addData(it.items)
                binding.refreshLayout.finishLoadMore()

            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
