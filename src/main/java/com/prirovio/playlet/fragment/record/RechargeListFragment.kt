/*
 * Top-up records: each page the shared record list asks for is loaded through presenter.loadTopUps
 * with PAGE_SIZE rows, and the reply goes to onRecordsLoaded, which draws them with
 * item_recharge_record.
 */
package com.prirovio.playlet.fragment.record

import app.api.request.RecordRequester
import callback.ResultCallback
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.RechargeRecordInfo
import np.FragmentRechargeListBinding

class RechargeListFragment :
    RecordListFragment<RecordRequester<RechargeListFragment>, FragmentRechargeListBinding, RechargeRecordInfo>(R.layout.item_recharge_record) {

    override fun getLayoutId(): Int = R.layout.fragment_recharge_list

    override fun loadRecords(page: Int) = presenter.loadTopUps(page, PAGE_SIZE, ResultCallback { _, info -> onRecordsLoaded(info) })
}
