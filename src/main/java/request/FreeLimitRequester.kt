/*
 * Sends two calls through the inherited request, each handing the reply to the caller's callback:
 * the campaign page content with no parameters, and adding a book to the shelf.
 */
package request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.prirovio.playlet.entity.FreeLimitInfo
import com.prirovio.playlet.entity.SimpleReturn

/** The free-limit campaign page: its countdown and books, and adding one to the shelf. */
class FreeLimitRequester<V> : BaseRequester<V>() {

    fun getFreeLimitInfo(notify: ResultCallback<V, FreeLimitInfo>) {
        val args = PlayletRequestArgs.create("App.Complimentary.PageContent").build()
        request(getApi(PlayletApi::class.java).complimentaryPageContent(args), notify)
    }

    /**
     * The chapter id goes with the book, as in ReadPresenter.addBookshelf with the same service.
     */
    fun addBookshelf(bookId: Int, chapterId: Int, notify: ResultCallback<V, SimpleReturn>) {
        val args = PlayletRequestArgs.create("App.Novel.IncludeLibrary")
            .add("book_id", bookId.toString())
            .add("chapter_id", chapterId.toString())
            .build()
        request(getApi(PlayletApi::class.java).subscribeNovel(args), notify)
    }
}
