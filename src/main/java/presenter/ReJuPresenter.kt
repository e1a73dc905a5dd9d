/*
 * Fetches the App.Media.RatingSystem list for one channel with a fixed sort_type of 2 and passes
 * the parsed page of VideoInfo to notify. Only channelType changes between calls, sent as its
 * decimal string.
 */
package presenter

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.ReJuActivity

class ReJuPresenter : BaseRequester<ReJuActivity>() {

    /** App.Media.RatingSystem - the trending dramas, ranked by sort_type 2 as on the home tab. */
    fun getList(channelType: Int, notify: ResultCallback<ReJuActivity, BaseListInfo<VideoInfo>>) {
        val args = PlayletRequestArgs.builder("App.Media.RatingSystem")
            .add("channel_type", channelType.toString())
            .add("sort_type", "2")
            .build()
        request(getApi(PlayletApi::class.java).mediaRatingSystem(args), notify)
    }
}
