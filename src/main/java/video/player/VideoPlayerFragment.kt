/*
 * Hosts a pager of video chapters with an overlay for the title, back button, chapter label,
 * chapter picker sheet and the "zhuiju" toggle. onCreateView inflates the binding, and
 * onViewCreated then fills the overlay, builds the pager adapter with pick, pay and player-tap
 * listeners, jumps to chapterId and registers a page callback. That callback saves progress to
 * MMKV and reports view history through the host VideoPlayerActivity's presenter. The collected
 * flag is kept in MMKV under user id + "zhuiju" + videoId: onViewCreated, onResume and taps read
 * it, and the presenter result callbacks write it. Several handlers cast requireActivity() to
 * VideoPlayerActivity, so only that activity can host this fragment.
 */
package video.player

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapter.VideoChapterPagerAdapter
import app.dialog.WatchCloseDialog
import account.UserSession
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.db.entity.VideoChapter
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.SignInActivity
import com.prirovio.playlet.ui.VideoPlayerActivity
import com.tencent.mmkv.MMKV
import storage.MmkvHolder
import np.VideoPlayerBinding
import toast.ToastUtils

/**
 * 视频播放主页面Fragment
 * 该类负责管理视频播放页面的生命周期，包括初始化UI、处理用户交互（如返回、追剧、显示选集等）、
 * 以及管理视频播放状态和章节切换。它与VideoPlayerActivity协同工作，处理UI与业务逻辑的关联。
 *
 * @param videos 播放列表章节数据，存储了所有可播放的视频集
 * @param thumb 视频封面地址，传给播放器和选集界面
 * @param title 视频标题，显示在播放界面及选集列表中
 * @param videoId 视频ID，用于追剧、历史记录等接口的标识
 * @param chapterId 当前播放的章节ID，用于定位特定章节
 * @param isGoFromVideoShelf 标识是否从书架进入播放页
 * @param isGoFromDeepLink 标识是否从外部链接（深度链接）进入播放页
 */
