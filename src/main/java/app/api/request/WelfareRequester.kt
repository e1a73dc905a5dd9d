/*
 * Issues the welfare screen's calls: account info, the task list, collecting a task reward,
 * check-in history and the check-in action. Every method sends only a server method name, except
 * collectTaskReward, which also sends task_id. Each passes its API call and a
 * WelfareFragment-typed callback to the inherited request.
 */
package app.api.request

import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.entity.SignListInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.TaskListInfo
import com.prirovio.playlet.fragment.home.WelfareFragment
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import callback.ResultCallback

/*
 * 福利 请求
 **/
class WelfareRequester : BaseRequester<WelfareFragment>() {

    /*
         * 获取用户账户信息
         **/
    fun loadUserAccount(notify: ResultCallback<WelfareFragment, UserInfo>) {
        // The account comes back as a single UserInfo.
        val data = PlayletRequestArgs.create("App.Client.RetrieveAccount")
                .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientRetrieveAccount(data), notify)
    }

    /*
         * 任务列表
         **/
    fun loadTaskList(notify: ResultCallback<WelfareFragment, TaskListInfo>) {
        val data = PlayletRequestArgs.create("App.ClientTask.TaskList")
                .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientTaskTaskList(data), notify)
    }

    /*
         * 领取福利
         **/
    fun collectTaskReward(taskId: Int, notify: ResultCallback<WelfareFragment, SimpleReturn>) {
        // taskId is sent as its decimal string under task_id.
        val data = PlayletRequestArgs.create("App.ClientTask.CollectReward")
                .add("task_id", taskId.toString())
                .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientTaskCollectReward(data), notify)
    }

    /*
         * 签到记录
         **/
    fun loadSignHistory(notify: ResultCallback<WelfareFragment, BaseListInfo<SignListInfo>>) {
        val data = PlayletRequestArgs.create("App.ClientLogin.History")
                .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientLoginHistory(data), notify)
    }

    /*
         * 签到行为
         **/
    fun loadLoginActions(notify: ResultCallback<WelfareFragment, BaseListInfo<SimpleReturn>>) {
        // Although named load, this calls the check-in action. Its result is typed as a list of
        // SimpleReturn, unlike the single SimpleReturn from collectTaskReward.
        val data = PlayletRequestArgs.create("App.ClientLogin.Action")
                .build()
        val playletApi: PlayletApi = createApi(PlayletApi::class.java)
        request(playletApi.clientLoginAction(data), notify)
    }
}
