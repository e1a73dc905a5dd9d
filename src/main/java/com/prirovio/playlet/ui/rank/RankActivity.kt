/*
 * Shows a ranking pager driven by six sort tabs and three gender tabs; RankLauncher.launch starts
 * it with a rank type in the intent. initViews must run before initData, because initData indexes
 * the tab lists that initViews fills. Sort tabs switch the pager's pages, while gender tabs
 * restyle themselves, store their index in rankType and send the pager back to page 0. Each chosen
 * type is published through the shared rankSelection LiveData.
 */
package com.prirovio.playlet.ui.rank

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.NovelBaseActivity
import iq.IntentKeys
import app.adapter.RankPagerAdapter
import np.ActivityRankBinding
import app.api.request.BaseRequester

class RankActivity : NovelBaseActivity<BaseRequester<RankActivity>, ActivityRankBinding>(R.layout.activity_rank) {

    var sortTabs = mutableListOf<TextView>()
    var genderTabs = mutableListOf<TextView>()
    /**
     * Becomes true on the first selectGenderTab call, which initData always makes, so sort clicks
     * re-publish rankType after that.
     */
    var hasSelection = false
    var rankType = 0

    companion object RankLauncher {
        /**
         * Lives in the companion, so one instance is shared by every RankActivity and keeps its
         * last value after the screen closes.
         */
        var rankSelection = MutableLiveData<Int>()
        
        fun launch(context: Context, rankType: Int = 0) {
            val intent = Intent(context, RankActivity::class.java)
            intent.putExtra(IntentKeys.rankTypeKey(), rankType)
            context.startActivity(intent)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {}

    override fun initListeners() {

        binding.ivBack.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initViews() {
        sortTabs = mutableListOf(binding.tvBidu, binding.tvRenqi, binding.tvCollect, binding.tvHaoping, binding.tvNewBook, binding.tvEnd)
        genderTabs = mutableListOf(binding.tvZonhe, binding.tvMal, binding.tvFemal)

        // Keeps all six pages alive, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = sortTabs.size
        binding.viewPager.isUserInputEnabled = true
        binding.viewPager.adapter = RankPagerAdapter(this)
        // Swiping is turned off after the adapter is set, so pages change only through tab clicks.
        binding.viewPager.isUserInputEnabled = false

    }

    override fun initData() {
        // A missing extra gives 0; values above 2 would index past the three gender tabs in
        // selectGenderTab and throw.
        rankType = intent.getIntExtra(IntentKeys.rankTypeKey(), 0)

        when (rankType) {
            0 -> {
                MyApplication.getInstance().trackEvent("综合曝光")
            }

            1 -> {
                MyApplication.getInstance().trackEvent("男频曝光")
            }

            2 -> {
                MyApplication.getInstance().trackEvent("女频曝光")
            }

        }
        // selectGenderTab then resets the sort tabs to index 0, so for rankType 2 the sort tab
        // selected here ends up deselected.
        selectSortTab(rankType)
        selectGenderTab(rankType)

        sortTabs.forEach {
            it.setOnClickListener(::onSortTabClick)
        }
        genderTabs.forEach {
            it.setOnClickListener(::onGenderTabClick)
        }
    }

    private fun onSortTabClick(view: View) {
        sortTabs.forEachIndexed { index, textView ->
            if (textView == view) {
                selectSortTab(index)
                binding.viewPager.currentItem = index

                if (hasSelection) {
                    // For example, with rankType 1, clicking sort tab 3 moves the pager to page 3
                    // and emits 1 again.
                    rankSelection.setValue(rankType)
                }
            } else {
                resetSortTab(index)
            }
        }
    }

    fun selectSortTab(index: Int) {
        sortTabs[index].isSelected = true
    }

    fun resetSortTab(index: Int) {
        sortTabs[index].isSelected = false
    }

    private fun onGenderTabClick(view: View) {
        // tag is nullable, and Kotlin's toString on null yields the text "null" rather than
        // throwing.
        MyApplication.getInstance().trackEvent(view.tag.toString())

        genderTabs.forEachIndexed { index, textView ->
            if (textView == view) {
                selectGenderTab(index)
            } else {
                resetGenderTab(index)
            }
        }
    }

    fun selectGenderTab(index: Int) {
        genderTabs[index].setTextColor(Color.parseColor("#1a1a1a"))
        hasSelection = true
        this.rankType = index
        // For example, gender tab 1 sets rankType to 1, emits 1, selects sort tab 0 and shows page
        // 0.
        rankSelection.setValue(rankType)

        sortTabs.forEachIndexed { i, textView ->
            if (i == 0) {
                selectSortTab(i)
                binding.viewPager.currentItem = i
            } else {
                resetSortTab(i)
            }
        }
    }

    fun resetGenderTab(index: Int) {
        genderTabs[index].paint.isFakeBoldText = false
        genderTabs[index].textSize = 15F
        genderTabs[index].setTextColor(Color.parseColor("#999999"))
    }

}
