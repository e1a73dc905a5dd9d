/*
 * Spending records: for each page the shared record list asks for, presenter.loadExpenses fetches
 * PAGE_SIZE rows, and every reply goes to onRecordsLoaded, which draws them with
 * item_consume_record.
 */
package com.prirovio.playlet.fragment.record

import app.api.request.RecordRequester
import callback.ResultCallback
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.ConsumeRecordInfo
import np.FragmentConsumeListBinding

class ConsumeListFragment :
    RecordListFragment<RecordRequester<ConsumeListFragment>, FragmentConsumeListBinding, ConsumeRecordInfo>(R.layout.item_consume_record) {

    override fun getLayoutId(): Int = R.layout.fragment_consume_list

    override fun loadRecords(page: Int) = presenter.loadExpenses(page, PAGE_SIZE, ResultCallback { _, info -> onRecordsLoaded(info) })
}
