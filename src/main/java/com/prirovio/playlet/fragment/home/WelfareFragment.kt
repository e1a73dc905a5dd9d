/*
 * Shows a rewards screen with a check-in streak panel, a newbie task list, a daily task list and
 * the user's coin balance. Views are looked up in bindViews, and the adapters are built in
 * setupViews; every field may stay null. Each onResume first shows coins from the cached session,
 * then asks the presenter for the sign history and the task lists. Tapping check-in, or a task,
 * goes through the presenter, whose callbacks reload the same data.
 */
package com.prirovio.playlet.fragment.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.baselib.ui.base.BindingFragment
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.util.view.WelfareSignView

import account.UserSession
import app.adapter.WelfareAdapter
import np.FragmentWelfareBinding
import app.dialog.SignRuleDialog
import app.api.request.WelfareRequester

class WelfareFragment : BindingFragment<WelfareRequester, FragmentWelfareBinding>() {

    var imgRule: ImageView? = null
    var dayView: TextView? = null
    var checkInView: TextView? = null
    var signLayout: LinearLayout? = null
    var signView: WelfareSignView? = null
    var newbieAdapter: WelfareAdapter? = null
    var dayTaskAdapter: WelfareAdapter? = null
    var backImage: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_welfare
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.dayTaskList.layoutManager = layoutManager
        // The adapter is created only while attached to an activity; otherwise the list gets a
        // null adapter and the click wiring below does nothing.
        activity?.let { dayTaskAdapter = WelfareAdapter(it) }
        binding.dayTaskList.adapter = dayTaskAdapter

        val layoutManager2 = LinearLayoutManager(activity)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        binding.newbieTaskList.layoutManager = layoutManager2
        activity?.let { newbieAdapter = WelfareAdapter(it) }
        binding.newbieTaskList.adapter = newbieAdapter

        // Both lists share one handler, so a click in either list collects that task's reward and
        // then reloads both lists.
        dayTaskAdapter?.onTaskClick = ::onTaskClick
        newbieAdapter?.onTaskClick = ::onTaskClick
    }

    override fun bindViews() {
        imgRule = findView(R.id.img_rule) as ImageView?
        dayView = findView(R.id.tv_day) as TextView?
        checkInView = findView(R.id.tv_check_it) as TextView?
        signView = findView(R.id.sign_view) as WelfareSignView?
        signLayout = findView(R.id.ll_sign) as LinearLayout?
        backImage = findView(R.id.itemTopBack) as ImageView?
    }

    override fun setListeners() {
        imgRule?.setOnClickListener {
            // 签到规则
            SignRuleDialog.show(activity)
        }
        checkInView?.setOnClickListener { onSignClick() }
        backImage?.setOnClickListener { requireActivity().finish() }
    }

    override fun onResume() {
        super.onResume()
        val accountInfo = UserSession.getUserInfo()
        if (accountInfo.isLogin) {
            // This is the locally cached balance; requestUserInfo, called from loadData when
            // logged in, may overwrite it with the server value.
            binding.coinsText.text = "：${accountInfo.coins}"
        } else {
            binding.coinsText.text = "：0"
        }
        requestSignInfo()
        loadData()


    }

    fun onSignClick() {
        // The gate compares the button's displayed text, so once requestSignInfo sets the
        // checked-in text, taps are ignored until the text changes back.
        if (checkInView?.text.toString() == getString(R.string.sign_tx)) {
            if (UserSession.getUserInfo().isLogin) {
                //签到
                presenter.loadLoginActions { _, _ ->
                    // 请求是否签到信息
                    requestSignInfo()
                    // The coin balance is refetched so the text and the cached session reflect the
                    // check-in.
                    requestUserInfo()
                }
            } else {
                activity?.let {
                    startActivity(Intent(it, SignInActivity::class.java))
                }
            }
        }
    }

    fun loadData() {
        presenter.loadTaskList { _, taskInfo ->
            //绑定新手任务和每日任务的数据
            if(taskInfo.newbie_task!=null&&taskInfo.newbie_task.size>0){
                binding.newbieTaskLayout.visibility = View.VISIBLE
                newbieAdapter?.setData(taskInfo.newbie_task)

            }else{
                binding.newbieTaskLayout.visibility = View.GONE
            }

            dayTaskAdapter?.setData(taskInfo.day_task)
        }
        // Logged-out users skip the account request, keeping the "：0" text set in onResume.
        if (UserSession.isLoggedIn()) requestUserInfo()
    }

    private fun onTaskClick(taskId: Int) {
        //处理新手任务和每日任务点击后的逻辑
        presenter.collectTaskReward(taskId) { _, _ -> loadData() }

    }

    /**
     * 签到是否完成接口
     */
    fun requestSignInfo() {
        presenter.loadSignHistory { _, data ->
            if (data.items != null && data.items.size > 0) {
                signLayout?.visibility = View.VISIBLE
                dayView?.text = data.sign_days.toString()
                signView?.setSignData(data.sign_days, data.items)
                // Only the value 1 counts as signed today; for example 0 shows the sign text at
                // full opacity, which makes the button active again.
                if (data.is_sign_today == 1) {
                    checkInView?.text = getString(R.string.checked_in)
                    checkInView?.alpha = 0.6f
                } else {
                    checkInView?.text = getString(R.string.sign_tx)
                    checkInView?.alpha = 1f
                }
            } else {
                signLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun requestUserInfo() {
        presenter.loadUserAccount { _, userInfo ->
            //绑定用户相关的信息
            binding.coinsText.text = "：${userInfo.coins}"
            //绑定用户信息的同时也把用户信息缓存到本地
            UserSession.saveUserInfo(userInfo)
            // postValue sends the new info to observers of the shared account view model, and it
            // may be called from any thread.
            MyApplication.getInstance().getAccountViewModel().userInfo.postValue(userInfo)
        }

    }

}
