/*
 * Groups the loaders for HomeScreen: route channels, client login actions, sign-in history,
 * account data and location banners. Each builds PlayletRequestArgs under its action name, calls
 * the matching PlayletApi method and passes the result to request with notify.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.HomeBannerInfo
import com.prirovio.playlet.entity.HomeChannelInfo
import com.prirovio.playlet.entity.SignListInfo
import com.prirovio.playlet.entity.SimpleReturn

class HomeApi : BaseRequester<HomeScreen>() {

    fun loadHomeChannels(
        notify: ResultCallback<HomeScreen, BaseListInfo<HomeChannelInfo>>
    ) {
        // Only the action name goes into the arguments. The next three loaders follow the same
        // pattern.
        val sign = PlayletRequestArgs.create("App.Core.Route")
            .build()

        request(getApi(PlayletApi::class.java).coreRoute(sign), notify)
    }

    fun loadClientLoginActions(
        notify: ResultCallback<HomeScreen, BaseListInfo<SimpleReturn>>
    ) {
        val sign = PlayletRequestArgs.create("App.ClientLogin.Action")
            .build()

        request(getApi(PlayletApi::class.java).clientLoginAction(sign), notify)
    }

    fun loadSignHistory(
        notify: ResultCallback<HomeScreen, BaseListInfo<SignListInfo>>
    ) {
        val sign = PlayletRequestArgs.create("App.ClientLogin.History")
            .build()

        request(getApi(PlayletApi::class.java).clientLoginHistory(sign), notify)
    }

    fun loadAccountInfo(
        notify: ResultCallback<HomeScreen, UserInfo>
    ) {
        val sign = PlayletRequestArgs.create("App.Client.RetrieveAccount")
            .build()

        request(getApi(PlayletApi::class.java).clientRetrieveAccount(sign), notify)
    }

    /**
     * positionType defaults to 3. Because notify comes after it, a caller who keeps the default
     * must pass notify by name, or as a trailing lambda where its type allows.
     */
    fun loadLocationBanners(
        positionType: Int = 3,
        notify: ResultCallback<HomeScreen, BaseListInfo<HomeBannerInfo>>
    ) {
        val sign = PlayletRequestArgs.create("App.Core.Location")
            .add("position_type", positionType.toString())
            .build()
        val api = getApi(PlayletApi::class.java)
        request(api.coreLocation(sign), notify)
    }

}
