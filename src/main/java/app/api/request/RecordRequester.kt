/*
 * Loads three paged coin histories. They share one argument builder and differ only in service
 * name, API method and record type. T is the view type the base requester passes to each callback.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.ConsumeRecordInfo
import com.prirovio.playlet.entity.RechargeRecordInfo
import com.prirovio.playlet.entity.TaskRecordInfo

/** The signed-in user's coin records, a page at a time: top-ups, coins spent on novels, rewards. */
class RecordRequester<T> : BaseRequester<T>() {

    fun loadTopUps(page: Int, limit: Int, notify: ResultCallback<T, BaseListInfo<RechargeRecordInfo>>) {
        request(getApi(PlayletApi::class.java).clientTopUpHistory(pageArgs("App.Client.TopUpHistory", page, limit)), notify)
    }

    fun loadExpenses(page: Int, limit: Int, notify: ResultCallback<T, BaseListInfo<ConsumeRecordInfo>>) {
        request(getApi(PlayletApi::class.java).clientExpenseHistory(pageArgs("App.Client.ExpenseHistory", page, limit)), notify)
    }

    fun loadRewards(page: Int, limit: Int, notify: ResultCallback<T, BaseListInfo<TaskRecordInfo>>) {
        request(getApi(PlayletApi::class.java).clientTaskActivityLog(pageArgs("App.ClientTask.ActivityLog", page, limit)), notify)
    }

    /**
     * Sends page and limit as strings: page 2 with limit 20 sends "2" and "20".
     */
    private fun pageArgs(service: String, page: Int, limit: Int) = PlayletRequestArgs.create(service)
        .add("page", page.toString())
        .add("limit", limit.toString())
        .build()
}
