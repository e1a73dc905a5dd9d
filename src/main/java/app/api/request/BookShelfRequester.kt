/*
 * Issues the bookshelf screen's network calls: banners, the default and paged reading lists, past
 * reads, and reward account status and claiming. Each method builds request args from a server
 * method name plus parameters, then creates a PlayletApi. It passes that API call and a
 * BookShelfFragment2-typed callback to the inherited request. The class keeps no fields, so the
 * methods can be called in any order.
 */
package app.api.request

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.GiftInfo
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.StatusInfo
import com.prirovio.playlet.fragment.home.BookShelfFragment2
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback

/*
 * 书架：轮播、历史阅读、默认书单
 **/
class BookShelfRequester : BaseRequester<BookShelfFragment2>() {

    /*
        * 默认书单
        **/
    fun loadDefaultLibrary(notify: ResultCallback<BookShelfFragment2, BaseListInfo<NovelInfo>>) {
        // No parameters are sent beyond the server method name.
        val data = PlayletRequestArgs.create("App.Novel.DefaultLibrary")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelDefaultLibrary(data), notify)
    }

    /*
        * 获取历史阅读
        **/
    fun loadPastReads(page: Int, notify: ResultCallback<BookShelfFragment2, BaseListInfo<NovelInfo>>) {
        // The page size is fixed at "10", so callers change only page, which is converted to its
        // decimal string.
        val data = PlayletRequestArgs.create("App.Novel.PastReads")
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        // A new API instance is created through the inherited createApi on every call rather than
        // stored.
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelPastReads(data), notify)
    }

    /*
        * 获取书单列表
        **/
    fun loadLibraryList(page: Int, notify: ResultCallback<BookShelfFragment2, BaseListInfo<NovelInfo>>) {
        // Paging works the same way as in loadPastReads: the caller's page plus a fixed limit of
        // 10.
        val data = PlayletRequestArgs.create("App.Novel.LibraryList")
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelLibraryList(data), notify)
    }

    /*
        * 获取轮播
        **/
    fun loadLocationBanners(
        positionType: Int = 2,
        notify: ResultCallback<BookShelfFragment2, BaseListInfo<HomeBannerInfo>>
    ) {
        // positionType defaults to 2 but comes before notify, so a caller relying on the default
        // must pass notify by name.
        val data = PlayletRequestArgs.create("App.Core.Location")
            .add("position_type", positionType.toString())
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.coreLocation(data), notify)
    }

    /*
        * 获取书单轮播
        **/
    fun loadLibraryBanner(notify: ResultCallback<BookShelfFragment2, BaseListInfo<NovelInfo>>) {
        // The result is typed as a list of NovelInfo, not HomeBannerInfo like loadLocationBanners.
        val data = PlayletRequestArgs.create("App.Novel.LibraryBanner")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.novelLibraryBanner(data), notify)
    }

    /*
        * 活动奖励账户状态
        **/
    fun loadRewardAccountStatus(notify: ResultCallback<BookShelfFragment2, GiftInfo>) {
        // Sends only the server method name; the caller receives a single GiftInfo.
        val data = PlayletRequestArgs.create("App.Client.RewardAccountStatus")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientRewardAccountStatus(data), notify)
    }
    /*
        * 领取活动奖励
        **/
    fun claimReward(notify: ResultCallback<BookShelfFragment2, StatusInfo>) {
        // Also sends no parameters; success or failure comes back as a StatusInfo.
        val data = PlayletRequestArgs.create("App.Client.ClaimReward")
            .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientClaimReward(data), notify)
    }
}
