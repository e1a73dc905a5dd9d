package com.prirovio.playlet.fragment.pinglun

import account.UserSession
import android.content.Intent
import android.view.View
import app.api.request.ScorePresenter
import callback.ResultCallback
import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.ui.SignInActivity
import np.FragmentSendCommentBinding
import toast.ToastUtils

/**
 * The input that posts a comment on a book, or a reply to a comment. When it is the last fragment
 * of a back stack (setLast(true)), it closes itself after sending.
 */
class SendCommentFragment : BindingFragment<ScorePresenter<SendCommentFragment>, FragmentSendCommentBinding>() {
    private var bookId = 0
    private var commentId = 0 // 0 = a comment on the book
    private var userName = ""
    private var last = false

    /** Hears each comment or reply the server has taken. */
    var onSent: ((CommentInfo) -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_send_comment

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setLast(last: Boolean) {
        this.last = last
    }

    fun setReplyTarget(commentId: Int, userName: String) {
        this.commentId = commentId
        this.userName = userName
        if (view != null) showTarget()
    }

    fun resetInput() {
        if (view != null) binding.etComment.setText("")
    }

    override fun setupViews() {
        showTarget()
    }

    override fun setListeners() {
        binding.tvSend.setOnClickListener { send() }
    }

    private fun showTarget() {
        binding.etComment.hint =
            if (commentId == 0) getString(R.string.comment_hint) else getString(R.string.comment_reply_hint, userName)
    }

    private fun send() {
        val content = binding.etComment.text.toString().trim()
        if (content.isEmpty()) return
        if (!UserSession.isLogin()) {
            startActivity(Intent(requireContext(), SignInActivity::class.java))
            return
        }
        presenter.sendComment(bookId, content, commentId, ResultCallback { _, data ->
            if (data.status != "success") {
                ToastUtils.show(data.desc)
                return@ResultCallback
            }
            ToastUtils.show(getString(R.string.comment_send_s))
            binding.etComment.setText("")
            val user = UserSession.getUserInfo()
            onSent?.invoke(CommentInfo().also {
                it.book_id = bookId
                it.user_id = user.id
                it.user_name = user.user_name
                it.avatar = user.avatar
                it.content = content
            })
            if (last) parentFragmentManager.popBackStack()
        })
    }

    override fun onDestroyView() {
        // The host shows its overlay before adding this fragment; hide it again when it goes.
        if (last) activity?.findViewById<View>(R.id.fragment_container)?.visibility = View.GONE
        super.onDestroyView()
    }
}
