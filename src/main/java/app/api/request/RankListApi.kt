/*
 * Requests the novel leaderboard for a sort and channel type and delivers the list to a
 * HomeRankListFragment callback.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.fragment.home.HomeRankListFragment

class RankListApi : BaseRequester<HomeRankListFragment>() {

    fun loadNovelLeaderboard(
        sortType: Int,
        channelType: Int,
        notify: ResultCallback<HomeRankListFragment, BaseListInfo<NovelInfo>>
    ) {
        // Both ids are sent as decimal text. limit is always "6", so the caller cannot change how
        // many entries are asked for.
        val sign = PlayletRequestArgs.create("App.Novel.Leaderboard")
            .add("sort_type", sortType.toString())
            .add("channel_type", channelType.toString())
            .add("limit", "6")
            .build()
        val api = getApi(PlayletApi::class.java)

        request(api.novelLeaderboard(sign), notify)
    }
}
