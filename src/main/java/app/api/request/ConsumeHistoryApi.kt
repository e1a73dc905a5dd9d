/*
 * Requests one page of the clip expense history for a given year and delivers the BaseListInfo of
 * VideoConsumeRecordInfo to a VideoConsumeListFragment callback.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoConsumeRecordInfo
import com.prirovio.playlet.fragment.record.VideoConsumeListFragment

class ConsumeHistoryApi : BaseRequester<VideoConsumeListFragment>() {

    fun loadConsumeRecords(
        year: String,
        page: Int,
        limit: Int,
        notify: ResultCallback<VideoConsumeListFragment, BaseListInfo<VideoConsumeRecordInfo>>
    ) {
        // year is forwarded as given, and page and limit become decimal text. Unlike the category
        // list, the page size here comes from the caller.
        val sign = PlayletRequestArgs.create("App.Client.ExpenseClipHistory")
            .add("year", year)
            .add("page", page.toString())
            .add("limit", limit.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.clientExpenseClipHistory(sign), notify)
    }
}
