/*
 * Reads and deletes viewing history for WatchHistoryActivity. loadViewHistory pages through
 * entries ten at a time, and deleteViewHistory sends the entries to remove. Both pass their API
 * call to the inherited request.
 */
package app.api.request

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.history.WatchHistoryActivity
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback

/*
 * 观看历史
 **/
class WatchHistoryRequester : BaseRequester<WatchHistoryActivity>() {
    fun loadViewHistory(page: Int, notify: ResultCallback<WatchHistoryActivity, BaseListInfo<VideoInfo>>) {
        val data = PlayletRequestArgs.create("App.Media.ViewHistory")
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.mediaViewHistory(data), notify)
    }

    /*
         * 删除历史视频观看
         **/
    fun deleteViewHistory(
            ids: String,
            videoIds: String,
            notify: ResultCallback<WatchHistoryActivity, SimpleReturn>
    ) {
        // ids and videoIds are sent unchanged as strings, so callers must join several ids
        // themselves. videoIds goes out under the key book_ids.
        val data = PlayletRequestArgs.create("App.Media.DeleteViewHistory")
                .add("ids", ids)
                .add("book_ids", videoIds)
                .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.mediaDeleteViewHistory(data), notify)
    }
}
