/*
 * Reward records: every page the shared list requests comes from presenter.loadRewards with
 * PAGE_SIZE rows and goes to onRecordsLoaded, which draws it with item_task_record.
 */
package com.prirovio.playlet.fragment.record

import app.api.request.RecordRequester
import callback.ResultCallback
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.TaskRecordInfo
import np.FragmentRewardListBinding

class RewardListFragment :
    RecordListFragment<RecordRequester<RewardListFragment>, FragmentRewardListBinding, TaskRecordInfo>(R.layout.item_task_record) {

    override fun getLayoutId(): Int = R.layout.fragment_reward_list

    override fun loadRecords(page: Int) = presenter.loadRewards(page, PAGE_SIZE, ResultCallback { _, info -> onRecordsLoaded(info) })
}
