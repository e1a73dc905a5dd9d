/*
 * Fetches one page of membership purchase records, where the caller picks both page and limit. The
 * class is generic over the view type, so any screen's callback type can be used with it.
 */
package app.api.request

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VipOpenRecordInfo
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback

/*
 * 会员购买记录
 **/
class MembershipHistoryRequester<T> : BaseRequester<T>() {
    fun loadMembershipHistory(
        page: Int, limit: Int,
        notify: ResultCallback<T, BaseListInfo<VipOpenRecordInfo>>
    ) {
        val data = PlayletRequestArgs.create("App.Financial.MembershipHistory")
            .add("page", page.toString())
            .add("limit", limit.toString())
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.financialMembershipHistory(data), notify)
    }
}
