/*
 * Each method builds one service call with PlayletRequestArgs and passes it with the callback to
 * the inherited request, all results typed as lists of NovelInfo for SearchActivity. The hot words
 * and hot list take no parameters. search pages through results twenty at a time, and the
 * recommendation list uses fixed leaderboard parameters.
 */
package request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.BaseRequester
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.search.SearchActivity

/** The novel search screen: hot words, the hot list, search results and the recommendations shown when nothing matches. */
class SearchRequest : BaseRequester<SearchActivity>() {

    fun getHotWords(notify: ResultCallback<SearchActivity, BaseListInfo<NovelInfo>>) {
        val args = PlayletRequestArgs.create("App.Novel.PopularLookupTitle").build()
        request(getApi(PlayletApi::class.java).novelPopularLookupTitle(args), notify)
    }

    fun getHotSearchList(notify: ResultCallback<SearchActivity, BaseListInfo<NovelInfo>>) {
        val args = PlayletRequestArgs.create("App.Novel.PopularLookup").build()
        request(getApi(PlayletApi::class.java).novelPopularLookup(args), notify)
    }

    fun search(keyword: String, page: Int, notify: ResultCallback<SearchActivity, BaseListInfo<NovelInfo>>) {
        // keyword is sent as given, with no trimming or empty check here.
        val args = PlayletRequestArgs.create("App.Novel.Lookup")
            .add("keyword", keyword)
            .add("page", page.toString())
            .add("limit", "20")
            .build()
        request(getApi(PlayletApi::class.java).novelLookup(args), notify)
    }

    /** The most-read books of all channels. */
    fun getRecommendList(notify: ResultCallback<SearchActivity, BaseListInfo<NovelInfo>>) {
        // All three values are fixed, so every call asks for the same ten-book list.
        val args = PlayletRequestArgs.create("App.Novel.Leaderboard")
            .add("sort_type", "2")
            .add("channel_type", "0")
            .add("limit", "10")
            .build()
        request(getApi(PlayletApi::class.java).novelLeaderboard(args), notify)
    }
}