class VideoPlayerFragment (
    var videos: ArrayList<VideoChapter> = ArrayList(),
    var thumb:String = "",
    var title:String = "",
    var videoId: Int = 0,
    var chapterId: Int = 0,
    var isGoFromVideoShelf: Boolean = false,
    var isGoFromDeepLink: Boolean = false
) : Fragment() {

    // 视频章节列表适配器，用于ViewPager2展示视频页面
    private lateinit var chapterAdapter: VideoChapterPagerAdapter

    private var isInitialized = false

    private var isPaused = false

    // 上次弹出对话框的时间戳（用于控制弹窗频率）
    private var lastDialogTime: Long = 0

    // 章节选择底部弹窗实例
    private var bottomSheet: ChapterBottomSheet? = null

    // 标记当前视频是否已追剧
    private var isCollected = false

    // 当前播放的章节序号（从1开始）
    private var chapterNum: Int = 0

    // 视图绑定对象，用于关联Fragment布局
    private lateinit var _viewBinding: VideoPlayerBinding

    // 当前用户信息（用于追剧、历史记录等用户相关操作）
    private lateinit var userInfo: UserInfo
    /**
     * 处理返回按钮点击事件
     * 未追剧时显示退出确认弹窗，已追剧时直接返回上一页面
     *
     * @param v 点击的返回按钮视图
     */
    private fun onBackClicked(v: View) {
        // isCollected mirrors the MMKV flag, which onViewCreated, onResume and player taps read,
        // so this branch follows the stored state.
        if (!isCollected) {
            showExitConfirm()
        } else {
            // Already collected: no dialog is shown and the host activity closes directly.
            requireActivity().finish()
        }
    }

    /**
     * 处理显示视频选集列表的点击事件
     * 创建并显示ChapterBottomSheet，包含视频选集选择和付费逻辑
     *
     * @param viewPager2 视频章节的ViewPager2实例，用于同步选集选择
     * @param v 点击的显示选集视图
     */
    private fun onShowVideosClicked(viewPager2: ViewPager2, v: View) {
        // 创建选集选择监听器（选集选择后跳转到指定位置）
        val onVideoPickedListener = object : VideoChapterPagerAdapter.OnVideoPickedListener {
            // A null position leaves the pager where it is, and chapIndex is not used. Passing
            // false to setCurrentItem jumps with no scroll animation.
            override fun onPicked(position: Int?, chapIndex: Int?) {
                position?.let { viewPager2.setCurrentItem(it, false) }
            }
        }

        // 创建付费成功监听器（付费后更新购买状态并跳转）
        val onVideoPayedListener = object: VideoChapterPagerAdapter.OnVideoPayedListener {
            override fun onPayed(position: Int, go: Boolean) {
                // Marks the paid chapter as bought in the shared list, then rebinds every adapter
                // page so it picks up the change. The sheet closes and the pager moves only when
                // go is true.
                videos[position].is_buy = 1
                chapterAdapter.notifyDataSetChanged()
                if (go) {
                    bottomSheet?.dismiss()
                    viewPager2.setCurrentItem(position, false)
                }
            }
        }

        // 初始化选集底部弹窗（传入视频信息和监听器）
        bottomSheet = ChapterBottomSheet(
            parentFragmentManager,
            videoId,
            title,
            thumb,
            videos,
            null,
            onVideoPickedListener,
            onVideoPayedListener
        )

        // 防抖处理：避免频繁弹出弹窗（2秒内不重复显示）
        if (!bottomSheet!!.isAdded && System.currentTimeMillis() - lastDialogTime > 2000) {
            // lastDialogTime starts at 0, so the first click always passes the check. With clicks
            // at t and t+1500 ms, the second is skipped because only 1500 ms have passed, not more
            // than 2000.
            lastDialogTime = System.currentTimeMillis()
            bottomSheet!!.show(parentFragmentManager, null)
        }
    }

    /**
     * 处理追剧按钮点击事件
     * 已登录用户可切换追剧/取消追剧状态，未登录用户跳转至登录页
     *
     * @param v 点击的追剧按钮视图
     */
    private fun onCollectClicked(v: View) {
        // Logged-out users are sent to SignInActivity. onResume reads the flag again after that
        // screen closes.
        if (UserSession.AccountHolder.isLoggedIn()) {
            // 显示加载动画
            MyApplication.instance.appViewModel.showProgressDialog.value = true

            // The progress dialog shown above stays up until onCancelCollectResult or
            // onCollectResult turns it off.
            if (isCollected) {
                // 取消追剧逻辑
                (requireActivity() as VideoPlayerActivity).presenter.removeFromLibrary(videoId.toString(), ::onCancelCollectResult)
            } else {
                // 追剧逻辑
                (requireActivity() as VideoPlayerActivity).presenter.addToLibrary(videoId, notify = ::onCollectResult)
            }
        } else {
            // 未登录，跳转至登录页
            startActivity(Intent(requireActivity(), SignInActivity::class.java))
        }
    }

    /**
     * 取消追剧结果回调
     * 更新UI状态并提示用户操作结果
     *
     * @param body 接口返回的简单结果对象
     */
    private fun onCancelCollectResult(body: SimpleReturn) {
        // 关闭加载动画
        MyApplication.instance.appViewModel.showProgressDialog.value = false
        // 更新UI为未追剧状态
        _viewBinding.tvZhuiju.text = getString(R.string.zhuiju)
        // The result body is not read: the button, the stored flag and isCollected all switch to
        // not collected.
        _viewBinding.ivZhuiju.setImageResource(R.drawable.icon_zhuiju_unsel)
        // 更新本地存储的追剧状态
        MmkvHolder.mmkv().encode(userInfo.id.toString() + "zhuiju" + videoId, false)
        // The key format matches every other read and write of the flag. User 12 and video 345
        // give "12zhuiju345".
        isCollected = false
        // 提示用户
        Toast.makeText(requireContext(), "取消追劇", Toast.LENGTH_LONG).show()
    }

    /**
     * 追剧操作结果回调
     * 更新UI状态并提示用户操作结果（成功/失败）
     *
     * @param vpa 视频播放Activity实例
     * @param body 接口返回的简单结果对象
     */
    private fun onCollectResult(vpa: VideoPlayerActivity, body: SimpleReturn) {
        // Only the exact status string "success" counts as success, and any other value takes the
        // failure branch.
        val success = (body.status == "success")
        if (success) {
            // 成功状态处理
            MyApplication.instance.appViewModel.showProgressDialog.value = false
            Toast.makeText(requireContext(), "追劇成功", Toast.LENGTH_LONG).show()
            // 更新本地存储的追剧状态
            MmkvHolder.mmkv().encode(userInfo.id.toString() + "zhuiju" + videoId, true)
            // The flag is written to MMKV before isCollected changes, so the next read in onResume
            // or a player tap agrees with it.
            isCollected = true
            // 更新UI为已追剧状态
            _viewBinding.ivZhuiju.setImageResource(R.drawable.icon_zhuiju_sel)
            _viewBinding.tvZhuiju.text = getString(R.string.zhuiju_true)
        } else {
            // 失败状态处理
            MyApplication.instance.appViewModel.showProgressDialog.value = false
            // On failure the button is reset to not collected, whatever it showed before, and
            // body.desc is added to the toast text.
            _viewBinding.ivZhuiju.setImageResource(R.drawable.icon_zhuiju_unsel)
            _viewBinding.tvZhuiju.text = getString(R.string.zhuiju)
            // 提示失败原因
            Toast.makeText(requireContext(), "追劇失敗" + body.desc, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 处理退出确认弹窗的用户选择
     * 根据选择执行退出、加入书架或跳转登录等操作
     *
     * @param result 用户选择结果：
     *               "0" - 直接退出
     *               "1" - 加入书架（未登录用户跳转登录页）
     *               其他 - 不做处理
     */
    private fun onExitChoice(result: String) {
        // Only "0" and "1" are handled, and any other value leaves the dialog's choice with no
        // effect.
        when (result) {
            "0" -> {
                // 直接退出当前Activity
                requireActivity().finish()
            }

            "1" -> {
                // 加入书架逻辑
                if (UserSession.AccountHolder.isLoggedIn()) {
                    // 已登录，调用加入书架接口
                    (requireActivity() as VideoPlayerActivity).presenter.addToLibrary(
                        videoId,
                        chapterId,
                        ::onAddBookshelfResult
                    )
                } else {
                    // 未登录，跳转至登录页
                    requireActivity().startActivity(Intent(requireActivity(), SignInActivity::class.java))
                }
            }
        }
    }

    /**
     * 加入书架结果回调
     * 处理成功后的状态更新和提示
     *
     * @param vpa 视频播放Activity实例
     * @param resp 接口返回的简单结果对象
     */
    private fun onAddBookshelfResult(vpa: VideoPlayerActivity, resp: SimpleReturn) {
        // The activity closes only on success. On any other status it stays open and no message is
        // shown.
        if (resp.status == "success") {
            // 更新本地存储的追剧状态
            MmkvHolder.mmkv().encode(userInfo.id.toString() + "zhuiju" + videoId, true)
            // 提示加入书架成功
            ToastUtils.show(getString(R.string.add_bookshelf_s))
            // 退出当前Activity
            requireActivity().finish()
        }
    }

    /**
     * 隐藏导航布局
     * 隐藏导航栏和追剧按钮
     *
     * @param view 当前Fragment的根视图
     * @param isCollect 标记是否已追剧
     */
    fun hideNavLayouts(view: View, isCollect: Boolean) {
        // INVISIBLE keeps both layouts' space in the ConstraintLayout, so nothing around them
        // moves when they hide.
        view.findViewById<ConstraintLayout>(R.id.playerNavLayout).visibility = View.INVISIBLE
        view.findViewById<ConstraintLayout>(R.id.layout_zhuiju).visibility = View.INVISIBLE
    }

    /**
     * 页面恢复时的回调
     * 恢复追剧状态，刷新数据
     */
    override fun onResume() {
        // Runs again each time the fragment comes back to the front, so a login or flag change
        // made on another screen reaches userInfo and isCollected. The button's look catches up
        // the next time updateCollectState runs.
        super.onResume()
        // 重新获取用户信息
        userInfo = UserSession.AccountHolder.getUserInfo()
        // 从本地存储读取最新的追剧状态
        isCollected = MmkvHolder.mmkv().decodeBool(userInfo.id.toString() + "zhuiju" + videoId, false)
    }

    /**
     * 视图创建完成后的回调
     * 初始化视图组件、绑定数据、设置监听器，是页面初始化的核心方法
     *
     * @param view 当前Fragment的根视图
     * @param savedInstanceState 保存的实例状态（用于恢复数据）
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so _viewBinding is already set for updateCollectState below.
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图组件
        val videoPlayerViewPager2 = view.findViewById<ViewPager2>(R.id.video_player_viewpager2)
        // userInfo must be set here, before any listener or page callback builds an MMKV key from
        // userInfo.id.
        userInfo = UserSession.AccountHolder.getUserInfo()
        // 从本地存储读取追剧状态
        isCollected = MmkvHolder.mmkv().decodeBool(userInfo.id.toString() + "zhuiju" + videoId, false)
        // 设置视频标题
        view.findViewById<TextView>(R.id.tvTitle).text = title
        // 设置返回按钮点击事件
        view.findViewById<ConstraintLayout>(R.id.videoBackLayout).setOnClickListener { onBackClicked(it) }
        // 初始化追剧按钮状态
        updateCollectState(view, isCollected)
        // 延迟隐藏UI
        Handler(Looper.getMainLooper()).postDelayed({
            // Two seconds after the view is created, the overlay that updateCollectState just made
            // visible is hidden again.
            hideNavLayouts(view, isCollected)
        }, 2000)

        // 设置显示选集按钮点击事件
        view.findViewById<ConstraintLayout>(R.id.showVideosLayout).setOnClickListener { onShowVideosClicked(videoPlayerViewPager2, it) }
        // 创建选集选择监听器
        val onVideoPickedListener = object : VideoChapterPagerAdapter.OnVideoPickedListener {
            override fun onPicked(position: Int?, chapIndex: Int?) {
                position?.let { videoPlayerViewPager2.setCurrentItem(it, false) }
            }
        }
        // 创建付费监听器（付费后更新UI状态）
        val onVideoPayedListener = object: VideoChapterPagerAdapter.OnVideoPayedListener {
            override fun onPayed(position: Int, go: Boolean) {
                // Unlike the sheet's pay listener, this one never moves the pager. After marking
                // the chapter bought, it toggles the overlay the same way a player tap does.
                videos[position].is_buy = 1
                chapterAdapter.notifyDataSetChanged()
                // 刷新收藏状态并控制UI显示
                isCollected = MmkvHolder.mmkv().decodeBool(userInfo.id.toString() + "zhuiju" + videoId, false)
                val playerNavLayout: View = view.findViewById(R.id.playerNavLayout)
                // Visibility decides the toggle. A visible overlay hides at once, and a hidden one
                // is shown and then hidden again 2000 ms later.
                val isShow = playerNavLayout.visibility == View.VISIBLE

                if (isShow) {
                    // 隐藏导航布局
                    view.findViewById<ConstraintLayout>(R.id.playerNavLayout).visibility =
                        View.INVISIBLE
                    view.findViewById<ConstraintLayout>(R.id.layout_zhuiju).visibility =
                        View.INVISIBLE
                } else {
                    // 显示导航布局并延迟隐藏
                    updateCollectState(view, isCollected)
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideNavLayouts(view, isCollected)
                    }, 2000)
                }
            }
        }
        // 创建播放器点击监听器（切换UI显示）
        val onPlayerViewClickListener = object : VideoChapterPagerAdapter.OnPlayerViewClickListener {
            // Reads the flag again on every tap, so the shown button matches what the collect
            // callbacks last stored.
            override fun onClick() {
                // 刷新收藏状态并控制UI显示
                isCollected = MmkvHolder.mmkv().decodeBool(userInfo.id.toString() + "zhuiju" + videoId, false)
                val playerNavLayout: View = view.findViewById(R.id.playerNavLayout)
                val isShow = playerNavLayout.visibility == View.VISIBLE

                if (isShow) {
                    // 隐藏导航布局
                    view.findViewById<ConstraintLayout>(R.id.playerNavLayout).visibility =
                        View.INVISIBLE
                    view.findViewById<ConstraintLayout>(R.id.layout_zhuiju).visibility =
                        View.INVISIBLE
                } else {
                    // 显示导航布局并延迟隐藏
                    updateCollectState(view, isCollected)
                    // Each time the overlay is shown, its own hide is scheduled 2000 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideNavLayouts(view, isCollected)
                    }, 2000)
                }
            }
        }
        // 初始化适配器并设置给ViewPager2
        chapterAdapter = VideoChapterPagerAdapter(
            this,
            videoId,
            title,
            thumb,
            videos,
            onVideoPickedListener,
            onVideoPayedListener,
            onPlayerViewClickListener,
            videoPlayerViewPager2
        )
        // chapterAdapter is assigned before any pay listener can call notifyDataSetChanged on it.
        videoPlayerViewPager2.adapter = chapterAdapter

        // 初始化选集列表： 根据chapterId定位到指定章节
        if (chapterId != 0) {
            // Only the first chapter whose id equals chapterId is used; a chapterId not in the list
            // falls back to the first chapter. The label shows the 1-based number, so index 4 shows
            // the num string, then 5, then the ji string.
            var idx = -1
            videos.forEachIndexed { ind, ch ->
                if (ch.id == chapterId && idx == -1) {
                    idx = ind
                }
            }
            if (idx == -1) idx = 0
            // The page-change callback is registered only after this jump, so the jump does not
            // trigger it. The label is therefore set by hand here, and nothing is saved until the
            // next page change.
            videoPlayerViewPager2.setCurrentItem(idx, false)
            view.findViewById<TextView>(R.id.tv_num2).text = (getString(R.string.num) + (idx+1) + getString(
                                                                                                        R.string.ji))
        }

        // ViewPager2页面切换监听（更新选集序号、记录历史记录）
        videoPlayerViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Fires for each new page. Position 0 labels the num string, then 1, then the ji
                // string, and stores chapterNum 1.
                super.onPageSelected(position)
                // 更新当前选集序号显示
                view.findViewById<TextView>(R.id.tv_num2).text = (getString(R.string.num) + (position+1) + getString(R.string.ji))
                // 记录当前播放的章节序号
                chapterNum = position+1
                // Key is user id followed by videoId and "chapterNum". User 12 and video 345 give
                // "12345chapterNum".
                MmkvHolder.mmkv().encode(
                    userInfo.id.toString() + videoId.toString() + "chapterNum",
                    chapterNum
                )
                // 记录历史观看章节
                val systemId = MmkvHolder.mmkv().decodeInt("sysId", 0)
                (requireActivity() as VideoPlayerActivity).presenter.recordViewHistoryBySysId(
                    systemId.toString(), videos.get(position).id
                )
                // 登录用户记录最后观看的视频ID和章节ID
                if (userInfo.isLogin) {
                    // The last-read keys are written only for logged-in users: a false
                    // "last_read_book" flag, then the video and chapter ids of the selected page.
                    MmkvHolder.mmkv().encode(
                        userInfo.id.toString() + "last_read_book",
                        false
                    )
                    MmkvHolder.mmkv().encode(
                        userInfo.id.toString() + "last_read_id",
                        videos.get(position).video_id
                    )
                    MmkvHolder.mmkv().encode(
                        userInfo.id.toString() + "last_read_chapter_id",
                        videos.get(position).id
                    )
                }

                // 记录该视频当前的章节ID
                val mmkv = MMKV.defaultMMKV()
                if (mmkv != null) {
                    // Note the space in " chapterId": user 12 and video 345 give "12345
                    // chapterId". This write uses MMKV.defaultMMKV() and is skipped when that
                    // returns null.
                    mmkv.encode(
                        userInfo.id.toString() + videos.get(position).video_id + " chapterId",
                        videos.get(position).id
                    )
                }

                // 临时禁用滑动，1秒后恢复
                videoPlayerViewPager2.isUserInputEnabled = false
                // Swiping is off for 1000 ms after each page change, so the user cannot flick past
                // several chapters at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    videoPlayerViewPager2.isUserInputEnabled = true
                }, 1000)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })

        // 设置追剧按钮点击事件
        view.findViewById<ConstraintLayout>(R.id.layout_zhuiju).setOnClickListener { onCollectClicked(it) }
    }

    /**
     * 更新追剧按钮状态
     * 显示导航布局，并根据是否追剧更新图标和文本
     *
     * @param view 当前Fragment的根视图
     * @param isCollect 标记是否已追剧
     */
    fun updateCollectState(view: View, isCollect: Boolean) {
        // Both layouts are made visible before the icon and text are set. So every call also shows
        // the overlay, and callers schedule the hide afterwards.
        _viewBinding.playerNavLayout.isVisible = true
        _viewBinding.layoutZhuiju.isVisible = true
        if (isCollect) {
            // 已追剧状态
            _viewBinding.ivZhuiju.setImageResource(R.drawable.icon_zhuiju_sel)
            _viewBinding.tvZhuiju.text = getString(R.string.zhuiju_true)
        } else {
            // 未追剧状态
            _viewBinding.ivZhuiju.setImageResource(R.drawable.icon_zhuiju_unsel)
            _viewBinding.tvZhuiju.text = getString(R.string.zhuiju)
        }
    }

    /**
     * 创建视图的回调
     * 初始化视图绑定对象
     *
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的实例状态
     * @return 创建的视图根节点
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the root is returned here and the fragment manager adds
        // it to the container.
        _viewBinding = VideoPlayerBinding.inflate(inflater, container, false)
        return _viewBinding.root
    }

    /**
     * 显示退出确认弹窗
     * 提供"直接退出"和"加入书架"两个选项
     */
    private fun showExitConfirm() {
        // The dialog hands its choice string to onExitChoice, where "0" closes the activity and
        // "1" adds the video to the library.
        WatchCloseDialog.show(requireContext()) { choice ->
            onExitChoice(choice)
        }
    }

}
