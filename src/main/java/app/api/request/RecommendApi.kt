/*
 * Requests the required-content video list for a channel type and delivers it to a
 * JingXuanActivity callback.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.JingXuanActivity

class RecommendApi : BaseRequester<JingXuanActivity>() {

    fun loadRequiredVideos(channelType: Int, notify: ResultCallback<JingXuanActivity, BaseListInfo<VideoInfo>>) {
        // channelType is the only argument besides the action name and is sent as decimal text.
        val sign = PlayletRequestArgs.create("App.MediaCore.RequiredContent")
            .add("channel_type", channelType.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.mediaCoreRequiredContent(sign), notify)
    }

}
