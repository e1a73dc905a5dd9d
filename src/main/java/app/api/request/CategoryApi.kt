/*
 * Loads the category index and a paged, filtered video choice list for VideoFreDivFragment. Both
 * methods build PlayletRequestArgs, take the call from PlayletApi and hand it to request with
 * notify.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.VideoCategoryIndexInfo
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.fragment.home.VideoFreDivFragment

class CategoryApi : BaseRequester<VideoFreDivFragment>() {

    /* request 用于发起请求并将结果传递给回调函数。
       它接受两个参数：由 sign 构造的接口调用，以及用于处理请求结果的回调函数 notify。*/

    fun loadCategoryIndex(
        channelType: Int,
        notify: ResultCallback<VideoFreDivFragment, VideoCategoryIndexInfo>
    ) {
        // channelType is sent as decimal text, so a value of 2 becomes "2".
        val sign = PlayletRequestArgs.create("App.MediaCategory.Core")
            .add("channel_type", channelType.toString())
            .build()
        val api = getApi(PlayletApi::class.java)

        request(api.mediaCategoryCore(sign), notify)
    }

    /* 用于在应用的分类筛选优选结果页面进行分页加载。*/
    fun loadCategoryChoiceList(
        channelType: Int,
        categoryId: String,
        finishType: String,
        payType: String,
        wordType: String,
        sortType: String,
        page: Int,
        notify: ResultCallback<VideoFreDivFragment, BaseListInfo<VideoInfo>>
    ) {
        // The filter strings pass through unchanged, while page becomes text. limit is always
        // "10", so page 3 is sent as "3" with limit "10".
        val sign = PlayletRequestArgs.create("App.MediaCategory.ChoiceList")
            .add("channel_type", channelType.toString())
            .add("category_id", categoryId)
            .add("finish_type", finishType)
            .add("pay_type", payType)
            .add("word_type", wordType)
            .add("sort_type", sortType)
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        val api = getApi(PlayletApi::class.java)


        request(api.mediaCategoryChoiceList(sign), notify)
    }


}
