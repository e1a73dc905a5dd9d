/*
 * Each method names one service, adds its parameters as strings and hands the call to the base
 * requester. The two switch calls go through requestWithoutView with a plain callback. The two
 * list loads go through request with a callback typed to the auto-pay manager activity.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import callback.ResultCallback2
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.auto.AutoPayManagerActivity

/** The auto-buy lists of dramas (Clip) and books, and their switches: type 1 on, 2 off. */
class AutoPayApi : BaseRequester<AutoPayManagerActivity>() {

    fun switchAutoPay(videoId: Int, type: Int, notify: ResultCallback2<SimpleReturn>) {
        val sign = PlayletRequestArgs.create("App.Client.AutoBuyClipFeature")
            .add("video_id", videoId.toString())
            .add("type", type.toString())
            .build()
        requestWithoutView(getApi(PlayletApi::class.java).clientAutoBuyClipFeature(sign), notify)
    }

    /**
     * Drama lists come ten per page.
     */
    fun loadAutoPayVideos(page: Int, notify: ResultCallback<AutoPayManagerActivity, BaseListInfo<VideoInfo>>) {
        val sign = PlayletRequestArgs.create("App.Client.AutoBuyClipListingDetails")
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        request(getApi(PlayletApi::class.java).clientAutoBuyClipListingDetails(sign), notify)
    }

    fun switchBookAutoPay(bookId: Int, type: Int, notify: ResultCallback2<SimpleReturn>) {
        val sign = PlayletRequestArgs.create("App.Client.AutoBuyFeature")
            .add("book_id", bookId.toString())
            .add("type", type.toString())
            .build()
        requestWithoutView(getApi(PlayletApi::class.java).clientAutoBuyFeature(sign), notify)
    }

    /**
     * Book lists come fifty per page, not ten as for dramas, so paging code must not assume one
     * size for both lists.
     */
    fun loadAutoPayBooks(page: Int, notify: ResultCallback<AutoPayManagerActivity, BaseListInfo<NovelInfo>>) {
        val sign = PlayletRequestArgs.create("App.Client.AutoBuyListingDetails")
            .add("page", page.toString())
            .add("limit", "50")
            .build()
        request(getApi(PlayletApi::class.java).clientAutoBuyListingDetails(sign), notify)
    }
}
