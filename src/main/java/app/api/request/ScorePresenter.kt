/*
 * Sends the novel comment calls: listing, rating, replying, liking, deleting and reporting. Every
 * method builds arguments for one service and passes the call with its callback to the base
 * requester. The API object is fetched anew on each use through the playletApi getter. Rating and
 * commenting both go to the same submit-review service and are told apart only by their
 * parameters.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.SimpleReturn

/*
 * 评论、评分、举报
 **/
class ScorePresenter<V> : BaseRequester<V>() {
    /**
     * This is a getter, not a stored field, so each access calls createApi again.
     */
    private val playletApi get() = createApi(PlayletApi::class.java)

    /** A book's comments; order 0 = most liked first, 1 = newest first. */
    fun getComments(bookId: Int, order: Int, page: Int, notify: ResultCallback<V, BaseListInfo<CommentInfo>>) {
        val data = PlayletRequestArgs.create("App.NovelReview.ReviewListing")
            .add("book_id", bookId.toString())
            .add("order", order.toString())
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        request(playletApi.novelReviewReviewListing(data), notify)
    }

    /** The user's own comments; sortType 1 = most liked first, 0 = newest first. */
    fun getMyComments(sortType: Int, page: Int, notify: ResultCallback<V, BaseListInfo<CommentInfo>>) {
        val data = PlayletRequestArgs.create("App.NovelReview.MyReviewListing")
            .add("sort_type", sortType.toString())
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        request(playletApi.novelReviewMyReviewListing(data), notify)
    }

    /** A rating of the book with its review. */
    fun submitScore(sysId: String, novelId: Int, content: String, stars: Int, notify: ResultCallback<V, SimpleReturn>) {
        // A rating sends score and sysId, while sendComment sends comment_id in their place.
        val data = PlayletRequestArgs.create("App.NovelReview.SubmitReview")
            .add("sysId", sysId)
            .add("book_id", novelId.toString())
            .add("content", content)
            .add("score", stars.toString())
            .build()
        request(playletApi.novelReviewSubmitReview(data), notify)
    }

    /** A comment on the book, or with commentId != 0 a reply to that comment. */
    fun sendComment(bookId: Int, content: String, commentId: Int, notify: ResultCallback<V, SimpleReturn>) {
        // comment_id is always sent, so a top-level comment goes out with the string "0".
        val data = PlayletRequestArgs.create("App.NovelReview.SubmitReview")
            .add("book_id", bookId.toString())
            .add("content", content)
            .add("comment_id", commentId.toString())
            .build()
        request(playletApi.novelReviewSubmitReview(data), notify)
    }

    /**
     * Liking and withdrawing a like are separate services, and each takes only the comment id.
     */
    fun agreeComment(id: Int, notify: ResultCallback<V, SimpleReturn>) {
        request(playletApi.novelReviewSupportReview(commentArgs("App.NovelReview.SupportReview", id)), notify)
    }

    fun cancelAgreeComment(id: Int, notify: ResultCallback<V, SimpleReturn>) {
        request(playletApi.novelReviewOpposeReview(commentArgs("App.NovelReview.OpposeReview", id)), notify)
    }

    fun deleteComment(id: Int, notify: ResultCallback<V, SimpleReturn>) {
        request(playletApi.novelReviewDeleteReview(commentArgs("App.NovelReview.DeleteReview", id)), notify)
    }

    fun reportComment(
        sysId: String,
        content: String,
        commentId: Int,
        reportType: Int,
        identifyType: Int,
        notify: ResultCallback<V, SimpleReturn>
    ) {
        // All five values travel as strings, with the ids and both types converted from Int.
        val data = PlayletRequestArgs.create("App.NovelReview.ReportReview")
            .add("sysId", sysId)
            .add("content", content)
            .add("comment_id", commentId.toString())
            .add("report_type", reportType.toString())
            .add("identify_type", identifyType.toString())
            .build()
        request(playletApi.novelReviewReportReview(data), notify)
    }

    /**
     * Shared by the like, unlike and delete calls, which send nothing but comment_id.
     */
    private fun commentArgs(service: String, id: Int) =
        PlayletRequestArgs.create(service).add("comment_id", id.toString()).build()
}
