/*
 * Shows an author's profile and a paged list of their books. initData reads author_id, hides the
 * follow button when it equals the signed-in user's id, then asks the presenter for the profile
 * and the first page of books. The shared page counter drives paging: refresh resets it to 1 and
 * replaces the list, while load-more increments it before fetching and appends the result. The
 * refresh layout is told when each request ends and when an empty page marks the end.
 */
package com.prirovio.playlet.ui.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.AuthorInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.NovelBaseActivity
import callback.ResultCallback
import account.UserSession
import com.scwang.smart.refresh.layout.api.RefreshLayout
import base.BaseBindingAdapter
import np.ActivityAuthorBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import rq.ImageLoader
import app.api.request.AuthorPresenter

class AuthorActivity : NovelBaseActivity<AuthorPresenter, ActivityAuthorBinding>(
    R.layout.activity_author
) {
    /**
     * Sent with every book request and advanced before the load-more request, so the first
     * load-more after page 1 asks for page 2.
     */
    var page: Int = 1
    var authorId: String = ""
    var novels = ArrayList<NovelInfo>()
    var bookAdapter = BaseBindingAdapter(
        BR.item,
        R.layout.item_author_book_list,
        this.novels
    )

    override fun initData() {
        // A missing extra becomes the string "null" here, since toString on a null String? returns
        // "null".
        authorId = intent.getStringExtra("author_id").toString()
        if (authorId.equals(UserSession.getUserId())) {
            binding.btnFollow.visibility = View.GONE
        }
        presenter.getAuthorInfo(authorId, ResultCallback<AuthorActivity, AuthorInfo> { activity, data ->
            onAuthorLoaded(activity, data)
        })
        loadFirstPage()
    }


    override fun initClickListeners() {
        binding.ivBack.setOnClickListener { closeActivity(it) }
    }

    private fun closeActivity(v: View) {
        finish()
    }

    private fun onAuthorLoaded(activity: AuthorActivity, data: AuthorInfo) {
        binding.setAuthorInfo(data)
        ImageLoader.load(binding.imgAuthor, data.getAvatar())
        val sign = data.getSign()
        // An empty sign falls back to the default author_sign text after the same detail_tro1
        // prefix.
        if (sign.equals("")) {
            binding.tvIntro.text = getString(R.string.detail_tro1) + getString(R.string.author_sign)
        } else {
            binding.tvIntro.text = getString(R.string.detail_tro1) + sign
        }
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvBooks.layoutManager = layoutManager
        binding.rvBooks.adapter = bookAdapter
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadFirstPage()
            }

        })
    }

    private fun loadFirstPage() {
        presenter.getAuthorBooks(authorId, page, ResultCallback<AuthorActivity, BaseListInfo<NovelInfo>> { activity, data ->
            onFirstPageLoaded(
                activity,
                data
            )
        })
    }

    private fun loadNextPage() {
        presenter.getAuthorBooks(authorId, page, ResultCallback<AuthorActivity, BaseListInfo<NovelInfo>> { activity, data ->
            onMoreLoaded(
                activity,
                data
            )
        })
    }

    private fun onFirstPageLoaded(activity: AuthorActivity, data: BaseListInfo<NovelInfo>) {
        // A null item list keeps the current books but still ends the refresh; a non-null list,
        // even an empty one, clears the no-more-data flag so load-more works again.
        if (data.getItems() != null) {
            binding.refreshLayout.setNoMoreData(false)
            bookAdapter.replaceItems(data.getItems())
        }
        binding.refreshLayout.finishRefresh()
    }

    private fun onMoreLoaded(activity: AuthorActivity, data: BaseListInfo<NovelInfo>) {
        if (data.getItems() != null) {
            // An empty page marks the end of the list; the page counter is not rolled back.
            if (data.getItems().size <= 0) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            bookAdapter.addItems(data.getItems())
        }
        binding.refreshLayout.finishLoadMore()
    }
}
