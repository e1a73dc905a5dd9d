/*
 * Hosts the short-video player by chaining requests through callbacks. It reads the video and
 * chapter from the launching intent, loads the video detail, then loads the chapter list, and only
 * then places a VideoPlayerFragment built from the gathered chapters, thumbnail, title and flags.
 * The fragment therefore exists only after both replies arrive, and an empty chapter list closes
 * the screen with a toast instead. While the screen is resumed, a keep-screen-on flag and a dim
 * wake lock keep the display lit. On destroy, a logged-in user's watch time of at least one whole
 * minute is reported. Launcher.start writes the intent extras that readIntentArgs reads back.
 */
package com.prirovio.playlet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.UserInfo
import com.prirovio.playlet.db.entity.VideoChapter
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.entity.VideoDetailInfo
import com.tencent.mmkv.MMKV
import storage.MmkvHolder
import account.UserSession
import np.ActivityVideoPlayerBinding
import video.player.VideoPlayerFragment
import app.api.request.VideoApi

class VideoPlayerActivity :
    NovelBaseActivity<VideoApi, ActivityVideoPlayerBinding>(R.layout.activity_video_player) {
    /**
     * Zero is the default when the extra is absent; Launcher.start refuses to open the screen with
     * zero.
     */
    private var videoId = 0
    /**
     * Starting chapter: the intent value, replaced by a stored non-zero value unless the screen
     * came from a deep link.
     */
    private var chapterId = 0
    private var isGoFromVideoShelf = false
    private var isGoFromDeepLink = false
    /**
     * Wall-clock milliseconds set in initViews and onDestroy; their difference is the reported
     * watch time.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Created in initViews, acquired on every resume and released on every pause, so it is held
     * only while the screen is in front.
     */
    var wakeLock: PowerManager.WakeLock? = null
    private lateinit var userInfo: UserInfo

    /**
     * A recreated player (rotation, process death) restores no fragment of the last one: those were
     * built with constructor values the system cannot rebuild. The new chapter reply builds it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(null)

    /**
     * Fills the fields from the intent and then starts the detail request. loadDetail reads
     * videoId, so it must stay after the video_id read.
     */
    override fun readIntentArgs() {
        userInfo = UserSession.userInfo
        videoId = intent.getIntExtra("video_id", 0)
        thumb = intent.getStringExtra("thumb") + ""
        isGoFromVideoShelf = intent.getBooleanExtra("is_go_from_videoshelf", false)
        isGoFromDeepLink = intent.getBooleanExtra("is_go_from_deeplink", false)
        chapterId = intent.getIntExtra("chapter_id", 0)
        // A deep link names its own chapter, so the stored position is skipped there. The stored
        // key joins the user id, the video id and " chapterId"; a stored 0 counts as none and
        // keeps the intent value.
        if (!isGoFromDeepLink) {
            val chapterIdValue: Int? =
                MMKV.defaultMMKV()?.getInt(UserSession.userId + videoId + " chapterId", 0)
            if (chapterIdValue != null && chapterIdValue != 0) chapterId = chapterIdValue
        }
        MmkvHolder.mmkv.decodeBool(UserSession.userId + "open_all_auto_pay")
        title = intent.getStringExtra("title") + ""
        loadDetail()
    }

    override fun initViews() {
        // Watch time is counted from view setup, not from when playback starts.
        startTime = System.currentTimeMillis()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // newWakeLock only creates the lock; onResume acquires it.
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK,
            "exoplayer:keep bright"
        )
        binding.backButton.setOnClickListener { onBackClicked() }
    }

    override fun observeViewModel() {
        MyApplication.getInstance().viewModel.networkError.observe(this) { error ->
            onNetworkErrorChanged(
                error
            )
        }
        MyApplication.getInstance().viewModel.showProgressDialog.observe(this) { show ->
            onProgressDialogChanged(
                show
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (UserSession.isLoggedIn) {
            endTime = System.currentTimeMillis()
            // Whole minutes by integer division: 150,000 ms gives 2, while 59,999 ms gives 0, and
            // then nothing is sent. Start and end go out as epoch seconds.
            val duration = (endTime - startTime) / 1000 / 60
            if (duration >= 1) {
                val start = startTime / 1000
                val end = endTime / 1000
                api.reportWatchDuration(
                    chapterId,
                    videoId,
                    duration,
                    start,
                    end
                ) { _, simpleReturn: SimpleReturn ->
                    this.onSimpleReturn(
                        simpleReturn
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (wakeLock != null) {
            wakeLock!!.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // The lock is taken on each resume to match the release in onPause.
        if (wakeLock != null) {
            wakeLock!!.acquire()
        }
        // Reapplied on every resume, so the bars are hidden again whenever the user returns to the
        // screen.
        hideSystemUi()
    }

    private fun loadDetail() {
        api.loadVideoInformation(videoId) { _, detailInfo: VideoDetailInfo -> onVideoDetail(detailInfo) }
    }

    private val chapters = ArrayList<VideoChapter>()
    private var thumb: String = ""
    private var title: String = ""
    /**
     * Detail values replace the thumb and title taken from the intent. For logged-in users, the
     * shelf state is stored under a per-user, per-video key. The chapter request is then made.
     */
    private fun onVideoDetail(detailInfo: VideoDetailInfo) {
        thumb = detailInfo.thumb
        title = detailInfo.name
        if (detailInfo.is_videoshelf() == 1) {
            if (userInfo.isLogin) MmkvHolder.mmkv.encode(
                "${userInfo.getId()}zhuiju$videoId",
                true
            )
        } else {
            if (userInfo.isLogin) MmkvHolder.mmkv.encode(
                "${userInfo.getId()}zhuiju$videoId",
                false
            )
        }
        // The last argument, 50, is the same bound that onChapterListLoaded compares with total.
        api.loadEpisodes(videoId, 1, 1, 50) { _, info: BaseListInfo<VideoChapter>? ->
            this.onChapterListLoaded(
                info as BaseListInfo<VideoChapter>
            )
        }
    }

    private fun onChapterListLoaded(info: BaseListInfo<VideoChapter>) {
        // When total is above 50, this page is dropped and the list is requested again with total
        // as the last argument; e.g. total 80 leads to a second request with 80, handled by
        // onAllChaptersLoaded. Otherwise this page is used as is.
        if (info.total > 50) api.loadEpisodes(
            videoId,
            1,
            1,
            info.total
        ) { _, chapterListInfo: BaseListInfo<VideoChapter>? -> onAllChaptersLoaded(chapterListInfo as BaseListInfo<VideoChapter>) }
        else {
            // With no chapters there is nothing to play, so the screen closes without placing a
            // fragment.
            if (info.items == null || info.items.isEmpty()) {
                Toast.makeText(this, "无资源", Toast.LENGTH_LONG).show()
                finish()
                return
            }
            for (chapter in info.items) {
                chapters.add(chapter)
            }
            // The loading view and the activity's own back button are hidden once the fragment
            // fills the container.
            binding.loadingView.visibility = View.INVISIBLE
            binding.backButton.visibility = View.INVISIBLE
            val ft = supportFragmentManager.beginTransaction()
            ft.setReorderingAllowed(true)
            ft.replace(
                R.id.fragment_container_view,
                VideoPlayerFragment(
                    chapters,
                    thumb,
                    title,
                    videoId,
                    chapterId,
                    isGoFromVideoShelf,
                    isGoFromDeepLink
                )
            )
            ft.commit()
        }
    }

    /**
     * Does the same placement as the short-list branch of onChapterListLoaded, but for the full
     * list fetched with total as its size.
     */
    private fun onAllChaptersLoaded(info: BaseListInfo<VideoChapter>) {
        if (info.items == null || info.items.isEmpty()) {
            Toast.makeText(this, "无资源", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        for (chapter in info.items) {
            chapters.add(chapter)
        }
        binding.loadingView.visibility = View.INVISIBLE
        binding.backButton.visibility = View.INVISIBLE
        val ft = supportFragmentManager.beginTransaction()
        ft.setReorderingAllowed(true)
        ft.replace(
            R.id.fragment_container_view,
            VideoPlayerFragment(
                chapters,
                thumb,
                title,
                videoId,
                chapterId,
                isGoFromVideoShelf,
                isGoFromDeepLink
            )
        )
        ft.commit()
    }

    // 隐藏导航栏
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    /**
     * A network error only hides the progress dialog; the screen stays open.
     */
    private fun onNetworkErrorChanged(error: Boolean) {
        if (error) {
            hideProgressDialog()
        }
    }

    private fun onProgressDialogChanged(show: Boolean) {
        if (show) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    private fun onSimpleReturn(simpleReturn: SimpleReturn) {}
    private fun onBackClicked() {
        finish()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    // 缓存
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Each id is looked up once and cached on a hit. A miss is not cached, so a view that appears
     * later can still be found.
     */
    override fun findCachedView(viewRid: Int): View? {
        val view = viewCache[viewRid]
        if (view != null) {
            return view
        }
        val newView = findViewById<View>(viewRid)
        return if (newView != null) {
            viewCache[viewRid] = newView
            newView
        } else {
            null
        }
    }

    override fun initState(savedInstanceState: Bundle?) {}

    companion object Launcher {
        fun start(
            context: Context?,
            videoId: Int,
            thumb: String?,
            id: Int?,
            title: String?,
            isGoFromDeepLink: Boolean = false,
            isGoFromVideoShelf: Boolean = false
        ) {
            // A null context or video id 0 ends the call silently, with no screen started.
            if (context == null) return
            if (videoId == 0)
                return
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // These keys must match the ones read in readIntentArgs.
            intent.putExtra("video_id", videoId)
            intent.putExtra("thumb", thumb)
            intent.putExtra("chapter_id", id)
            intent.putExtra("title", title)
            intent.putExtra("is_go_from_deeplink", isGoFromDeepLink)
            intent.putExtra("is_go_from_videoshelf", isGoFromVideoShelf)
            context.startActivity(intent)
        }
    }
}
