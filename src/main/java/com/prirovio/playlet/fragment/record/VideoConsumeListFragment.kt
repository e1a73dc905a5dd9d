/*
 * Runs the shared record paging against presenter.loadConsumeRecords, with the year as an extra
 * filter. The year is read from the device calendar at every page load and sent as a decimal
 * string; each reply goes to onRecordsLoaded.
 */
package com.prirovio.playlet.fragment.record

import app.api.request.ConsumeHistoryApi
import callback.ResultCallback
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.VideoConsumeRecordInfo
import java.util.Calendar
import np.FragmentVideoConsumeListBinding

/** Coins spent on drama episodes this year. */
class VideoConsumeListFragment :
    RecordListFragment<ConsumeHistoryApi, FragmentVideoConsumeListBinding, VideoConsumeRecordInfo>(R.layout.item_video_consume_record) {

    override fun getLayoutId(): Int = R.layout.fragment_video_consume_list

    override fun loadRecords(page: Int) {
        // Read on every call rather than once, so each page request uses the calendar year at that
        // moment.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        presenter.loadConsumeRecords(year, page, PAGE_SIZE, ResultCallback { _, info -> onRecordsLoaded(info) })
    }
}
