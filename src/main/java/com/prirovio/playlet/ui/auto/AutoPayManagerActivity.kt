/*
 * Shows auto-buy management as two tabs in a ViewPager2, with the TabLayout titles set through
 * TabLayoutMediator and a "?" action that opens an explanation dialog.
 */
package com.prirovio.playlet.ui.auto

import app.api.request.AutoPayApi
import app.dialog.AutoPayExplainDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityAutoPayManagerBinding
import video.player.AutoPayManagerFragment
import video.player.FragmentListAdapter

/** Auto-buy management: a tab of dramas and a tab of books whose locked parts are bought without asking. */
class AutoPayManagerActivity :
    NovelBaseActivity<AutoPayApi, ActivityAutoPayManagerBinding>(R.layout.activity_auto_pay_manager) {

    override fun initViews() {
        setTitleText(getString(R.string.auto_pay_manager))
        setRightText("?")
        setRightClickListener { AutoPayExplainDialog.show(this) }
        binding.viewPager.adapter = FragmentListAdapter(this, listOf(AutoPayManagerFragment(), BookAutoPayFragment()))
        // Titles are picked by position and must follow the fragment order above: 0 is the drama
        // tab, 1 the book tab.
        val titles = listOf(R.string.auto_pay_videos, R.string.auto_pay_books)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
    }
}
