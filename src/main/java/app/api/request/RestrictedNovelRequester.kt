/*
 * Loads one page of a sorted novel list for PowerFulListFragment. It sends the caller's sortType
 * and page with a fixed channel_type of "3" and a limit of 10. The call then goes to the inherited
 * request.
 */
package app.api.request

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.fragment.xiaoshuo.PowerFulListFragment
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback

/*
 * 18+小说榜单
 **/
class RestrictedNovelRequester : BaseRequester<PowerFulListFragment>() {
    fun loadRestrictedNovels(sortType: Int, page: Int, notify: ResultCallback<PowerFulListFragment, BaseListInfo<NovelInfo>>) {
        val data = PlayletRequestArgs.create("App.Core.Restricted18")
            .add("sort_type", sortType.toString())
            .add("channel_type", "3")
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.coreRestricted18(data), notify)
    }
}
