/*
 * Builds the history requests with PlayletRequestArgs and passes them with the callback to the
 * inherited request; the callbacks are typed to ReadHistoryActivity.
 */
package request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.history.ReadHistoryActivity

/** The reading history: its pages, and deleting records. */
class ReadHistoryRequester : BaseRequester<ReadHistoryActivity>() {

    fun getReadHistory(page: Int, notify: ResultCallback<ReadHistoryActivity, BaseListInfo<NovelInfo>>) {
        val args = PlayletRequestArgs.create("App.Novel.PastReads")
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        request(getApi(PlayletApi::class.java).novelPastReads(args), notify)
    }

    /** ids: the record ids, bookIds: their books, each joined by commas. */
    fun deleteReadHistory(ids: String, bookIds: String, notify: ResultCallback<ReadHistoryActivity, SimpleReturn>) {
        // Both lists go as the caller joined them; nothing here checks that they match in length
        // or order.
        val args = PlayletRequestArgs.create("App.Novel.DeletePastReads")
            .add("ids", ids)
            .add("book_ids", bookIds)
            .build()
        request(getApi(PlayletApi::class.java).novelDeletePastReads(args), notify)
    }
}
