/*
 * Lets the user rate a novel with stars and write a comment about it; start passes the novel id,
 * name and cover as intent extras. initView reads those extras and finishes at once when the id is
 * missing or 0. The rating listener in initData remembers whether a star was ever chosen.
 * submitComment sends the rating and text through the presenter only after length checks, and the
 * callback hides the score entry on the current CommentActivity before closing.
 */
package com.prirovio.playlet.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityScoreBinding
import app.api.request.ScorePresenter
import storage.MmkvHolder
import toast.ToastUtils

class ScoreActivity : NovelBaseActivity<ScorePresenter<ScoreActivity>, ActivityScoreBinding>(
    R.layout.activity_score
) {
    var novelId: Int = 0
    var bookName: String? = ""
    var bookImage: String? = ""

    override fun initData() {
        // Captured by the listener below, so it persists across rating changes: once any star is
        // chosen, a later drop to 0 is pushed back to 1, e.g. choosing 3 and then 0 leaves one
        // star shown.
        var isSelStar = false
        binding.ratingBar.setOnRatingEnsureChangeListener {
            if (it > 0) {
                isSelStar = true
                binding.tvSubmit.setBackgroundResource(R.drawable.selector_rect_f52b3b_22)
            }
            if (it == 0 && isSelStar) {
                binding.ratingBar.setNum(1)
            }
            // Values outside 1..5, including 0, leave the description text as it was.
            when (it) {
                1 -> binding.tvStarDesc.text = getString(R.string.score_star1)
                2 -> binding.tvStarDesc.text = getString(R.string.score_star2)
                3 -> binding.tvStarDesc.text = getString(R.string.score_star3)
                4 -> binding.tvStarDesc.text = getString(R.string.score_star4)
                5 -> binding.tvStarDesc.text = getString(R.string.score_star5)
            }
        }
    }

    override fun initView() {
        novelId = intent.getIntExtra("novel_id", 0)
        if (novelId == 0) {
            finish()
            return
        }
        bookName = intent.getStringExtra("BOOK_NAME")
        bookImage = intent.getStringExtra("BOOK_IMAGE")
        binding.setBookImage(bookImage)
        binding.tvBookName.text = bookName
    }

    override fun initClickListeners() {
        binding.ivBack.setOnClickListener { closeActivity(it) }
        binding.tvSubmit.setOnClickListener { submitComment(it) }
    }

    private fun submitComment(view: View) {
        val commentText = binding.etComment.text.toString()
        // Both bounds use the trimmed length while the untrimmed text is sent, so "   short   "
        // counts as 5 characters and is rejected although the raw string has 11.
        if (commentText.trim().length < 10) {
            ToastUtils.show(getString(R.string.comment_text_min))
            return
        }
        if (commentText.trim().length > 500) {
            ToastUtils.show(getString(R.string.comment_text_max))
            return
        }
        // With no star chosen nothing is sent and no message is shown; sysId falls back to 0 when
        // MmkvHolder has no value for it.
        if (binding.ratingBar.getNum() > 0) {
            val sysId = MmkvHolder.get().getInt("sysId", 0)
            presenter.submitScore(
                sysId.toString(),
                novelId,
                commentText,
                binding.ratingBar.getNum()
            ) { activity: ScoreActivity, data: SimpleReturn ->
                onCommentSubmitted(activity, data)
            }
        }

    }

    private fun closeActivity(v: View) {
        finish()
    }

    private fun onCommentSubmitted(activity: ScoreActivity, data: SimpleReturn) {
        // The safe calls make this a no-op when no CommentActivity is current, and the screen
        // still closes.
        CommentActivity.current()?.binding?.tvScore?.visibility = View.GONE
        finish()
    }

    companion object {
        fun start(context: Context, sourceId: Int, bookName: String?, bookImage: String?) {
            val starter = Intent(context, ScoreActivity::class.java)
            starter.putExtra("novel_id", sourceId)
            starter.putExtra("BOOK_NAME", bookName)
            starter.putExtra("BOOK_IMAGE", bookImage)
            context.startActivity(starter)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }
}
