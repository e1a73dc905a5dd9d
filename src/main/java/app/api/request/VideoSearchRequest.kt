/*
 * Feeds VideoSearchActivity its hot names, popular discovery list, default results and keyword
 * search results, all returned as lists of VideoInfo. Each method names a server action in
 * PlayletRequestArgs and passes the PlayletApi call with the activity-typed callback to the
 * inherited request. Only searchVideos takes input from the caller; the others send fixed
 * parameters or none.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.search.VideoSearchActivity

class VideoSearchRequest : BaseRequester<VideoSearchActivity>() {

    /** App.Media.HotSearchVideoName - Fetch hot search names. */
    fun fetchHotSearchNames(notify: ResultCallback<VideoSearchActivity, BaseListInfo<VideoInfo>>) {
        val args = PlayletRequestArgs.builder("App.Media.HotSearchVideoName").build()
        request(service(PlayletApi::class.java).mediaHotSearchVideoName(args), notify)
    }

    /** App.Media.PopularDiscovery - Fetch popular discovery videos.*/
    fun fetchPopularDiscovery(notify: ResultCallback<VideoSearchActivity, BaseListInfo<VideoInfo>>) {
        val args = PlayletRequestArgs.builder("App.Media.PopularDiscovery").build()
        request(service(PlayletApi::class.java).mediaPopularDiscovery(args), notify)
    }

    /** App.Media.RatingSystem - Fetch Default search results */
    fun fetchDefaultSearchResults(notify: ResultCallback<VideoSearchActivity, BaseListInfo<VideoInfo>>) {
        // With these fixed values, the default results are the same query as
        // VideoRankListRequest.fetchRankedVideos(2, 0).
        val args = PlayletRequestArgs.builder("App.Media.RatingSystem")
            .add("sort_type", "2")
            .add("channel_type", "0")
            .add("limit",20.toString())
            .build()
        request(service(PlayletApi::class.java).mediaRatingSystem(args), notify)
    }

    /** App.Media.Discovery - Search videos by title. */
    fun searchVideos(
        keyword: String,
        page: Int, notify: ResultCallback<VideoSearchActivity, BaseListInfo<VideoInfo>>
    ) {
        // keyword goes out unchanged, page is passed through without checks, and each request asks
        // for 20 items.
        val args = PlayletRequestArgs.builder("App.Media.Discovery")
            .add("keyword", keyword)
            .add("page",page.toString())
            .add("limit",20.toString())
            .build()
        request(service(PlayletApi::class.java).mediaDiscovery(args), notify)
    }
}
