// Replacement back end (a stand-in for the real server): book comments, replies and likes, and the unread reply count.
package playlet.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

class CommentState {
    val replies = mutableListOf<Pair<Int, Review>>() // (comment id, reply)
    val likes = HashSet<Pair<Int, String>>() // (comment id, user id)
    val seenReplies = HashMap<String, Int>() // user id -> replies to them counted when they last listed their comments
}

private val commentStates = WeakHashMap<Store, CommentState>()

val Store.comments: CommentState get() = commentStates.getOrPut(this) { CommentState() }

/** A CommentInfo row: the review, whether the caller likes it, and its replies. */
private class CommentRow(
    val id: Int, val book_id: Int, val user_id: String, val user_name: String, val avatar: String, val content: String,
    val score: Int, val agree_count: Int, val create_time: String, val is_agree: Boolean, val followCommentList: List<CommentRow>?,
)

fun PlayletServer.commentRoutes() {
    val state = store.comments
    fun repliesTo(id: Int) = state.replies.filter { it.first == id }.map { it.second }
    fun row(r: Review, user: User?, replies: List<Review>?): CommentRow = CommentRow(
        r.id, r.book_id, r.user_id, r.user_name, r.avatar, r.content, r.score, r.agree_count, r.create_time,
        user != null && (r.id to user.id) in state.likes, replies?.map { row(it, user, null) },
    )
    fun page(call: Call, list: List<Review>, hot: Boolean, user: User?): ListReply<CommentRow> {
        val sorted = if (hot) list.sortedByDescending { it.agree_count } else list.sortedWith(compareBy<Review>({ it.create_time }, { it.id }).reversed())
        val reply = call.paged(sorted)
        return ListReply(reply.items.map { row(it, user, repliesTo(it.id)) }, reply.total, reply.page, reply.count)
    }
    fun comment(call: Call) = store.reviews.firstOrNull { it.id == call.int("comment_id", 0) }
    fun repliesToUser(user: User) = state.replies.count { (id, reply) -> reply.user_id != user.id && store.reviews.any { it.id == id && it.user_id == user.id } }

    // order 0 = most liked first, otherwise newest first.
    route("App.NovelReview.ReviewListing") { call ->
        page(call, store.reviews.filter { it.book_id == call.int("book_id", 0) }, call.int("order", 0) == 0, call.userOrNull(store))
    }

    // sort_type 1 = most liked first, 0 = newest first.
    userRoute("App.NovelReview.MyReviewListing") { call, user ->
        state.seenReplies[user.id] = repliesToUser(user)
        page(call, store.reviews.filter { it.user_id == user.id }, call.int("sort_type", 1) == 1, user)
    }

    // A comment on book_id (with a score of 1 to 5 when rating), or with comment_id a reply to that comment.
    userRoute("App.NovelReview.SubmitReview") { call, user ->
        val content = call.arg("content").trim()
        val score = call.int("score", 0)
        val parentId = call.int("comment_id", 0)
        if (content.isEmpty() || content.length > 500) return@userRoute SimpleReply("fail", "a comment has 1 to 500 characters")
        if (score !in 0..5) return@userRoute SimpleReply("fail", "a score is 1 to 5 stars")
        val parent = store.reviews.firstOrNull { it.id == parentId }
        if (parentId != 0 && parent == null) return@userRoute SimpleReply("fail", "no such comment")
        val bookId = parent?.book_id ?: call.int("book_id", 0)
        if (store.novels.none { it.book_id == bookId }) return@userRoute SimpleReply("fail", "no such book")
        val id = (store.reviews.map { it.id } + state.replies.map { it.second.id }).maxOrNull()?.plus(1) ?: 1
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        val review = Review(id, bookId, user.id, user.user_name, user.avatar, content, if (parent == null) score else 0, 0, time)
        if (parent == null) store.reviews += review else state.replies += parentId to review
        SimpleReply("success", "comment posted")
    }

    userRoute("App.NovelReview.SupportReview") { call, user ->
        val review = comment(call) ?: return@userRoute SimpleReply("fail", "no such comment")
        if (!state.likes.add(review.id to user.id)) return@userRoute SimpleReply("fail", "already liked")
        review.agree_count++
        SimpleReply("success", "liked")
    }

    userRoute("App.NovelReview.OpposeReview") { call, user ->
        val review = comment(call) ?: return@userRoute SimpleReply("fail", "no such comment")
        if (!state.likes.remove(review.id to user.id)) return@userRoute SimpleReply("fail", "not liked")
        review.agree_count--
        SimpleReply("success", "like taken back")
    }

    userRoute("App.NovelReview.DeleteReview") { call, user ->
        val review = comment(call) ?: return@userRoute SimpleReply("fail", "no such comment")
        if (review.user_id != user.id) return@userRoute SimpleReply("fail", "only the author may delete a comment")
        store.reviews.remove(review)
        state.replies.removeAll { it.first == review.id }
        state.likes.removeAll { it.first == review.id }
        SimpleReply("success", "comment deleted")
    }

    // Replies by others to the user's comments since the user last listed their comments.
    userRoute("App.Client.ReplyCount") { _, user -> mapOf("count" to repliesToUser(user) - (state.seenReplies[user.id] ?: 0)) }
}
