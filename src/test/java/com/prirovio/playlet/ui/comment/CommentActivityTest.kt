/*
 * Robolectric tests of book comments reached from the reader, with two shared helpers for laying
 * out list rows and letting queued main-thread work pass. openComments opens ReadActivity on book
 * 101, taps its comment button and builds CommentActivity from the started intent. The tests then
 * check ordering and paging, posting comments and replies, likes, and rating a book. They also
 * check the server's rules for likes and deletion against the test server's store.
 */
package com.prirovio.playlet.ui.comment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.api.request.ScorePresenter
import base.BaseBindingAdapter
import callback.ResultCallback
import com.prirovio.playlet.R
import com.prirovio.playlet.WithServer
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.read.ReadActivity
import np.ItemCommentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import playlet.server.Review
import playlet.server.comments
import playlet.server.reviews
import java.time.Duration

/** The binding of row i of a list, laid out first. */
@Suppress("UNCHECKED_CAST")
internal fun <B : ViewDataBinding> row(list: RecyclerView, i: Int): B {
    // Exact 1080 by 5000 specs give the list a fixed size, so its rows get laid out and their view
    // holders exist. Without layout, findViewHolderForAdapterPosition finds nothing.
    list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 5000)
    // The holder must be a BaseBindingAdapter.BindingHolder. The cast to B is unchecked, so a
    // wrong binding type fails only where the result is used.
    return (list.findViewHolderForAdapterPosition(i) as BaseBindingAdapter.BindingHolder).binding as B
}

/** Lets the click throttle and the list animations pass. */
internal fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

@RunWith(RobolectricTestRunner::class)
class CommentActivityTest : WithServer() {

    /** Opens book 101's comments from the reader's comment button. */
    private fun openComments(): CommentActivity {
        val app = RuntimeEnvironment.getApplication()
        val reader = Robolectric.buildActivity(ReadActivity::class.java, Intent(app, ReadActivity::class.java).putExtra("novel_id", 101).putExtra("chapter_id", 1001)).setup().get()
        reader.mBinding.readComment.performClick()
        var intent: Intent? = null
        // Each read takes one started intent off the list, so the poll skips any other starts
        // until the CommentActivity start appears.
        waitFor("comments opened") { intent = shadowOf(reader).nextStartedActivity; intent?.component?.className == CommentActivity::class.java.name }
        val comments = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor("comments") { comments.adapter.itemCount > 0 }
        return comments
    }

    private fun names(activity: CommentActivity) = (0..2).map { row<ItemCommentBinding>(activity.binding.recyclerView, it).tvName.text.toString() }

    @Test
    fun hotAndNewestOrdersAndPaging() {
        // Twelve older reviews of book 101 are added. The first page shows 10, and loading more
        // adds the remaining 5 of 15.
        repeat(12) { server.store.reviews += Review(100 + it, 101, "9009", "Old", "", "older $it", 3, 0, "2024-10-01 10:00") }
        val activity = openComments()
        // The hot order puts Bo first. Tapping tvTime reloads from the first page in newest order.
        assertEquals(listOf("Bo", "Ada", "Cy"), names(activity))
        assertEquals(10, activity.adapter.itemCount)
        activity.binding.refreshLayout.autoLoadMore()
        // later() runs inside the poll so throttled and animated work gets time to finish on each
        // try.
        waitFor("second page") { later(); activity.adapter.itemCount == 15 }
        activity.binding.tvTime.performClick()
        waitFor("newest first") { activity.adapter.itemCount == 10 && names(activity) == listOf("Cy", "Bo", "Ada") }
    }

