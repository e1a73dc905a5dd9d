/*
 * Shows a three-column grid of books in a limited-time free offer, with a countdown to the offer's
 * end. initContent sets up the grid, watches the shared CountdownTimer's remaining time and
 * requests the offer details. updateLimitInfo then starts that timer and fills in the dates and
 * items. Each tick passes through updateCountdown. When an item's add-to-shelf action is tapped,
 * the book is sent to the requester. Once it replies, the shelf is flagged for refresh and the
 * reader opens.
 */
package com.prirovio.playlet.ui.free

import app.adapter.FreeLimitListAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import callback.ResultCallback
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.FreeLimitInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityFreeLimitBinding
import request.FreeLimitRequester
import toast.ToastUtils
import util.CountdownTimer
import util.TimeUtils

class FreeLimitActivity : NovelBaseActivity<FreeLimitRequester<FreeLimitActivity>, ActivityFreeLimitBinding>(R.layout.activity_free_limit) {

    private val viewCache = mutableMapOf<Int, View>()
    val adapter = FreeLimitListAdapter(this)
    val itemClickListener = object : FreeLimitListAdapter.ShelfClickListener {
        override fun onAddToShelf(view: View, novelInfo: NovelInfo) {
            // Nothing changes on screen until the requester answers through this callback.
            requester.addBookshelf(novelInfo.book_id, 0, ResultCallback { activity, reply ->
            addToBookshelf(this@FreeLimitActivity, novelInfo, view, activity, reply)
        })
        }
    }

    private fun addToBookshelf(owner: FreeLimitActivity, novelInfo: NovelInfo, view: View, activity: FreeLimitActivity, reply: SimpleReturn) {
        // Sets the app-wide shelf-refresh flag so the bookshelf can reload, then shows a
        // confirmation toast and opens the reader for this book.
        MyApplication.instance.appViewModel.isRefreashBookShelf.value = true
        ToastUtils.show(owner.getString(R.string.add_bookshelf_s))
        novelInfo.goReadActivity(view, false)
    }

    fun initExtras() {
    }

    private fun updateCountdown(owner: FreeLimitActivity, remainSec: Long) {
        val listFormat: List<String>
        // Positive seconds fill the four fields: 90061 becomes 01, 01, 01, 01, with the day shown
        // through the to_end_day string. Zero or less sets the clock to zero, swaps in the ended
        // panel and stops the shared timer so no more ticks arrive.
        if (remainSec > 0) {
            listFormat = formatDuration(remainSec)
            binding.tvDay.text = owner.resources.getString(R.string.to_end_day, listFormat[0])
            binding.tvHour.text = listFormat[1]
            binding.tvMinute.text = listFormat[2]
            binding.tvSecond.text = listFormat[3]
        } else {
            binding.tvHour.text = "00"
            binding.tvMinute.text = "00"
            binding.tvSecond.text = "00"
            binding.countdownLayout.visibility = View.GONE
            binding.endLayout.visibility = View.VISIBLE
            CountdownTimer.stop()
        }
    }

    override fun initContent() {
        binding.rvList.layoutManager = GridLayoutManager(this, 3)
        binding.rvList.adapter = adapter
        adapter.shelfListener = itemClickListener
        // Every value from the shared timer goes to updateCountdown. The timer itself is started
        // later, in updateLimitInfo.
        CountdownTimer.remainingTime.observe(this) { updateCountdown(this, it) }
        requester.getFreeLimitInfo(ResultCallback { view, data ->
            updateLimitInfo(this, view, data)
        })
    }

    override fun initLayout() {
        // The language label appears only when the lang_type string resource equals "3".
        val isLangType3 = getString(R.string.lang_type) == "3"
        if (isLangType3) {
            binding.tvLang.visibility = View.VISIBLE
        } else {
            binding.tvLang.visibility = View.GONE
        }
    }

    override fun initListeners() {
        binding.back.setOnClickListener { onBackClick(this, it) }
        initExtras()
    }

    private fun onBackClick(owner: FreeLimitActivity, view: View) {
        owner.finish()
    }

    override fun onInitState(savedInstanceState: Bundle?) {}

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private fun updateLimitInfo(owner: FreeLimitActivity, view: FreeLimitActivity, data: FreeLimitInfo) {
        // When the remaining time is zero or less, the timer never starts and the ended panel is
        // shown straight away.
        if (data.remaining_time > 0) {
            CountdownTimer.start(data.remaining_time)
            binding.countdownLayout.visibility = View.VISIBLE
            binding.endLayout.visibility = View.GONE
        } else {
            binding.countdownLayout.visibility = View.GONE
            binding.endLayout.visibility = View.VISIBLE
        }
        // 显示活动时间
        val timeStr = resources.getString(
            R.string.activity_time,
            TimeUtils.formatDate(data.start_time * 1000),
            TimeUtils.formatDate(data.end_time * 1000)
        )
        binding.tvActivityTime.text = timeStr

        // 显示列表数据
        val items = data.items
        // When items are null or empty, the adapter keeps whatever it showed before.
        if (items != null && items.size > 0) {
            if (items.isEmpty()) {
                binding.rvList.visibility = View.GONE
            } else {
                binding.rvList.visibility = View.VISIBLE
            }
            adapter.setItems(items)
        }
    }


    // 将剩余秒数拆分为 天、时、分、秒 的两位字符串
    fun formatDuration(duration: Long): List<String> {
        // Splits by whole units. For 3725 seconds: second 5, minute 62 % 60 = 2, hour 1, day 0,
        // giving 00, 01, 02, 05. Days have no upper limit, so 100 days gives the three-character
        // "100".
        val second = duration % 60L
        val minute = duration / 60L % 60L
        val hour = duration / 3600 % 24
        val day = duration / 86400
        return listOf(
            if (day < 10) "0${day}" else day.toString(),
            if (hour < 10) "0${hour}" else hour.toString(),
            if (minute < 10) "0${minute}" else minute.toString(),
            if (second < 10) "0${second}" else second.toString()
        )
    }

}
