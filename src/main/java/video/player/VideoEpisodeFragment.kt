package video.player

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import account.UserSession
import app.adapter.VideoChapterPagerAdapter
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.ui.VideoPlayerActivity
import com.prirovio.playlet.db.entity.VideoChapter

/**
 * One episode page of the player: plays "video_url" while the page is current, a tap toggles the
 * overlay, and a locked episode is bought by auto-buy or asks for payment with VideoPayBottomSheet.
 */
class VideoEpisodeFragment(
    private val chapters: ArrayList<VideoChapter>,
    private val onVideoPickedListener: VideoChapterPagerAdapter.OnVideoPickedListener,
    private val onVideoPayedListener: VideoChapterPagerAdapter.OnVideoPayedListener,
    private val onPlayerViewClickListener: VideoChapterPagerAdapter.OnPlayerViewClickListener,
    private val viewPager2: ViewPager2
) : Fragment() {

    interface VideoBuyListener {
        fun onBuySuccess()
    }

    lateinit var videoView: VideoView
    private var paySheet: VideoPayBottomSheet? = null
    private val position get() = requireArguments().getInt("position")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = FrameLayout(requireContext())
        videoView = VideoView(requireContext())
        page.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        page.setOnClickListener { onPlayerViewClickListener.onClick() }
        // At the end of an episode the pager moves on to the next one.
        videoView.setOnCompletionListener {
            if (position + 1 < chapters.size) viewPager2.setCurrentItem(position + 1, true)
        }
        return page
    }

    /** Only the current page is resumed by the pager, so only it plays or asks for payment. */
    override fun onResume() {
        super.onResume()
        if (isLocked(chapters[position])) {
            // The server buys the episode on this request when the drama's auto-buy is on and the
            // coins suffice; otherwise the pay sheet asks.
            (requireActivity() as VideoPlayerActivity).api.loadEpisodeDetails(chapters[position].id) {
                if (it.is_buy == 1) {
                    MyApplication.userViewModel().refreshUserInfo()
                    chapters[position].is_buy = 1
                    if (isResumed) play()
                } else if (isResumed && paySheet?.isAdded != true) {
                    paySheet = VideoPayBottomSheet(
                        chapters[position], onVideoPickedListener, onVideoPayedListener,
                        position - 1, position, true, buyListener, false
                    ).also { it.show(parentFragmentManager, null) }
                }
            }
        } else {
            play()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    private val buyListener = object : VideoBuyListener {
        override fun onBuySuccess() {
            chapters[position].is_buy = 1
            play()
        }
    }

    private fun play() {
        videoView.setVideoPath(requireArguments().getString("video_url"))
        videoView.start()
    }

    companion object {
        /** Locked: not bought (free episodes come as bought) and not open to the user's VIP level. */
        fun isLocked(chapter: VideoChapter): Boolean {
            val user = UserSession.getUserInfo()
            return chapter.is_buy != 1 && !(chapter.is_vip == 1 && (user.isVip || user.isSVip) || chapter.is_vip == 2 && user.isSVip)
        }
    }
}
