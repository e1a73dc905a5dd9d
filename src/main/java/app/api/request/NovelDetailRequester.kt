/*
 * Loads data for the novel detail screen: book information, last-chapter purchase info,
 * purchasable sections, a short review preview, and adding the book to the library. Each method
 * builds args from a server method name and ids, then hands the API call to the inherited request.
 * The exception is loadPurchasableSections, which uses requestWithoutView, so its callback gets no
 * view and its errors reach onRequestError with a null view.
 */
package app.api.request

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.AutoPayLastChapterInfo
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.NovelDetailInfo
import com.prirovio.playlet.entity.NumInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2

/*
 * 小说详情
 **/
class NovelDetailRequester : BaseRequester<NovelDetailActivity>() {
    fun loadNovelInformation(
        id: Int,
        notify: ResultCallback<NovelDetailActivity, NovelDetailInfo>
    ) {
        // The book id goes under the key "id" here, while the other methods in this class use
        // "book_id".
        val data = PlayletRequestArgs.create("App.Novel.Information")
            .add("id", id.toString())
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelInformation(data), notify)
    }

    /*
        * 小说处购买最后一章的信息
        **/
    fun loadPurchaseFinalSection(
        bookId: Int,
        notify: ResultCallback<NovelDetailActivity, AutoPayLastChapterInfo>
    ) {
        val data = PlayletRequestArgs.create("App.Novel.PurchaseFinalSection")
            .add("book_id", bookId.toString())
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelPurchaseFinalSection(data), notify)
    }

    /*
        * 查看小说可以购买的章节
        **/
    fun loadPurchasableSections(
        bookId: Int,
        notify: ResultCallback2<NumInfo>
    ) {
        // Uses ResultCallback2 because requestWithoutView binds no NovelDetailActivity to the
        // result.
        val data = PlayletRequestArgs.create("App.NovelSection.Purchasable")
            .add("book_id", bookId.toString())
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        requestWithoutView(playletApi.novelSectionPurchasable(data), notify)
    }

    /*
        * 评论
        **/
    fun loadComments(bookId: Int, notify: ResultCallback<NovelDetailActivity, BaseListInfo<CommentInfo>>) {
        // Always asks for the first page with a limit of 2 and order "0", so only a preview of
        // reviews is loaded.
        val page = "1"
        val limit = "2"
        val order = "0"
        val data = PlayletRequestArgs.create("App.NovelReview.ReviewListing")
            .add("book_id", bookId.toString())
            .add("order", order)
            .add("page", page)
            .add("limit", limit)
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelReviewReviewListing(data), notify)
    }

    /*
        * 添加书单
        **/
    fun addToLibrary(
        bookId: Int,
        chapterId: Int,
        notify: ResultCallback<NovelDetailActivity, SimpleReturn>
    ) {
        // Both the book id and the chapter id are sent as decimal strings.
        val data = PlayletRequestArgs.create("App.Novel.IncludeLibrary")
            .add("book_id", bookId.toString())
            .add("chapter_id", chapterId.toString())
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.subscribeNovel(data), notify)
    }
}