    @Test
    fun writeCommentAndReply() {
        val user = signIn(name = "Me")
        val activity = openComments()
        val input = activity.sendCommentFragment.binding
        input.etComment.setText("A quiet, moving story.")
        input.tvSend.performClick()
        waitFor("comment listed") { activity.adapter.data.any { it.content == "A quiet, moving story." } }
        assertTrue(server.store.reviews.any { it.user_id == user.id && it.book_id == 101 && it.content == "A quiet, moving story." })

        // Tapping the text of row 0, Bo's comment with id 2, makes the next send a reply to it, as
        // the hint shows.
        row<ItemCommentBinding>(activity.binding.recyclerView, 0).contxt.performClick()
        assertEquals(activity.getString(R.string.comment_reply_hint, "Bo"), input.etComment.hint.toString())
        input.etComment.setText("Agreed, the ending pays off.")
        input.tvSend.performClick()
        waitFor("reply listed") { activity.adapter.data.first { it.id == 2 }.followCommentList.orEmpty().any { it.content == "Agreed, the ending pays off." } }
        assertEquals(listOf(2 to "Agreed, the ending pays off."), server.store.comments.replies.map { it.first to it.second.content })
        assertEquals(View.VISIBLE, row<ItemCommentBinding>(activity.binding.recyclerView, 0).replyList.visibility)
    }

    @Test
    fun likeAndTakeBack() {
        signIn(name = "Me")
        val activity = openComments()
        val bo = server.store.reviews.first { it.id == 2 }
        // Each like tap follows later() so the click throttle lets it through. The count goes from
        // 30 to 31 and back to 30.
        later()
        row<ItemCommentBinding>(activity.binding.recyclerView, 0).agree.performClick()
        waitFor("liked") { bo.agree_count == 31 }
        assertEquals("31", row<ItemCommentBinding>(activity.binding.recyclerView, 0).agree.text.toString())
        later()
        row<ItemCommentBinding>(activity.binding.recyclerView, 0).agree.performClick()
        waitFor("like taken back") { bo.agree_count == 30 && server.store.comments.likes.isEmpty() }
    }

    @Test
    fun rateBookWithReviewOf10To500Characters() {
        val user = signIn(name = "Me")
        val comments = openComments()
        comments.binding.tvScore.performClick()
        val score = Robolectric.buildActivity(ScoreActivity::class.java, shadowOf(comments).nextStartedActivity).setup().get()
        val b = score.binding
        // Child 3 is the fourth star, giving a score of 4.
        b.ratingBar.getChildAt(3).performClick()
        assertEquals(score.getString(R.string.score_star4), b.tvStarDesc.text.toString())
        // Length limits: "Too short" has 9 characters, one under 10, and 501 is one over 500. "Ten
        // chars!" has exactly 10 and is accepted.
        b.etComment.setText("Too short")
        b.tvSubmit.performClick()
        assertEquals(score.getString(R.string.comment_text_min), ShadowToast.getTextOfLatestToast())
        b.etComment.setText("x".repeat(501))
        b.tvSubmit.performClick()
        assertEquals(score.getString(R.string.comment_text_max), ShadowToast.getTextOfLatestToast())
        b.etComment.setText("Ten chars!")
        b.tvSubmit.performClick()
        waitFor("finished") { score.isFinishing }
        val review = server.store.reviews.single { it.user_id == user.id }
        assertEquals(4 to "Ten chars!", review.score to review.content)
        // Once the book is rated, the score entry on the comments screen is hidden.
        assertEquals(View.GONE, comments.binding.tvScore.visibility)
    }

    @Test
    fun likeCountsOncePerUserAndOnlyTheAuthorDeletes() {
        signIn(name = "Me")
        val replies = mutableListOf<String>()
        val presenter = ScorePresenter<Any>()
        val keep = ResultCallback<Any, SimpleReturn> { _, data -> replies += data.status }
        // ScorePresenter is called directly. The first like on review 1 is awaited alone so it
        // lands before the repeat like and the delete, which both answer fail.
        presenter.agreeComment(1, keep)
        waitFor("like") { replies.size == 1 }
        presenter.agreeComment(1, keep)
        presenter.deleteComment(1, keep)
        waitFor("replies") { replies.size == 3 }
        assertEquals(listOf("success", "fail", "fail"), replies)
        // Only the first like raised review 1's count, to 13.
        assertEquals(13, server.store.reviews.first { it.id == 1 }.agree_count)
    }
}
