/*
 * Requests ranked videos for VideoRankListFragment from the rating action, with the caller's sort
 * and channel numbers sent as text.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.fragment.paihang.VideoRankListFragment

class VideoRankListRequest : BaseRequester<VideoRankListFragment>() {

    /** App.Media.RatingSystem - Fetch ranked videos. */
    fun fetchRankedVideos(
        sortType:Int, channelType: Int, notify: ResultCallback<VideoRankListFragment, BaseListInfo<VideoInfo>>
    ) {
        // VideoSearchActivity's default results send this action with sort_type "2", channel_type
        // "0" and the same limit, which matches fetchRankedVideos(2, 0).
        val args = PlayletRequestArgs.builder("App.Media.RatingSystem")
            .add("sort_type",  sortType.toString())
            .add("channel_type", channelType.toString())
            .add("limit",20.toString())
            .build()
        request(service(PlayletApi::class.java).mediaRatingSystem(args), notify)
    }
}
