/*
 * Shows the signed-in user's own comments as a paged list that can be sorted by popularity or by
 * time, with pull-to-refresh and load-more. Every load goes through loadComments, which reads the
 * shared page and sortType fields; the sort tabs and the refresh listener reset page to 1 before
 * calling it, which makes it clear the list. Tapping an item's action stores it in comment and
 * binds it to the menu dialog. The menu then reports the comment in ReportActivity, deletes it
 * after confirmation, or reports it directly.
 */
package com.prirovio.playlet.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import account.UserSession
import app.adapter.CommentDetailAdapter
import app.api.request.ScorePresenter
import app.dialog.ConfirmDialog
import dialog.MoreMenuDialog
import com.prirovio.playlet.R
import np.ActivityMyCommentBinding
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.fragment.pinglun.SendCommentFragment
import com.prirovio.playlet.ui.NovelBaseActivity
import com.prirovio.playlet.ui.SignInActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import storage.MmkvHolder
import callback.ResultCallback
import extension.onClick
import toast.ToastUtils

class MyCommentActivity :
    NovelBaseActivity<ScorePresenter<MyCommentActivity>, ActivityMyCommentBinding>(R.layout.activity_my_comment) {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCommentActivity::class.java))
        }
    }

    /**
     * Built in setupViews, so it is null before then; every use goes through a safe call.
     */
    var moreMenu: MoreMenuDialog? = null
    /**
     * Holds the item whose action was last tapped; the menu callbacks act on it and set it nowhere
     * else.
     */
    var comment: CommentInfo? = null


    var sortType: Int = 1//1.热门排序，0.时间排序
    var page: Int = 1

    val adapter: CommentDetailAdapter = CommentDetailAdapter(detail = false)
    val sendCommentFragment: SendCommentFragment by lazy {
        SendCommentFragment()
    }


    /**
     * Any sortType other than 1 counts as time order here.
     */
    val isSortByHot get() = sortType == 1

    /**
     * The next page comes from the server's reply, not from adding one locally: a reply for page 1
     * sets page to 2. page is advanced even when the reply is empty.
     */
    fun loadComments(){
        presenter.getMyComments(sortType, page, notify = ResultCallback { _, data ->
            if (page == 1) {
                // The empty view shows while the first page comes back with no items, and goes
                // again when a later first page has some.
                binding.emptyView.visibility = if (data.items.isEmpty()) View.VISIBLE else View.GONE
                adapter.clear()
            }
            if (data.items.isEmpty()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            page = data.page + 1
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            adapter.addAll(data.items)
        })
    }

   

    override fun initData() {
        updateTabSelection()
        loadComments()
        // Refresh starts again from page 1 so the callback clears old rows; load-more keeps the
        // page the last reply left.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadComments()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadComments()
            }

        })
    }

    fun updateTabSelection() {
        binding.tvHot.isSelected = isSortByHot
        binding.tvTime.isSelected = !isSortByHot
    }

    override fun setupViews() {
        setTitleBar(getString(R.string.my_comment))
        // A menu click arriving before any item has been chosen returns early, which also skips
        // the dismiss below.
        moreMenu = MoreMenuDialog(this) { clickId ->
            val safeComment = comment ?: return@MoreMenuDialog

            when (clickId) {
                0 -> {
                    //举报评论
                    ReportActivity.start(this@MyCommentActivity, safeComment.id, identifyType = 1)
                }

                // 删除
                1 -> {
                    // The delete request is sent only after the user confirms in the dialog.
                    ConfirmDialog.showCommentDeleteDialog(this@MyCommentActivity) { _ ->
                        presenter.deleteComment(safeComment.id, ResultCallback { _, _ ->
                            ToastUtils.show(getString(R.string.comment_del_s))
                            // 获取评论在列表中的位置
                            val currentComment = comment ?: return@ResultCallback

                            // The row is found by looking up the current value of comment with
                            // indexOf, so it depends on CommentInfo equality; if nothing matches,
                            // no row is removed.
                            val position = adapter.data.indexOf(currentComment)
                            if (position != -1) {
                                // 3. 从数据源中移除
                                adapter.data.removeAt(position)
                                // 4. 通知 Adapter 刷新
                                adapter.notifyItemRemoved(position)
                                // Matches loadComments, which shows the empty view when a first
                                // page comes back with no items.
                                if (adapter.data.isEmpty()) {
                                    binding.emptyView.visibility = View.VISIBLE
                                }
                            }
                        })
                    }
                }

                // 举报 - 处理登录状态
                else -> {
                    // Passes arguments in the same order ReportActivity uses, here with an empty
                    // reason, report type 2 and identify type 1; sysId falls back to 0 if it was
                    // never stored.
                    if (UserSession.isLogin()) {
                        val sysId = MmkvHolder.getDefault().getInt("sysId", 0)
                        presenter.reportComment(sysId.toString(), "", safeComment.id, 2, 1, ResultCallback { _, _ ->
                            binding.refreshLayout.autoRefresh()
                        })

                    } else {
                        startActivity(Intent(this, SignInActivity::class.java))

                    }
                }
            }
            // Runs after any choice, including ones that open another screen.
            moreMenu?.dismiss()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.recyclerView.adapter = adapter
    }

    override fun bindListeners() {

        binding.tvHot.onClick {
            // Tapping the tab that is already selected does nothing; switching resets to page 1 so
            // the list is cleared before the new order loads.
            if (!isSortByHot) {
                sortType = 1
                page = 1
                updateTabSelection()
                loadComments()
            }
        }
        binding.tvTime.onClick {

            if (isSortByHot) {
                sortType = 0
                page = 1
                updateTabSelection()
                loadComments()
            }
        }
        adapter.actionListener = object : CommentDetailAdapter.CommentActionListener {

            override fun onItemClick(item: CommentInfo) {
                CommentItemActivity.start(this@MyCommentActivity, bookComment = item, fromPage = "")
            }

            override fun onContentClick(item: CommentInfo) {
                showReply(item.user_name, item.book_id, item.id)
            }

            override fun onReplyClick(item: CommentInfo) {
                comment = item
                moreMenu?.bindComment(item)
            }

            // is_agree already holds the new state when this is called; both callbacks are empty,
            // so a failed call changes nothing on screen.
            override fun onAgreeChanged(item: CommentInfo) {
                if (item.is_agree) {
                    presenter.agreeComment(item.id, ResultCallback { _, _ ->
                    })
                } else {
                    presenter.cancelAgreeComment(item.id, ResultCallback { _, _ ->
                    })
                }
            }

        }
    }

    /**
     * Sets up the single lazily created fragment before each showing; commentId 0 is the default
     * when no comment is targeted.
     */
    private fun showReply(userName: String, bookId: Int, commentId: Int = 0) {
        sendCommentFragment.setReplyTarget(commentId, userName)
        sendCommentFragment.resetInput()
        sendCommentFragment.setLast(last = true)
        sendCommentFragment.setBookId(bookId)
        showFragment(sendCommentFragment)
    }

    fun showFragment(fragment: Fragment) {
        binding.fragmentContainer.visibility = View.VISIBLE
        // The class name serves as both the fragment tag and the back-stack entry name.
        val tag = fragment.javaClass.simpleName
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun onInitialized(bundle: Bundle?) {

    }
}
