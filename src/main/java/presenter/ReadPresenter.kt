/*
 * Turns each reader action into one server call. args names the service and adds each key-value
 * pair as a string parameter, and the PlayletApi method for that action takes the built string.
 * The call then goes, with the caller's callback, to the inherited request, requestSimple or
 * requestWithoutView. Calls with a ResultCallback bound to the view type V go through request, and
 * the two taking a ResultCallback2 go through requestSimple. Nothing is kept between calls, so
 * they may be made in any order.
 */
package presenter

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.entity.BookIsFreeInfo
import com.prirovio.playlet.entity.BookmarkInfo
import com.prirovio.playlet.entity.NovelDetailInfo
import com.prirovio.playlet.entity.NumInfo
import com.prirovio.playlet.entity.SimpleReturn

/** The reader's requests: the book's state, bookmarks, shelf, purchases and reading reports. */
class ReadPresenter<V> : BasePresenter<V>() {

    /**
     * Looks PlayletApi up through getApi on every call instead of holding it in a field.
     */
    private fun api() = getApi(PlayletApi::class.java)

    /**
     * Each value is sent as its toString, in the order given: "book_id" to 42 adds book_id=42, and
     * a Long such as minutes adds its decimal digits.
     */
    private fun args(service: String, vararg values: Pair<String, Any>): String {
        val args = PlayletRequestArgs.create(service)
        values.forEach { args.add(it.first, it.second.toString()) }
        return args.build()
    }

    fun getBuyNum(bookId: Int, callback: ResultCallback2<NumInfo>) =
        requestSimple(api().novelSectionPurchasable(args("App.NovelSection.Purchasable", "book_id" to bookId)), callback)

    fun getBookIsFree(bookId: Int, callback: ResultCallback<V, BookIsFreeInfo>) =
        request(api().novelIsUnlocked(args("App.Novel.IsUnlocked", "book_id" to bookId)), callback)

    /**
     * The book goes as id here, not as book_id like in the other book requests.
     */
    fun getNovelDetail(bookId: Int, callback: ResultCallback<V, NovelDetailInfo>) =
        request(api().novelInformation(args("App.Novel.Information", "id" to bookId)), callback)

    fun addBookshelf(bookId: Int, chapterId: Int, callback: ResultCallback<V, SimpleReturn>) =
        request(api().subscribeNovel(args("App.Novel.IncludeLibrary", "book_id" to bookId, "chapter_id" to chapterId)), callback)

    /**
     * sysId goes as the string it is given, and the empty ResultCallback2 means the reply is not
     * read.
     */
    fun reportChapterRead(sysId: String, chapterId: Int) =
        requestWithoutView(api().novelSectionReadingRecord(args("App.NovelSection.ReadingRecord", "sysId" to sysId, "chapter_id" to chapterId)), ResultCallback2 {})

    /**
     * Uses the same service name as getBookmarks but a different PlayletApi method, and sends the
     * chapter, position and content instead of the book.
     */
    fun addBookmark(chapterId: Int, position: Int, content: String, callback: ResultCallback<V, SimpleReturn>) =
        request(
            api().novelSectionUpdateBookmarkCollection(
                args("App.NovelSection.BookmarkCollection", "chapter_id" to chapterId, "position" to position, "content" to content)
            ),
            callback
        )

    fun getBookmarks(bookId: Int, callback: ResultCallback<V, BaseListInfo<BookmarkInfo>>) =
        request(api().novelSectionBookmarkCollection(args("App.NovelSection.BookmarkCollection", "book_id" to bookId)), callback)

    fun deleteBookmark(id: Int, callback: ResultCallback<V, SimpleReturn>) =
        request(api().novelSectionDeleteBookmark(args("App.NovelSection.DeleteBookmark", "id" to id)), callback)

    fun getChapters(bookId: Int, callback: ResultCallback<V, BaseListInfo<BookChapter>>) =
        request(api().novelPart(args("App.Novel.Part", "book_id" to bookId)), callback)

    /** mode 1 turns auto-buy on for the book, 2 off. */
    fun setAutoPay(bookId: Int, mode: Int, callback: ResultCallback2<SimpleReturn>) =
        requestSimple(api().clientAutoBuyFeature(args("App.Client.AutoBuyFeature", "book_id" to bookId, "type" to mode)), callback)

    /** start and end in epoch seconds. */
    fun reportReadTime(chapterId: Int, bookId: Int, minutes: Long, start: Long, end: Long, callback: ResultCallback<V, SimpleReturn>) =
        request(
            api().novelSectionReadingDuration(
                args("App.NovelSection.ReadingDuration", "chapter_id" to chapterId, "book_id" to bookId, "read_minute" to minutes, "start" to start, "end" to end)
            ),
            callback
        )

    /**
     * Only the chapter id is sent; the book is not named.
     */
    fun buyChapter(chapterId: Int, callback: ResultCallback<V, SimpleReturn>) =
        request(api().novelSectionSinglePurchase(args("App.NovelSection.SinglePurchase", "chapter_id" to chapterId)), callback)
}
