/*
 * Fetches the list named App.MediaCore.HitAirwaves for one channel and passes it to notify. The
 * args carry that method name and channel_type as a decimal string (channel 2 is sent as 2), and
 * the call goes through PlayletApi via the inherited request.
 */
package presenter

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.ReBoActivity

class ReBoPresenter : BaseRequester<ReBoActivity>() {

    /** App.MediaCore.HitAirwaves - the dramas airing now, the most watched first. */
    fun getList(channelType: Int, notify: ResultCallback<ReBoActivity, BaseListInfo<VideoInfo>>) {
        val args = PlayletRequestArgs.builder("App.MediaCore.HitAirwaves")
            .add("channel_type", channelType.toString())
            .build()
        request(getApi(PlayletApi::class.java).mediaCoreHitAirwaves(args), notify)
    }
}
