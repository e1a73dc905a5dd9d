/*
 * Requests one page of novel leaderboard entries for RankListFragment, sending the caller's sort
 * and channel numbers as text through the inherited request.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.fragment.paihang.RankListFragment

class NovelRankListRequest : BaseRequester<RankListFragment>() {

    /** App.Novel.Leaderboard - Fetch novel rankings. */
    fun fetchNovelRankings(
        sortType:Int, channelType: Int, notify: ResultCallback<RankListFragment, BaseListInfo<NovelInfo>>
    ) {
        // limit is fixed at 20; only sort_type and channel_type vary between calls.
        val args = PlayletRequestArgs.builder("App.Novel.Leaderboard")
            .add("sort_type",  sortType.toString())
            .add("channel_type", channelType.toString())
            .add("limit",20.toString())
            .build()
        request(service(PlayletApi::class.java).novelLeaderboard(args), notify)
    }
}
