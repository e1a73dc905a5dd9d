/*
 * Shows one comment, passed in as JSON in the "comment" extra, together with its follow-up list,
 * and embeds a SendCommentFragment aimed at that comment. Sent replies are appended to the list
 * locally, without reloading. start serialises the comment with Gson and initView parses it back,
 * so this screen works on a copy.
 */
package com.prirovio.playlet.ui.comment

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CommentReplyAdapter
import app.api.request.ScorePresenter
import com.google.gson.Gson
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.fragment.pinglun.SendCommentFragment
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityCommentItemBinding

/** One comment with its replies; the input below replies to it. */
class CommentItemActivity :
    NovelBaseActivity<ScorePresenter<CommentItemActivity>, ActivityCommentItemBinding>(R.layout.activity_comment_item) {
    lateinit var comment: CommentInfo
    val replyAdapter = CommentReplyAdapter()
    val sendCommentFragment = SendCommentFragment()

    override fun initView() {
        // Requires the "comment" extra written by start.
        comment = Gson().fromJson(intent.getStringExtra("comment"), CommentInfo::class.java)
        setTitleBar(getString(R.string.comment_detail))
        binding.tvName.text = comment.user_name
        binding.tvContent.text = comment.content
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = replyAdapter
        // A null follow-up list shows as empty.
        replyAdapter.setItems(comment.followCommentList.orEmpty())
        sendCommentFragment.setBookId(comment.book_id)
        sendCommentFragment.setReplyTarget(comment.id, comment.user_name)
        // Each sent reply is added at the end of the list.
        sendCommentFragment.onSent = { replyAdapter.addAll(listOf(it)) }
        supportFragmentManager.beginTransaction().add(R.id.fragment, sendCommentFragment).commit()
    }

    override fun bindListeners() {
        // Replies stay one level deep: answering a reply names its author but goes to the comment.
        replyAdapter.listener = object : CommentReplyAdapter.CommentReplyListener {
            // The target id stays the top comment's id; only the name shown changes to the tapped
            // reply's author.
            override fun onReplyClick(info: CommentInfo) = sendCommentFragment.setReplyTarget(comment.id, info.user_name)

            override fun onItemClick(info: CommentInfo) {}

            override fun onContentClick(info: CommentInfo) {}

            override fun onAgreeChanged(info: CommentInfo) {}
        }
    }

    companion object {
        fun start(context: Context, bookComment: CommentInfo, fromPage: String) {
            val intent = Intent(context, CommentItemActivity::class.java)
            // The Gson round trip copies the comment, so changes here do not reach the caller's
            // object.
            intent.putExtra("comment", Gson().toJson(bookComment))
            context.startActivity(intent)
        }
    }
}
