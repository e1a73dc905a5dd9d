/*
 * Sets up a four-page pager of record fragments and a tab layout, linked by TabLayoutMediator.
 */
package com.prirovio.playlet.ui

import com.google.android.material.tabs.TabLayoutMediator
import com.prirovio.playlet.R
import com.prirovio.playlet.fragment.record.ConsumeListFragment
import com.prirovio.playlet.fragment.record.RechargeListFragment
import com.prirovio.playlet.fragment.record.RewardListFragment
import com.prirovio.playlet.fragment.record.VideoConsumeListFragment
import np.ActivityGoldOpenRecordBinding
import presenter.BasePresenter
import video.player.FragmentListAdapter

/** The user's coin records in tabs: top-ups, spending on novels and on dramas, rewards. */
class JingBiRecordActivity :
    NovelBaseActivity<BasePresenter<JingBiRecordActivity>, ActivityGoldOpenRecordBinding>(R.layout.activity_gold_open_record) {

    override fun initView() {
        setTitleText(getString(R.string.recharge_record))
        // Titles are indexed by page position, so this list and the fragment list below must keep
        // the same order and length.
        val titles = listOf(R.string.record_top_up, R.string.record_novel, R.string.record_video, R.string.record_reward)
        binding.viewPager.adapter = FragmentListAdapter(
            this, listOf(RechargeListFragment(), ConsumeListFragment(), VideoConsumeListFragment(), RewardListFragment())
        )
        // attach() links tab layout and pager and makes one tab per adapter page, naming each from
        // titles.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.setText(titles[position]) }.attach()
    }
}
