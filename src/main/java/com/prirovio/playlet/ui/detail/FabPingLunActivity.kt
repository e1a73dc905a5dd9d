/*
 * Shows a title and rounded thumbnail taken from the pingfen_* intent extras and lets the user
 * choose a star rating. The rating listener brightens the submit button to full opacity on the
 * first star, keeps the rating from returning to 0 afterwards, and sets a matching description for
 * 1 to 5 stars.
 */
package com.prirovio.playlet.ui.detail

import android.os.Bundle
import android.view.View
import com.prirovio.playlet.R
import com.prirovio.playlet.ui.NovelBaseActivity
import np.ActivityFabPingLunBinding
import rq.ImageLoader
import app.api.request.BaseRequester

class FabPingLunActivity : NovelBaseActivity<BaseRequester<FabPingLunActivity>, ActivityFabPingLunBinding>(
    R.layout.activity_fab_ping_lun
) {
    var pingfenId: Int = 0

    override fun initView() {

    }

    override fun initData() {
        val thumb = intent.getStringExtra("pingfen_thumb")
        val title = intent.getStringExtra("pingfen_title")
        // Defaults to 0 when the extra is absent.
        pingfenId = intent.getIntExtra("pingfen_id", 0)
        binding.tvTitle.text = title
        ImageLoader.loadRounded(binding.imgPingFen, thumb, 5)
        var isSelStar = false
        binding.ratingBar.setOnRatingEnsureChangeListener { num ->
            if (num > 0) {
                isSelStar = true
                binding.tvSubmit.alpha = 1f
            }
            // Once a star was chosen, clearing to 0 is reset to one star, e.g. choosing 2 and then
            // 0 shows one star.
            if (num == 0 && isSelStar) {
                binding.ratingBar.num = 1
            }
            when (num) {
                1 -> binding.tvStarDesc.text = getString(R.string.one_star)
                2 -> binding.tvStarDesc.text = getString(R.string.two_star)
                3 -> binding.tvStarDesc.text = getString(R.string.three_star)
                4 -> binding.tvStarDesc.text = getString(R.string.four_star)
                5 -> binding.tvStarDesc.text = getString(R.string.five_star)
            }
        }
    }

    override fun initClickListeners() {
        binding.ivBack.setOnClickListener { closeActivity(it) }
        binding.tvSubmit.setOnClickListener { submitRating(it) }
    }

    private fun submitRating(view: View) {
        // The selected rating is not submitted anywhere
    }

    private fun closeActivity(view: View) {
        finish()
    }

    override fun onRestoreState(bundle: Bundle?) {
    }
}
