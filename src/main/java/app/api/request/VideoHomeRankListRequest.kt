/*
 * Requests ranked videos for VideoHomeRankListFragment from the rating action, with the caller's
 * sort and channel numbers sent as text.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.fragment.home.VideoHomeRankListFragment

class VideoHomeRankListRequest : BaseRequester<VideoHomeRankListFragment>() {

    /** App.Media.RatingSystem - Fetch ranked videos. */
    fun fetchRankedVideos(
        sortType:Int, channelType: Int, notify: ResultCallback<VideoHomeRankListFragment, BaseListInfo<VideoInfo>>
    ) {
        // VideoRankListRequest sends the same action and parameters but with a limit of 20; this
        // one asks for only 6.
        val args = PlayletRequestArgs.builder("App.Media.RatingSystem")
            .add("sort_type",  sortType.toString())
            .add("channel_type", channelType.toString())
            .add("limit",6.toString())
            .build()
        request(service(PlayletApi::class.java).mediaRatingSystem(args), notify)
    }
}
