/*
 * Asks the server for the dramas everyone is chasing in one channel type and hands the list to a
 * callback bound to ZaiZhuiActivity, using BaseRequester's request with the PlayletApi endpoint.
 */
package request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.ZaiZhuiActivity

class ZaiZhuiRequester : BaseRequester<ZaiZhuiActivity>() {

    /** App.MediaCore.EveryoneChasing - the dramas everyone is following. */
    fun loadZaiZhui(channelType: Int, notify: ResultCallback<ZaiZhuiActivity, BaseListInfo<VideoInfo>>) {
        // The channel type is sent as its decimal string under channel_type.
        val args = PlayletRequestArgs.builder("App.MediaCore.EveryoneChasing")
            .add("channel_type", channelType.toString())
            .build()
        request(getApi(PlayletApi::class.java).mediaCoreEveryoneChasing(args), notify)
    }
}
