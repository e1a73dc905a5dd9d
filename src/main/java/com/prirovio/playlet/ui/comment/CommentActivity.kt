/*
 * Pages through a book's comments. order and page drive each request: reload resets to page 1 and
 * clears the reply target, and loadComments appends a page and advances the counter.
 * SendCommentFragment posts new comments and triggers reload when one is sent. The more menu acts
 * on the comment last picked through onReplyClick. A static weak reference remembers the latest
 * instance, so other screens can find it through current().
 */
package com.prirovio.playlet.ui.comment

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CommentDetailAdapter
import app.api.request.ScorePresenter
import app.dialog.ConfirmDialog
import callback.ResultCallback
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.NovelDetailInfo
import com.prirovio.playlet.fragment.pinglun.SendCommentFragment
import com.prirovio.playlet.ui.NovelBaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dialog.MoreMenuDialog
import np.ActivityCommentBinding
import toast.ToastUtils
import java.lang.ref.WeakReference

/** A book's comments, most liked or newest first, with the input, likes, the menu and the score entry. */
class CommentActivity : NovelBaseActivity<ScorePresenter<CommentActivity>, ActivityCommentBinding>(R.layout.activity_comment) {
    /**
     * Filled from the "novel_id" extra; 0 when it is absent.
     */
    var bookId = 0
    var bookName: String? = ""
    var bookImage: String? = ""
    var order = 0 // 0 most liked first, 1 newest first
    /**
     * The next page to request; after each answer it becomes the server's page plus one.
     */
    var page = 1
    /**
     * The comment whose menu was opened last; the menu's actions use it.
     */
    var comment: CommentInfo? = null
    var moreMenu: MoreMenuDialog? = null
    val adapter = CommentDetailAdapter()
    val sendCommentFragment = SendCommentFragment()

    override fun initView() {
        // The newest instance replaces any earlier one; the weak reference keeps the static field
        // from holding a destroyed activity.
        currentRef = WeakReference(this)
        bookId = intent.getIntExtra("novel_id", 0)
        bookName = intent.getStringExtra("BOOK_NAME")
        bookImage = intent.getStringExtra("BOOK_IMAGE")
        setTitleBar(bookName ?: "")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        sendCommentFragment.setBookId(bookId)
        sendCommentFragment.onSent = { reload() }
        supportFragmentManager.beginTransaction().add(R.id.fragment, sendCommentFragment).commit()
        // The input is hidden when "show_input" is false; onContentClick can show it again.
        binding.fragment.visibility = if (intent.getBooleanExtra("show_input", true)) View.VISIBLE else View.GONE
        // A menu action does nothing while no comment has been picked; 0 opens a report and 1
        // deletes after confirmation.
        moreMenu = MoreMenuDialog(this) { clickId ->
            val item = comment ?: return@MoreMenuDialog
            when (clickId) {
                0 -> ReportActivity.start(this, item.id, identifyType = 1)
                1 -> ConfirmDialog.showCommentDeleteDialog(this) { deleteComment(item) }
            }
        }
        // Highlights the tab for the starting order 0.
        updateTabSelection()
    }

    override fun initData() {
        loadComments()
    }

    override fun bindListeners() {
        binding.tvHot.setOnClickListener { sortBy(0) }
        binding.tvTime.setOnClickListener { sortBy(1) }
        binding.tvScore.setOnClickListener { ScoreActivity.start(this, bookId, bookName, bookImage) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = reload()

            override fun onLoadMore(refreshLayout: RefreshLayout) = loadComments()
        })
        adapter.actionListener = object : CommentDetailAdapter.CommentActionListener {
            override fun onItemClick(info: CommentInfo) = CommentItemActivity.start(this@CommentActivity, info, "comment")

            override fun onContentClick(info: CommentInfo) {
                // Replies go to the comment through the input, which shows even if it was hidden.
                binding.fragment.visibility = View.VISIBLE
                sendCommentFragment.setReplyTarget(info.id, info.user_name)
            }

            override fun onReplyClick(info: CommentInfo) {
                comment = info
                moreMenu?.bindComment(info)
            }

            override fun onAgreeChanged(info: CommentInfo) {
                // Sent for each change, following the is_agree state the adapter passes in; the
                // answer is ignored.
                if (info.is_agree) presenter.agreeComment(info.id, ResultCallback { _, _ -> })
                else presenter.cancelAgreeComment(info.id, ResultCallback { _, _ -> })
            }
        }
    }

    private fun sortBy(order: Int) {
        // Tapping the tab already chosen neither reloads nor resets the page.
        if (this.order == order) return
        this.order = order
        updateTabSelection()
        reload()
    }

    private fun updateTabSelection() {
        binding.tvHot.isSelected = order == 0
        binding.tvTime.isSelected = order == 1
    }

    private fun reload() {
        page = 1
        // A sort change or refresh also resets the reply target to id 0 with an empty name.
        sendCommentFragment.setReplyTarget(0, "")
        loadComments()
    }

    fun loadComments() {
        // An answer for page 1 clears the adapter first, so a refresh replaces the rows while
        // later pages append.
        presenter.getComments(bookId, order, page, ResultCallback { _, data ->
            if (data.page == 1) adapter.clear()
            adapter.addAll(data.items)
            // The page number comes from the server's answer, not from the local counter.
            page = data.page + 1
            binding.refreshLayout.finishRefresh()
            // Load-more stops once the adapter holds at least count rows: with count 25, 20 rows
            // leave more to load and 25 do not.
            if (adapter.itemCount >= data.count) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.refreshLayout.finishLoadMore()
        })
    }

    private fun deleteComment(item: CommentInfo) {
        // When the status is not "success", the server message is shown and the list stays
        // unchanged.
        presenter.deleteComment(item.id, ResultCallback { _, data ->
            if (data.status != "success") return@ResultCallback ToastUtils.show(data.desc)
            ToastUtils.show(getString(R.string.comment_del_s))
            // When the item is no longer in the list (for example after a reload), indexOf gives
            // -1 and nothing is removed.
            val position = adapter.data.indexOf(item)
            if (position != -1) {
                adapter.data.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        })
    }

    override fun onDestroy() {
        // Clears the reference only when it still points here, so an older page destroyed after a
        // newer one opened does not drop the newer one.
        if (current() === this) currentRef = null
        super.onDestroy()
    }

    companion object {
        private var currentRef: WeakReference<CommentActivity>? = null

        /** The comment page on screen, if any (the score page hides its score entry). */
        fun current(): CommentActivity? = currentRef?.get()

        /**
         * Opens with the input shown unless showInput is false.
         */
        fun start(context: Context, info: NovelDetailInfo, showInput: Boolean = true) {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra("novel_id", info.book_id)
            intent.putExtra("BOOK_NAME", info.name)
            intent.putExtra("BOOK_IMAGE", info.thumb)
            intent.putExtra("show_input", showInput)
            context.startActivity(intent)
        }
    }
}
