/*
 * Wraps the video and episode requests for VideoPlayerActivity: library changes, purchases,
 * details, episode pages, watch duration, auto-buy and view history. Every method builds
 * PlayletRequestArgs and passes a PlayletApi call to the inherited request, or to
 * requestWithoutView when the callback is a ResultCallback2 or absent.
 */
package app.api.request

import account.UserSession
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.db.entity.VideoChapter
import com.prirovio.playlet.entity.NumInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.StatusInfo
import com.prirovio.playlet.entity.VideoDetailInfo
import com.prirovio.playlet.ui.VideoPlayerActivity

class VideoApi : BaseRequester<VideoPlayerActivity>() {

    fun removeFromLibrary(
        ids: String,
        notify: ResultCallback2<SimpleReturn>
    ) {
        // ids is sent unchanged as video_ids, so the caller's string must already hold every id in
        // the form the server accepts.
        val sign = PlayletRequestArgs.create("App.Media.RemoveFromLibrary")
            .add("video_ids", ids)
            .build()
        val api = getApi(PlayletApi::class.java)
        requestWithoutView(api.mediaRemoveFromLibrary(sign), notify)
    }

    fun loadPurchasableCount(
        bookId: Int,
        notify: ResultCallback2<NumInfo>
    ) {
        // bookId becomes book_id text, and the NumInfo goes to notify without a view.
        val sign = PlayletRequestArgs.create("App.NovelSection.Purchasable")
            .add("book_id", bookId.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        requestWithoutView(api.novelSectionPurchasable(sign), notify)
    }

    fun acquireSingleEpisode(
        chapterId: Int,
        notify: ResultCallback<VideoPlayerActivity, SimpleReturn>
    ) {
        // Only chapter_id is sent. notify is a view-typed ResultCallback, so the call goes through
        // request.
        val sign = PlayletRequestArgs.create("App.MediaEpisode.SingleAcquisition")
            .add("chapter_id", chapterId.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.mediaEpisodeSingleAcquisition(sign), notify)
    }

    fun loadEpisodeDetails(id: Int, notify: ResultCallback2<VideoChapter>) {
        val sign = PlayletRequestArgs.create("App.MediaEpisode.Details")
            .add("id", id.toString())
            .build()
        val api = getApi(PlayletApi::class.java)

        requestWithoutView(api.mediaEpisodeDetails(sign), notify)
    }

    fun loadVideoInformation(
        id: Int,
        notify: ResultCallback<VideoPlayerActivity, VideoDetailInfo>
    ) {
        val sign = PlayletRequestArgs.create("App.Media.Information")
            .add("id", id.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.mediaInformation(sign), notify)
    }

    /**
     * limit defaults to 20 and sits before notify, so keeping that default requires notify to be
     * passed by name or as a trailing lambda. For example, page 2 with sortType 1 sends "2", "1"
     * and "20".
     */
    fun loadEpisodes(
        videoId: Int,
        page: Int,
        sortType:Int,
        limit: Int = 20,
        notify: ResultCallback<VideoPlayerActivity, BaseListInfo<VideoChapter>>
    ) {
        val sign = PlayletRequestArgs.create("App.Media.Episode")
            .add("video_id", videoId.toString())
            .add("page", page.toString())
            .add("sort_type", sortType.toString())
            .add("limit", limit.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.mediaEpisode(sign), notify)
    }

    fun reportWatchDuration(id: Int, videoId:Int, readMinute:Long, start:Long, end:Long,  notify: ResultCallback<VideoPlayerActivity, SimpleReturn>) {
        // The Long values readMinute, start and end are sent as decimal text without conversion.
        // The unit of start and end is whatever the caller supplies.
        val sign = PlayletRequestArgs.create("App.MediaEpisode.Duration")
            .add("id", id.toString())
            .add("videoId", videoId.toString())
            .add("read_minute", readMinute.toString())
            .add("start", start.toString())
            .add("end", end.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.mediaEpisodeDuration(sign), notify)
    }

    fun autoBuyClip(videoId: Int, type:Int, notify: ResultCallback2<SimpleReturn>) {
        // type is passed through as text next to video_id. Its meaning is not checked here.
        val sign = PlayletRequestArgs.create("App.Client.AutoBuyClipFeature")
            .add("video_id", videoId.toString())
            .add("type", type.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        requestWithoutView(api.clientAutoBuyClipFeature(sign), notify)
    }

    /**
     * type defaults to 0, so a call without it sends type "0".
     */
    fun addToLibrary(videoId:Int, type:Int = 0, notify: ResultCallback<VideoPlayerActivity, SimpleReturn>) {
        val sign = PlayletRequestArgs.create("App.Media.AddToLibrary")
            .add("video_id", videoId.toString())
            .add("type", type.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.mediaAddToLibrary(sign), notify)
    }

    fun recordViewHistory(id:Int) {
        // When UserSession reports no login, nothing is sent and no callback runs.
        if (UserSession.isLoggedIn()) {
            val sign = PlayletRequestArgs.create("App.MediaEpisode.ViewHistoryLog")
                .add("id", id.toString())
                .build()
            val api = getApi(PlayletApi::class.java)

            // The StatusInfo result is dropped through the no-op ignoreStatus.
            requestWithoutView(api.mediaEpisodeViewHistoryLog(sign), { info: StatusInfo -> ignoreStatus(info) })
        }
    }

    /**
     * This variant adds sysId before id and has the same login guard. Its result goes to
     * ignoreSysIdStatus.
     */
    fun recordViewHistoryBySysId(sysId: String, id: Int) {
        if (UserSession.isLoggedIn()) {
            val sign = PlayletRequestArgs.create("App.MediaEpisode.ViewHistoryLog")
                .add("sysId", sysId)
                .add("id", id.toString())
                .build()
            val api = getApi(PlayletApi::class.java)

            requestWithoutView(api.mediaEpisodeViewHistoryLog(sign), { info: StatusInfo -> ignoreSysIdStatus(info) })
        }
    }

    /**
     * These two no-op receivers give requestWithoutView a callback for StatusInfo while discarding
     * it.
     */
    companion object {
        fun ignoreSysIdStatus(info: StatusInfo) {}

        fun ignoreStatus(info: StatusInfo) {}
    }

}
