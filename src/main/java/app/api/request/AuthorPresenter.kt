/*
 * Loads an author's profile and that author's novels. Each method builds arguments naming one
 * service and passes the call, with the author activity's callback, to the base requester.
 */
package app.api.request

import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.entity.AuthorInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.detail.AuthorActivity

/*
 * 作者主页
 **/
class AuthorPresenter : BaseRequester<AuthorActivity>() {
    fun getAuthorInfo(authorId: String, notify: ResultCallback<AuthorActivity, AuthorInfo>) {
        val data = PlayletRequestArgs.create("App.Novel.Creator")
            .add("author_id", authorId)
            .build()
        request(createApi(PlayletApi::class.java).novelCreator(data), notify)
    }

    /**
     * Pages hold a fixed ten books; the page number is sent as given, converted to a string.
     */
    fun getAuthorBooks(authorId: String, page: Int, notify: ResultCallback<AuthorActivity, BaseListInfo<NovelInfo>>) {
        val data = PlayletRequestArgs.create("App.Novel.CreatorNovel")
            .add("author_id", authorId)
            .add("page", page.toString())
            .add("limit", "10")
            .build()
        request(createApi(PlayletApi::class.java).novelCreatorNovel(data), notify)
    }
}
