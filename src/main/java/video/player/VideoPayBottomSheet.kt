/*
 * Presents a bottom-sheet paywall for one locked chapter. From it the user can pay with coins,
 * open the VIP screen, step back to the previous chapter, or toggle automatic purchase for the
 * video. onCreate sets the style, onCreateView inflates the binding, onViewCreated reads the user,
 * the stored auto-pay default and the VIP tier and wires the buttons, onStart sizes the sheet, and
 * onResume refreshes the text. autoPayMode is shared state: the toggles and the stored default set
 * it, and a successful coin purchase reads it. Every api call casts the host to
 * VideoPlayerActivity.
 */
package video.player

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.db.entity.VideoChapter
import com.prirovio.playlet.entity.AutoPayVideoChapter
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.JinBiActivity
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.VideoPlayerActivity
import com.prirovio.playlet.ui.VipActivity

import storage.MmkvHolder

import app.adapter.VideoChapterPagerAdapter

import account.UserSession

import np.VideoPayBinding

class VideoPayBottomSheet(
        private val video: VideoChapter,
        private val videoPickedListener: VideoChapterPagerAdapter.OnVideoPickedListener?,
        private val videoPayedListener: VideoChapterPagerAdapter.OnVideoPayedListener?,
        private val prePosition: Int?,
        private val position: Int?,
        private val autoPlay: Boolean, private val videoBuyListener: VideoEpisodeFragment.VideoBuyListener?,
        private val fromBottomSheet:Boolean) : BottomSheetDialogFragment() {
    //1 开启自动勾选
    //2 关闭自动勾选
    private var autoPayMode = 2

    fun onCoinPayClick(view: View) {
        if (!UserSession.isLoggedIn()) {
            requireActivity().startActivity(Intent(requireContext(), SignInActivity::class.java))
        } else {
            // The balance comes from userInfo.coins through toInt, which throws on a non-numeric
            // string. If the price is higher, for example 60 coins against a balance of 45, the
            // sheet closes and JinBiActivity starts; otherwise the episode is bought through the
            // activity's api.
            if (video.coins > userInfo.coins.toInt()) {
                dismiss()
                JinBiActivity.start(context, video.video_id, video.id, 1)
            } else {
                (requireActivity() as VideoPlayerActivity?)!!.showLoading()
                (requireActivity() as VideoPlayerActivity?)!!.api.acquireSingleEpisode(video.id
                ) { activity: VideoPlayerActivity?, it: SimpleReturn ->

                    if (it.status == "success") {
                        // Only a response whose status is exactly "success" goes on. The progress
                        // dialog flag is then cleared and the user info is asked to refresh.
                        MyApplication.instance().appViewModel().showProgressDialog.value = false
                        MyApplication.userViewModel().refreshUserInfo()
                        // With mode 1, the server is also asked to auto-buy this video. The local
                        // record with flag 1 is written only inside that call's callback.
                        if (autoPayMode == 1) {
                            (requireActivity() as VideoPlayerActivity)
                                    .api.autoBuyClip(video.video_id, autoPayMode) {
                                MyApplication.instance().autoPayDao().insert(AutoPayVideoChapter(video.video_id, 1))
                            }
                        }
                        dismiss()
                        if (autoPlay) {
                            videoBuyListener?.onBuySuccess()
                        }
                        // The !! throws unless position is non-null. fromBottomSheet is passed on
                        // unchanged.
                        videoPayedListener?.onPayed(position!!, fromBottomSheet)
                    }

                }
            }
        }
    }

    fun onVipClick(view: View) {
        if (!UserSession.isLoggedIn()) {
            requireActivity().startActivity(Intent(requireContext(), SignInActivity::class.java))
        } else {
            // Unlike the coin path, the sheet is not dismissed here, so onResume refreshes the
            // balance when the sheet comes back to the foreground.
            VipActivity.launch(context, video.video_id, video.id, 1, video.get_is_vip())
        }
    }

    fun onPrevVideoClick(view: View) {
        dismiss()
        // Nothing is picked when position is null or autoPlay is false. Otherwise, for example
        // from index 5, index 4 is requested with no second argument.
        position?.let {
            if (autoPlay) {
                videoPickedListener?.onPicked(position - 1, null)
            }
        }
    }

    /**
     * The two toggle buttons swap visibility, so exactly one is shown. The local record stores 1
     * when turned on and 0 when off.
     */
    fun onOpenAutoPayClick(view: View) {
        MyApplication.tracker().onEvent("自动购买勾选量")
        autoPayMode = 1
        (requireActivity() as VideoPlayerActivity)
                .api.autoBuyClip(video.video_id, autoPayMode) {
            MyApplication.instance().autoPayDao().insert(AutoPayVideoChapter(video.video_id, 1))
        }
        // onViewCreated wires autoPayOff to this method and autoPayOn to the close method, so the
        // clicked off-button hides and the on-button shows.
        view.visibility = View.GONE
        videoPayBinding.autoPayOn.visibility = View.VISIBLE
    }

    fun onCloseAutoPayClick(view: View) {
        autoPayMode = 2
        (requireActivity() as VideoPlayerActivity)
                .api.autoBuyClip(video.video_id, autoPayMode) {
            MyApplication.instance().autoPayDao().insert(AutoPayVideoChapter(video.video_id, 0))
        }
        view.visibility = View.GONE
        videoPayBinding.autoPayOff.visibility = View.VISIBLE
    }

    /**
     * Assigned in onCreateView. The click handlers and the later lifecycle methods read it, so
     * none of them may run before the view exists.
     */
    private lateinit var videoPayBinding: VideoPayBinding
    /**
     * Set in onViewCreated and again in onResume; onCoinPayClick reads its coins as the balance.
     */
    private lateinit var userInfo: UserInfo

    override fun onStart() {
        super.onStart()

        val layout: ConstraintLayout? = dialog?.window?.findViewById(R.id.videoPayLayout)
        val params = layout?.layoutParams
        // The layout height is three fifths of the full display height, for example 1440 px on a
        // 2400 px display. The peek height below is three quarters of it, 1800 px.
        params?.height = Resources.getSystem().displayMetrics.heightPixels * 3 / 5
        layout?.layoutParams = params

        // The !! throws if R.id.videoPayLayout is not found in the dialog window.
        val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior.from(layout!!)
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels * 3 / 4)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as VideoPlayerActivity

        val mmkv = MmkvHolder.instance()
        val autoPayOpenedKey = UserSession.keyPrefix() + "video_auto_pay_opened"
        // The stored per-user default sets the starting mode: true gives 1, and false or a missing
        // key gives 2.
        autoPayMode = if (mmkv.decodeBool(UserSession.keyPrefix() + "open_all_auto_pay"))
            1 else 2
        userInfo = UserSession.currentUser()

        mmkv.decodeBool(autoPayOpenedKey, false)
        // Tier 1 shows the VIP text, 2 shows the SVIP text, and any other value hides the VIP
        // entry.
        when (video.get_is_vip()) {
            1 -> {
                videoPayBinding.vipLayout.visibility = View.VISIBLE
                videoPayBinding.vipText.text = getString(R.string.buy_vip)
            }
            2 -> {
                videoPayBinding.vipLayout.visibility = View.VISIBLE
                videoPayBinding.vipText.text = getString(R.string.buy_svip)
            }
            else -> {
                videoPayBinding.vipLayout.visibility = View.GONE
            }
        }
        videoPayBinding.titleText.text = video.title

        videoPayBinding.balanceText.text = userInfo.coins
        videoPayBinding.priceText.text = "${video.coins}${getString(R.string.tv_coins)}"

        videoPayBinding.coinPayButton.setOnClickListener(this::onCoinPayClick)
        videoPayBinding.vipLayout.setOnClickListener(this::onVipClick)
        videoPayBinding.prevButton.setOnClickListener(this::onPrevVideoClick)
        videoPayBinding.autoPayOff.setOnClickListener(this::onOpenAutoPayClick)
        videoPayBinding.autoPayOn.setOnClickListener(this::onCloseAutoPayClick)
    }

    override fun onResume() {
        super.onResume()

        // Reloaded each time the sheet resumes, so the balance shown follows the current session
        // user.
        userInfo = UserSession.currentUser()
        videoPayBinding.titleText.text = video.title

        videoPayBinding.balanceText.text = userInfo.coins
        videoPayBinding.priceText.text = "${video.coins}${getString(R.string.tv_coins)}"
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        videoPayBinding = VideoPayBinding.inflate(inflater, container, false)
        return videoPayBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.VideoListBottomSheetDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

}
