/*
 * Sends four independent requests for a finished book. Each is built from a method name plus
 * string parameters and sent through BasePresenter.request, so the result reaches the callback
 * with the attached view, and nothing is delivered once detachView has disposed the subscriptions.
 * V stays generic, so any view type can own this presenter.
 */
package presenter

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.NovelDetailInfo
import com.prirovio.playlet.entity.SimilarInfo
import com.prirovio.playlet.entity.SimpleReturn

/** The book-end page: similar books and the book's state, a comment preview, the detail for comments, the shelf. */
class ReadEndPresenter<V> : BasePresenter<V>() {

    /**
     * Each call goes through getApi, so no API instance is stored in this presenter.
     */
    private fun api() = getApi(PlayletApi::class.java)

    fun getSimilar(bookId: Int, callback: ResultCallback<V, SimilarInfo>) =
        request(api().novelGenreFinishedParts(PlayletRequestArgs.create("App.NovelGenre.FinishedParts").add("book_id", bookId.toString()).build()), callback)

    /** The first page of the most liked comments. */
    fun getComments(bookId: Int, callback: ResultCallback<V, BaseListInfo<CommentInfo>>) =
        request(
            api().novelReviewReviewListing(
                PlayletRequestArgs.create("App.NovelReview.ReviewListing").add("book_id", bookId.toString())
                    .add("order", "0").add("page", "1").add("limit", "3").build()
            ),
            callback
        )

    fun getNovelDetail(bookId: Int, callback: ResultCallback<V, NovelDetailInfo>) =
        request(api().novelInformation(PlayletRequestArgs.create("App.Novel.Information").add("id", bookId.toString()).build()), callback)

    /**
     * chapter_id travels with book_id in the same request, both sent as decimal strings.
     */
    fun addToBookshelf(bookId: Int, chapterId: Int, callback: ResultCallback<V, SimpleReturn>) =
        request(
            api().subscribeNovel(
                PlayletRequestArgs.create("App.Novel.IncludeLibrary").add("book_id", bookId.toString())
                    .add("chapter_id", chapterId.toString()).build()
            ),
            callback
        )
}
