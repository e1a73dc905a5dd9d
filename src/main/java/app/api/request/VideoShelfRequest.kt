/*
 * Loads VideoShelfFragment's library content: the standard library and the library banner in
 * single calls, and the library list and view history page by page. Each method names a server
 * action, adds any parameters as strings and passes the PlayletApi call with the fragment-typed
 * callback to the inherited request. Both paged lists send a fixed limit of 10, so only the page
 * number comes from the caller.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.fragment.home.VideoShelfFragment

class VideoShelfRequest : BaseRequester<VideoShelfFragment>() {

    /** App.Media.StandardLibrary - Fetch standard library. */
    fun fetchStandardLibrary(notify: ResultCallback<VideoShelfFragment, BaseListInfo<VideoInfo>>) {
        val args = PlayletRequestArgs.builder("App.Media.StandardLibrary").build()
        request(service(PlayletApi::class.java).mediaStandardLibrary(args), notify)
    }

    /** App.Media.LibraryBanner - Fetch library banner. */
    fun fetchLibraryBanner(notify: ResultCallback<VideoShelfFragment, BaseListInfo<VideoInfo>>) {
        // The reply is typed as a list of VideoInfo, the same as the other shelf calls, not as a
        // banner type.
        val args = PlayletRequestArgs.builder("App.Media.LibraryBanner").build()
        request(service(PlayletApi::class.java).mediaLibraryBanner(args), notify)
    }

    /** App.Media.LibraryList - Fetch library list.*/
    fun fetchLibraryList(
        page: Int,
        notify: ResultCallback<VideoShelfFragment, BaseListInfo<VideoInfo>>
    ) {
        // page is passed through without checks, and each call asks for ten items.
        val args = PlayletRequestArgs.builder("App.Media.LibraryList")
            .add("page", page.toString())
            .add("limit", 10.toString())
            .build()
        request(service(PlayletApi::class.java).mediaLibraryList(args), notify)
    }

    /** App.Media.ViewHistory - Fetch view history. */
    fun fetchViewHistory(
        page: Int, notify: ResultCallback<VideoShelfFragment, BaseListInfo<VideoInfo>>
    ) {
        // Uses the same paging pair as fetchLibraryList, so page n of the history and page n of
        // the list request the same slice size.
        val args = PlayletRequestArgs.builder("App.Media.ViewHistory")
            .add("page",page.toString())
            .add("limit",10.toString())
            .build()
        request(service(PlayletApi::class.java).mediaViewHistory(args), notify)
    }
}
