/*
 * Issues the home-page video, banner, sign-in and account requests for DuanJuFragment, so every
 * callback is typed to that fragment. Each method names a server action in PlayletRequestArgs,
 * adds any parameters as strings and hands the PlayletApi call and callback to the inherited
 * request. The channel_type parameter is shared by the rating, chasing, recommendation,
 * required-content and hit lists, so one channel number filters all of them. Some values are fixed
 * here rather than taken from callers, such as the sort order and the page size.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.SignListInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.VideoHomeBannerInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.fragment.home.DuanJuFragment

/**
 * The host type is fixed rather than generic, so these methods can only report back to a
 * DuanJuFragment.
 */
class DuanJuRequest : BaseRequester<DuanJuFragment>() {

    /** App.MediaCore.BannerAds - Fetch banner ads. */
    fun fetchBannerAds(notify: ResultCallback<DuanJuFragment, BaseListInfo<VideoHomeBannerInfo>>) {
        val args = PlayletRequestArgs.builder("App.MediaCore.BannerAds").build()
        request(service(PlayletApi::class.java).mediaCoreBannerAds(args), notify)
    }

    /** App.Media.RatingSystem - Fetch rated videos. */
    fun fetchRatingVideos(
        channelType: Int, notify: ResultCallback<DuanJuFragment, BaseListInfo<VideoInfo>>
    ) {
        // sort_type is fixed at "2", so callers choose only the channel. No limit is sent, unlike
        // the ranking requesters that use this same action with a limit of 20.
        val args = PlayletRequestArgs.builder("App.Media.RatingSystem")
            .add("channel_type", channelType.toString())
            .add("sort_type", "2")
            .build()
        request(service(PlayletApi::class.java).mediaRatingSystem(args), notify)
    }

    /** App.MediaCore.EveryoneChasing - Fetch everyone chasing videos. */
    fun fetchEveryoneChasing(
        channelType: Int, notify: ResultCallback<DuanJuFragment, BaseListInfo<VideoInfo>>
    ) {
        // Only the channel is sent; there is no paging or limit for this list.
        val args = PlayletRequestArgs.builder("App.MediaCore.EveryoneChasing")
            .add("channel_type", channelType.toString())
            .build()
        request(service(PlayletApi::class.java).mediaCoreEveryoneChasing(args), notify)
    }

    /** App.Core.Location - Fetch banner ads of some position type. */
    fun fetchLocationBanners(
        positionType: Int = 5,
        notify: ResultCallback<DuanJuFragment, BaseListInfo<HomeBannerInfo>>
    ) {
        // The default position_type of 5 differs from GeneralRequest (4) and AccountRequest (1)
        // for the same action.
        val args = PlayletRequestArgs.builder("App.Core.Location")
            .add("position_type", positionType.toString())
            .build()
        // The reply items are HomeBannerInfo, not the VideoHomeBannerInfo returned by
        // fetchBannerAds.
        request(service(PlayletApi::class.java).coreLocation(args), notify)
    }

    /** App.MediaCore.CustomRecommendations - Fetch paging videos. */
    fun fetchCustomRecommendations(
        channelType: Int, page: Int, notify: ResultCallback<DuanJuFragment, BaseListInfo<VideoInfo>>
    ) {
        // page is passed through without checks, and limit is fixed at 12 for every page
        // requested.
        val args = PlayletRequestArgs.builder("App.MediaCore.CustomRecommendations")
            .add("channel_type", channelType.toString())
            .add("page", page.toString())
            .add("limit", "12")
            .build()
        request(service(PlayletApi::class.java).mediaCoreCustomRecommendations(args), notify)
    }

    /** App.MediaCore.RequiredContent - Fetch required content videos. */
    fun fetchRequiredContent(
        channelType: Int, notify: ResultCallback<DuanJuFragment, BaseListInfo<VideoInfo>>
    ) {
        val args = PlayletRequestArgs.builder("App.MediaCore.RequiredContent")
            .add("channel_type", channelType.toString())
            .build()
        request(service(PlayletApi::class.java).mediaCoreRequiredContent(args), notify)
    }

    /** App.MediaCore.HitAirwaves - Fetch hit videos. */
    fun fetchHitAirwaves(
        channelType: Int, notify: ResultCallback<DuanJuFragment, BaseListInfo<VideoInfo>>
    ) {
        val args = PlayletRequestArgs.builder("App.MediaCore.HitAirwaves")
            .add("channel_type", channelType.toString())
            .build()
        request(service(PlayletApi::class.java).mediaCoreHitAirwaves(args), notify)
    }

    /** App.ClientLogin.Action - Request the client login action. */
    fun fetchActionList(notify: ResultCallback<DuanJuFragment, BaseListInfo<SimpleReturn>>) {
        // Takes no parameters; the reply is a list of SimpleReturn entries rather than a single
        // result.
        val args = PlayletRequestArgs.builder("App.ClientLogin.Action").build()
        request(
            service(PlayletApi::class.java).clientLoginAction(args), notify
        )
    }

    /** App.ClientLogin.History - Fetch sign history of account. */
    fun fetchSignHistory(
        notify: ResultCallback<DuanJuFragment, BaseListInfo<SignListInfo>>
    ) {
        // No paging or filter is sent, so the list covers whatever history the server returns for
        // the current session.
        val args = PlayletRequestArgs.builder("App.ClientLogin.History").build()
        request(service(PlayletApi::class.java).clientLoginHistory(args), notify)
    }

    /** App.Client.RetrieveAccount - Fetch account info.*/
    fun fetchAccountInfo(notify: ResultCallback<DuanJuFragment, UserInfo>) {
        // Same action and service method as AccountRequest.fetchAccountInfo, but the callback is
        // typed to DuanJuFragment.
        val args = PlayletRequestArgs.builder("App.Client.RetrieveAccount").build()
        request(service(PlayletApi::class.java).clientRetrieveAccount(args), notify)
    }
}
