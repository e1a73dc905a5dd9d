/*
 * Shows one book for reading, page by page and chapter by chapter, and puts a pay layer over
 * chapters the user cannot yet read. initView reads the intent extras and builds the page loader
 * from the page view. loadData then opens the requested chapter, and initListeners connects the
 * loader's callbacks to the seek bar, the menus, per-user MMKV progress keys and the pay flow.
 * Each chapter change updates chapterId and currentChapter, then runs onChapterChanged, which
 * refreshes the bookmark state and decides whether to hide the pay layer, buy automatically, show
 * the coin-lack dialog or show the pay layer. Before the user leaves for recharge or VIP,
 * payPending is set; the userInfo observer consumes it when the account data changes and then
 * clears it.
 */
package com.prirovio.playlet.ui.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ListPopupWindow
import android.widget.SeekBar
import android.widget.TextView

import util.ViewUtils

import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.entity.AutoPayChapter
import com.prirovio.playlet.entity.BuyPercent
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.fragment.paihang.ReadChapterFragment
import com.prirovio.playlet.ui.JinBiActivity
import com.prirovio.playlet.ui.NovelBaseActivity
import com.prirovio.playlet.ui.ReadEndActivity
import com.prirovio.playlet.ui.VipActivity
import com.prirovio.playlet.ui.comment.CommentActivity
import com.prirovio.playlet.ui.comment.ReportActivity
import com.prirovio.playlet.ui.detail.NovelDetailActivity
import com.prirovio.playlet.ui.view.read.PageView

import adapter.ReadMenuAdapter

import presenter.ReadPresenter

import app.dialog.BatchDownloadDialog
import app.dialog.BatchPaySaleDialog
import dialog.CoinLackDialog
import dialog.OnDialogClickListener
import app.dialog.ReadCloseDialog

import account.FeatureSwitch
import account.UserSession

import storage.MmkvHolder

import callback.ResultCallback
import callback.ResultCallback2

import brightness.BrightnessUtils

import base.BaseBindingAdapter

import reader.NetPageLoader
import reader.PageLoader
import reader.ReadSettingDialog
import reader.ReadSettingManager
import reader.ScreenUtils

import np.ActivityReadBinding

import toast.ToastUtils

import utils.SystemBarUtils
import utils.ThemeUtils

class ReadActivity :
    NovelBaseActivity<ReadPresenter<ReadActivity>, ActivityReadBinding>(R.layout.activity_read) {

    /**
     * Read from the intent; the start helper never sets this extra. When true, the pay layer's
     * back button opens the novel detail screen before finishing.
     */
    var goFromBookshelf = false
    /**
     * Chapter being read. It starts from the intent extra, and onChapterChange overwrites it. A
     * value of 0 makes loadData finish the screen.
     */
    var chapterId = 0
    /**
     * Falls back to 1 when the intent has no novel_id.
     */
    var bookId = 1
    /**
     * 1 labels the open button for VIP and 2 for SVIP; any other value keeps the layout's text.
     * The value is also forwarded to VipActivity.
     */
    var vipType = 1
    /**
     * Auto-page speed. The plus and minus buttons keep it within 15..30, and reset returns it to
     * 20.
     */
    var autoPageSpeed = 20

    /**
     * 1 means auto-pay is on and 2 means off. initAutoPayMode sets it from a stored per-user flag,
     * and the auto-pay toggles change it.
     */
    var autoPayMode = 2
    /**
     * Set just before the user is sent to recharge or VIP. The userInfo observer only acts while
     * this is true, then clears it.
     */
    var payPending = false
    /**
     * Mirrors the bookmark flag of the current chapter. When true, addBookmark returns at once.
     */
    var bookmarked = false
    /**
     * Price of the locked chapter, stored by checkChapterPay and compared with the coin balance
     * when the subscribe button is tapped.
     */
    var chapterCoins = 0
    /**
     * Filled from getBuyNum. If both this and canBuyNum are still 0 when user info changes, the
     * observer fetches them again.
     */
    var unitPrice = 0
    var canBuyNum = 0
    /**
     * 1 means the whole book is free. onChapterChange copies this onto every chapter, and
     * isBookFree reports it to the loader.
     */
    var isFree = 0

    /**
     * Overwritten in initView from is_bookshelf, which defaults to false. While false, back shows
     * the exit dialog, which offers to add the book.
     */
    var inBookshelf = true
    var lastTime = 0L
    /**
     * Makes showReadEnd open the end screen at most once while the activity is resumed. onResume
     * clears it so the end screen can open again.
     */
    var readEndShown = false

    /**
     * Set in initView. Together with endTime it gives the reading time reported in onDestroy.
     */
    var startTime = 0L
    var endTime = 0L

    /**
     * Text views gathered by collectTextViews and recolored by applyReadTheme. Views in
     * excludedIds are left out because applyReadTheme colors them itself.
     */
    val textViews = mutableListOf<TextView>()
    /**
     * View ids that collectTextViews skips, together with everything inside them.
     */
    var excludedIds: MutableList<Int> = ArrayList()

    /**
     * Built in initView from the page view and set to null in onDestroy, so every use goes through
     * a safe call.
     */
    var pageController: PageLoader? = null

    /**
     * Replaced with a new dialog each time the settings button is tapped. An initial instance is
     * created in initView.
     */
    var settingsDialog: ReadSettingDialog? = null

    /**
     * Acquired in onResume and released in onPause, so the screen stays on only while the reader
     * is in the foreground.
     */
    var wakeLock: PowerManager.WakeLock? = null
    var popupWindow: ListPopupWindow? = null
    var menuAdapter: ReadMenuAdapter? = null

    /**
     * The four slide animations are loaded together in initAnimations. A null slideTopIn therefore
     * means none are loaded yet.
     */
    private var slideTopIn: Animation? = null
    private var slideTopOut: Animation? = null
    private var slideBottomIn: Animation? = null
    private var slideBottomOut: Animation? = null
    /**
     * Chooses which bottom panel toggleMenu shows and hides: the auto-pager panel when true, the
     * normal bottom menu when false.
     */
    var isAutoPagerMenu = false

    /**
     * Created on first use with the chapterId at that moment. applyReadTheme also touches it,
     * which creates it early. showChapterFragment pushes the current bookId and chapterId again
     * before each show.
     */
    val chapterFragment by lazy {
        ReadChapterFragment.newInstance(chapterId, chapterClickListener)
    }

    /**
     * Last chapter reported by onChapterChange. addBookmark does nothing while it is null.
     */
    var currentChapter: BookChapter? = null

    /**
     * Handed to the chapter fragment. Position -1 is treated as a bookmark-state refresh; any
     * other position jumps to the tapped chapter.
     */
    val chapterClickListener =
        object : BaseBindingAdapter.OnItemClickListener<BookChapter> {
            override fun onItemClick(view: View, data: BookChapter, position: Int) {
                // For -1 the loader looks up the chapter by id. Its bookmark state is applied only
                // when that chapter is the one on screen.
                if (position == -1) {
                    pageController?.let {
                        if (it is NetPageLoader) {
                            it.findChapter(data.id)?.let { chapter ->
                                if (currentChapter == chapter) {
                                    updateBookmarkState(chapter)
                                }
                            }
                        }
                    }
                } else {
                    // Jumps with the chapter's saved progress, then pops the fragment that
                    // showChapterFragment put on the back stack.
                    jumpToChapter(data.id, data.progress)
                    supportFragmentManager.popBackStack()
                }
            }
        }

    /**
     * Given to every settings dialog as the handler for starting auto paging.
     */
    val autoPageClickListener =
        View.OnClickListener {
            // Marks the auto-pager panel as the bottom menu that toggleMenu shows next.
            isAutoPagerMenu = true
            settingsDialog?.dismiss()
            // Starts at the current speed, so a speed changed earlier with the plus and minus
            // buttons carries over.
            pageController?.startAutoPage(autoPageSpeed)
        }

    /**
     * Uses the bookId, chapterId and pageController that initView sets up. It opens the chapter,
     * loads price and free status, and listens for batch purchases.
     */
    override fun loadData() {
        // A chapterId of 0 means the intent carried no chapter. The screen closes and shows the
        // ids in a toast.
        if (chapterId == 0) {
            finish()
            ToastUtils.show(" error  bookId $bookId chapterId $chapterId")
            return
        }

        // Resumes saved progress only when the saved chapter is the one being opened. For example,
        // if chapter 42 was saved with progress 60, opening 42 passes 60 and opening 43 passes 0.
        // When mmkv() yields null the offset is 0.
        val localChapterProgress =
            mmkv()?.let { mmv ->
                val savedChapterId =
                    mmv.getInt(UserSession.userPrefix() + bookId + " chapterId", 0)

                if (chapterId == savedChapterId) {
                    mmv.getInt(
                        UserSession.userPrefix() + bookId + " chapterReadProgress",
                        0
                    )
                } else {
                    0
                }
            } ?: 0

        jumpToChapter(chapterId, localChapterProgress)

        // Caches how many chapters can be bought and the unit price, for the userInfo observer's
        // check.
        presenter().getBuyNum(
            bookId,
            ResultCallback2 {
                canBuyNum = it.can_buy_num
                unitPrice = it.unit_price
            }
        )

        // The free flag arrives asynchronously; chapters reported before it arrives are checked
        // with isFree still 0.
        presenter().getBookIsFree(
            bookId,
            ResultCallback { _, data ->
                isFree = data.is_free
            }
        )

        // A batch purchase made elsewhere sets this flag to true. The book is then reloaded and
        // the flag is posted back to false, so the refresh happens once per purchase.
        MyApplication.instance().appViewModel().isBatchPay.observe(this@ReadActivity) {
            if (it == true) {
                Log.e("xxxx", "pay batch")
                refreshAfterBuy()
                MyApplication.instance().appViewModel().isBatchPay.postValue(false)
            }
        }
    }

    override fun initView() {
        startTime = System.currentTimeMillis()

        // Bookshelf state and entry point come from extras that default to false.
        inBookshelf = intent.getBooleanExtra("is_bookshelf", false)
        goFromBookshelf = intent.getBooleanExtra("is_go_from_bookshelf", false)
        Log.d("test", "1=" + inBookshelf + ", 2=" + goFromBookshelf)

        bookId = intent.getIntExtra("novel_id", 1)
        vipType = intent.getIntExtra("vip_type", 1)
        val bookName = intent.getStringExtra("BOOK_NAME")
        chapterId = intent.getIntExtra("chapter_id", 0)

        // Must run before any applyReadTheme call, since that call recolors only the views
        // collected here.
        collectExcludedIds()

        // The guide overlay appears only on a user's first read. The flag is written false right
        // away, so it never appears a second time.
        mmkv()?.let {
            if (it.getBoolean(UserSession.userPrefix() + "is_first_read", true)) {
                mBinding.readGuide.visibility = View.VISIBLE
            }
            it.putBoolean(UserSession.userPrefix() + "is_first_read", false)
        }

        if (bookName != null) {
            mBinding.bookName.text = bookName
        }

        when (vipType) {
            1 -> mBinding.openVip.text = getString(R.string.open_vip_btn)
            2 -> mBinding.openVip.text = getString(R.string.open_svip_btn)
        }

        // The loader is told whether to use traditional text, as decided by isTraditional.
        pageController = mBinding.pageView.getPageLoader(isTraditional())
        // The initial settings dialog, so one exists and can be checked by back handling before
        // the settings button is ever tapped.
        settingsDialog = ReadSettingDialog(this, pageController, autoPageClickListener)

        // Battery changes update the level drawn by the loader, and minute ticks update its clock.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_TIME_TICK)
        registerReceiver(batteryReceiver, filter)

        // Either follows the system brightness or applies the brightness stored in the reading
        // settings.
        if (ReadSettingManager.getInstance().isAutoBrightness()) {
            BrightnessUtils.setDefaultBrightness(this)
        } else {
            BrightnessUtils.setBrightness(this, ReadSettingManager.getInstance().getBrightness())
        }

        // A dim screen lock, acquired and released in onResume and onPause.
        wakeLock =
            (getSystemService(POWER_SERVICE) as PowerManager)
                .newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "ireader:keep bright"
                )

        // Sets default spacing from the status and navigation bar sizes. On API 28+ the insets
        // listener below later replaces the bottom part.
        applyPadding()
        initPopupMenu()

        // Posted so it runs after the page view is attached. It hides the system bars and closes
        // the top menu if the layout left it visible.
        mBinding.pageView.post { closeMenuIfOpen() }

        // On API 28+ content is drawn into the cutout area. The cutout's safe top inset then moves
        // the loader's text down, and the bottom system inset becomes the menus' bottom margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

            window.attributes = attrs

            mBinding.pageView.setOnApplyWindowInsetsListener { _, insets ->
                insets.displayCutout?.let {
                    pageController?.topInset = it.safeInsetTop
                    mBinding.pageView.invalidate()
                }

                applyBottomInset(insets.systemWindowInsetBottom)

                // Consumed insets are not applied again by the page view's children.
                insets.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Property initialized when the activity is constructed, so it exists before initView
     * registers it. A missing level extra reads as 0.
     */
    private val batteryReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                    pageController?.updateBattery(
                        intent.getIntExtra("level", 0)
                    )
                } else if (intent.action == Intent.ACTION_TIME_TICK) {
                    pageController?.updateTime()
                }
            }
        }

    /**
     * Opens the end-of-book screen with the current book and chapter. readEndShown keeps repeated
     * book-end callbacks from stacking several screens.
     */
    fun showReadEnd() {
        if (readEndShown) return

        readEndShown = true

        startActivity(
            Intent(this, ReadEndActivity::class.java).apply {
                putExtra("novel_id", bookId)
                putExtra("chapter_id", chapterId)
            }
        )
    }

    /**
     * Always hides the system bars first. It then closes the top menu or, failing that, a showing
     * settings dialog. Returns true only when something was closed, so callers can treat that tap
     * as handled.
     */
    fun closeMenuIfOpen(): Boolean {
        hideSystemOverlays()
        if (mBinding.readTopMenu.visibility == View.VISIBLE) {
            toggleMenu(true)
            return true
        }

        settingsDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                return true
            }
        }

        return false
    }

    /**
     * Loads the four animations once. The slide-out ones are shortened to 200 ms, so menus close
     * faster than they open.
     */
    fun initAnimations() {
        if (slideTopIn != null) return

        slideTopIn =
            AnimationUtils.loadAnimation(this, R.anim.slide_top_in)

        slideTopOut =
            AnimationUtils.loadAnimation(this, R.anim.slide_top_out)

        slideBottomIn =
            AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)

        slideBottomOut =
            AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)

        slideTopOut?.duration = 200
        slideBottomOut?.duration = 200
    }

    /**
     * Fills menuItems and builds the overflow popup. Item positions depend on the download switch:
     * hidden gives 0 bookmark and 1 report; shown gives 0 download, 1 bookmark and 2 report. It
     * appends to menuItems, so it is meant to run once.
     */
    fun initPopupMenu() {
        val isHideDownload = FeatureSwitch.isDownloadHidden()

        if (isHideDownload) {
            menuItems.add(resources.getString(R.string.add_bookmark))
            menuItems.add(resources.getString(R.string.report))
        } else {
            menuItems.add(resources.getString(R.string.download_novel))
            menuItems.add(resources.getString(R.string.add_bookmark))
            menuItems.add(resources.getString(R.string.report))
        }

        // If activity() yields null, popupWindow stays null and every popup call below does
        // nothing.
        popupWindow = activity()?.let { ListPopupWindow(it) }

        popupWindow?.setBackgroundDrawable(null)
        // The popup is 154 dp wide, and the -95 dp offset moves it left of the anchor view.
        popupWindow?.width = ViewUtils.dp2px(activity(), 154f)
        popupWindow?.horizontalOffset = ViewUtils.dp2px(activity(), -95f)

        menuAdapter = ReadMenuAdapter(this, menuItems, isHideDownload)

        popupWindow?.setAdapter(menuAdapter)
        popupWindow?.anchorView = mBinding.popupAnchor
        popupWindow?.isModal = true

        // The click handler maps positions using the same download switch value that built the
        // list, so indexes and items stay in step.
        popupWindow?.setOnItemClickListener { _, _, pos, _ ->
            if (isHideDownload) {
                when (pos) {
                    0 -> addBookmark()
                    1 ->
                        ReportActivity.start(
                            this,
                            chapterId,
                            reportType = 3, identifyType = 1
                        )
                }
            } else {
                when (pos) {
                    0 -> {
                        MyApplication.analytics().logEvent("下载点击量")
                        // Download needs a logged-in user. Guests are sent to login instead.
                        if (UserSession.isLogin()) {
                            presenter().getBuyNum(
                                bookId,
                                ResultCallback2 {
                                    // With nothing left to buy, only a toast is shown.
                                    if (it.can_buy_num == 0) {
                                        ToastUtils.show(getString(R.string.no_can_buy_num))
                                        return@ResultCallback2
                                    }
                                    val percentBeans =
                                        ArrayList<BuyPercent>()

                                    // Each discount tier from the server becomes one option
                                    // carrying the shared unit price and buyable count, plus its
                                    // own coin cost.
                                    for (p in it.buy_percent) {
                                        percentBeans.add(
                                            BuyPercent(
                                                p.chapter_num,
                                                p.percent,
                                                it.unit_price,
                                                it.can_buy_num
                                            ).apply { coins = p.coins }
                                        )
                                    }
                                    // The download list gets one extra entry, all the chapters left, after
                                    // the tiers. The batch pay list below does not.
                                    percentBeans.add(BuyPercent().apply { coins = it.coins })

                                    // The dialog gets the tiers and the current chapter as its
                                    // starting point.
                                    BatchDownloadDialog.show(
                                        this,
                                        percentBeans,
                                        bookId,
                                        this@ReadActivity.chapterId
                                    )
                                }
                            )
                        } else {
                            toLogin()
                        }
                    }

                    1 -> addBookmark()
                    2 ->
                        ReportActivity.start(
                            this,
                            chapterId,
                            reportType = 3, identifyType = 1
                        )
                }
            }
            // Runs after every item, so the popup closes whatever was chosen.
            popupWindow?.dismiss()
        }
    }

    /**
     * Wires every control and observer. The page-change listener is attached to pageController
     * here, so initView must already have built it.
     */
    override fun initListeners() {
        bindMenuButtons()
        mBinding.readComment.setOnClickListener {
            presenter().getNovelDetail(
                bookId,
                ResultCallback { _, novelDetailInfo ->
                    CommentActivity.start(
                        this,
                        novelDetailInfo
                    )
                }
            )
        }
        // Runs when the app's user info changes, for example after returning from recharge or VIP.
        // It first loads the price if it was never loaded. Then, only when payPending is set, it
        // re-evaluates the locked chapter.
        MyApplication.instance().appViewModel().userInfo.observe(this@ReadActivity) {
            if (
                canBuyNum == 0 &&
                unitPrice == 0
            ) {

                presenter().getBuyNum(
                    bookId,
                    ResultCallback2 {
                        canBuyNum = it.can_buy_num
                        unitPrice = it.unit_price
                    }
                )
            }
            if (payPending) {
                CoinLackDialog.dismiss()
                val info = UserSession.userInfo()

                // 更新余额显示
                mBinding.payBalance.text = getString(R.string.pay_balance) + info.getCoins() + getString(R.string.read_pay_content_three)

                // With VIP the layer is hidden. The loader is reset and the chapter reloaded from
                // the start, so content that was locked is fetched again.
                if (info.isVip() || info.isSVip()) {
                    // VIP 用户隐藏支付层并重新跳转到当前章节
                    mBinding.payLayout.visibility = View.GONE
                    pageController?.reset()
                    jumpToChapter(chapterId, 0)
                } else if (MyApplication.instance().autoPayDao()
                        .findId(bookId)
                        .isAuto() == 1
                ) {
                    // 自动购买时直接购买当前章节
                    mBinding.payLayout.visibility = View.GONE
                    buyChapter()
                } else {
                    // 非自动购买时显示支付层
                    mBinding.payLayout.visibility = View.VISIBLE
                }

                // Cleared after one pass, so later user-info updates do not repeat the purchase
                // flow.
                payPending = false
            }
        }

        mBinding.readGuide.setOnClickListener { it.visibility = View.GONE }

        mBinding.payBack.setOnClickListener {
            if (goFromBookshelf) {
                NovelDetailActivity.start(this, bookId)
            }

            finish()
        }

        mBinding.readMore.setOnClickListener {
            popupWindow?.show()
        }

        // Toggles bookshelf membership. Both branches post a shelf refresh and update the button,
        // but only after the remove or add call reports success.
        mBinding.readBookshelf.setOnClickListener {
            MyApplication
                .analytics()
                .logEvent(
                    "小说阅读页加入书架点击量"
                )
            if (inBookshelf) {
                MyApplication.instance().bookshelfHelper().removeBook(
                    this@ReadActivity,
                    bookId.toString()
                ) {
                    inBookshelf = false
                    MyApplication.instance().appViewModel().isRefreashBookShelf.postValue(true)
                    updateBookshelfButton()
                }
            } else {
                presenter().addBookshelf(
                    bookId,
                    this@ReadActivity.chapterId,
                    ResultCallback { _, simpleReturn ->
                        inBookshelf = true
                        MyApplication.instance().appViewModel().isRefreashBookShelf.postValue(true)
                        updateBookshelfButton()
                        ToastUtils.show(
                            getString(R.string.add_bookshelf_s)
                        )
                    }
                )
            }
        }

        // Loader callbacks drive the seek bar, saved progress, the pay check and theme refresh.
        pageController?.setOnPageChangeListener(
            object : PageLoader.OnPageChangeListener {
                override fun onPageCountChange(
                    total: Int
                ) {
                    // One seek step per page. For example, 12 pages give 0..11; 0 or 1 page gives
                    // 0.
                    mBinding.readSeekBar.max =
                        (total - 1).coerceAtLeast(
                            0
                        )
                    mBinding.readSeekBar.progress = 0

                    // Seeking is disabled while the chapter is loading or failed, because there
                    // are no pages to move to.
                    if (pageController?.getPageStatus() == PageLoader.STATUS_LOADING ||
                        pageController?.getPageStatus() == PageLoader.STATUS_ERROR
                    ) {
                        mBinding.readSeekBar.isEnabled = false
                    } else {
                        mBinding.readSeekBar.isEnabled = true
                    }

                    // A new page count means a freshly loaded chapter, so the saved progress for
                    // this book restarts at 0.
                    mmkv()?.putInt(
                        UserSession.userPrefix() + bookId + " chapterId",
                        this@ReadActivity.chapterId
                    )
                    mmkv()?.putInt(
                        UserSession.userPrefix() + bookId + " chapterReadProgress",
                        0
                    )
                }

                override fun onPageChange(
                    index: Int
                ) {
                    mmkv()?.putInt(
                        UserSession.userPrefix() + bookId + " chapterId",
                        this@ReadActivity.chapterId
                    )
                    // Stored as a percentage of the seek range: page 5 of max 10 gives 50. A max
                    // of 0 stores 0 and avoids dividing by zero.
                    val progress = if (mBinding.readSeekBar.max > 0) index * 100 / mBinding.readSeekBar.max else 0
                    mmkv()?.putInt(
                        UserSession.userPrefix() + bookId + " chapterReadProgress",
                        progress
                    )
                    // Posted so the seek bar moves after the current layout pass rather than in
                    // the middle of the loader's callback.
                    mBinding.readSeekBar.post {
                        mBinding.readSeekBar.progress = index
                    }
                }

                override fun onBookEnd() {
                    // Reuses the stop button's handler: it closes menus, clears isAutoPagerMenu
                    // and stops auto paging before the end screen opens.
                    mBinding.stopAutoPager.performClick()
                    showReadEnd()
                }

                override fun onChapterChange(
                    chapter: BookChapter
                ) {
                    // The book-wide free flag is copied onto the chapter before isCanRead is
                    // asked.
                    chapter.isFree = (isFree == 1)

                    if (chapter.isCanRead()) {
                        // A read is reported only for readable chapters. The id comes from the
                        // stored sysId, defaulting to 0.
                        presenter()
                            .reportChapterRead(
                                MmkvHolder
                                    .getInstance()
                                    .getInt(
                                        "sysId",
                                        0
                                    )
                                    .toString(),
                                chapter.id
                            )
                    }
                    // The chapter and its id are stored before onChapterChanged, so buyChapter and
                    // the pay layer act on this chapter.
                    currentChapter = chapter
                    this@ReadActivity.chapterId =
                        chapter.id
                    Log.e(
                        logTag(),
                        "onChapterChange: $chapterId ${chapter.isCanRead()}"
                    )
                    onChapterChanged(
                        chapter
                    )
                }

                override fun isBookFree(): Boolean =
                    isFree == 1

                override fun onThemeRefresh() {
                    applyReadTheme()
                }
            }
        )

        // Only releasing the thumb moves the loader. Dragging does nothing until then, and
        // releasing on the current page causes no reload.
        mBinding.readSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(
                    seekBar: SeekBar?
                ) {

                }

                override fun onStopTrackingTouch(
                    seekBar: SeekBar?
                ) {
                    val progress =
                        mBinding.readSeekBar.progress

                    if (progress !=
                        pageController?.getPagePos()
                    ) {
                        pageController?.skipToPage(
                            progress
                        )
                    }
                }
            }
        )

        mBinding.pageView.setTouchListener(
            object : PageView.TouchListener {
                // A tap that only closed a menu or dialog gives the page view false.
                override fun onTouch(): Boolean =
                    !closeMenuIfOpen()

                override fun prePage() {
                }

                // A center tap opens the menus, or closes them and hides the bars if they are
                // open.
                override fun center() {
                    toggleMenu(true)
                }

                override fun cancel() {
                }

                override fun nextPage() {
                }
            }
        )

        // Closes the menus before the chapter list is pushed on top.
        mBinding.readCategory.setOnClickListener {
            toggleMenu(true)
            showChapterFragment()
        }

        mBinding.readPreChapter.setOnClickListener {
            pageController?.skipPreChapter()
        }

        mBinding.readNextChapter.setOnClickListener {
            pageController?.skipNextChapter()
        }

        // Flips the loader's night mode, then repaints all controls to match.
        mBinding.readNightMode.setOnClickListener {
            pageController?.setNightMode(
                pageController?.nightMode != true
            )
            applyReadTheme()
        }

        mBinding.readBack.setOnClickListener {
            onBackPressed()
        }

        // Called from the open top menu, so this closes it without hiding the bars. The bars are
        // hidden explicitly instead, and again when the new dialog is dismissed.
        mBinding.readSetting.setOnClickListener {
            toggleMenu(false)
            settingsDialog = ReadSettingDialog(this, pageController, autoPageClickListener)
            settingsDialog?.setOnDismissListener { hideSystemOverlays() }
            hideSystemOverlays()
            settingsDialog?.show()
        }
        // Only reaches the initial dialog built in initView. Later dialogs get their listener in
        // the click handler above.
        settingsDialog?.setOnDismissListener {
            hideSystemOverlays()
        }


        // A balance below the chapter price starts recharge and marks payPending; otherwise the
        // chapter is bought at once. For example, price 50 with 30 coins goes to recharge, while
        // 30 with 50 coins buys.
        mBinding.paySubscribe.setOnClickListener {
            val info = UserSession.userInfo()

            if (chapterCoins > info.getCoins().toInt()) {
                payPending = true
                JinBiActivity.start(activity(), bookId, chapterId)
                MyApplication
                    .analytics()
                    .reportEvent("充值弹窗充值按钮点击量")
            } else {
                buyChapter()
                MyApplication.analytics().reportEvent("确认订阅点击量")
            }
        }

        mBinding.openVip.setOnClickListener {
            MyApplication.analytics().reportEvent("vip弹窗-开通vip点击量")
            // payPending is set so the userInfo observer re-checks the chapter when the VIP status
            // changes.
            VipActivity.launch(this, bookId, chapterId, vipType = vipType)
            payPending = true
        }

        // Same tier list as the popup's download path, but without the extra entry for all
        // remaining chapters. It opens the batch pay dialog instead.
        mBinding.batchBuy.setOnClickListener {
            if (UserSession.isLogin()) {
                presenter().getBuyNum(
                    bookId,
                    ResultCallback2 {
                        if (it.can_buy_num == 0) {
                            ToastUtils.show(getString(R.string.no_can_buy_num))
                            return@ResultCallback2
                        }
                        val percentBeans =
                            ArrayList<BuyPercent>()

                        for (p in it.buy_percent) {
                            percentBeans.add(
                                BuyPercent(
                                    p.chapter_num,
                                    p.percent,
                                    it.unit_price,
                                    it.can_buy_num
                                ).apply { coins = p.coins }
                            )
                        }

                        BatchPaySaleDialog.show(
                            this,
                            percentBeans,
                            bookId,
                            this@ReadActivity.chapterId
                        )
                    }
                )
            } else {
                toLogin()
            }
        }

        // Turns auto-pay on. The server call is made, and only when it answers is the local record
        // saved as 1. The icons swap straight away.
        mBinding.autoPayUnchecked.setOnClickListener {
            MyApplication
                .analytics()
                .reportEvent("自动购买勾选量")
            autoPayMode = 1
            presenter().setAutoPay(
                bookId,
                autoPayMode,
                ResultCallback2 {
                    MyApplication.instance().autoPayDao().insert(
                        AutoPayChapter(bookId, 1)
                    )
                }
            )
            mBinding.autoPayChecked.visibility = View.VISIBLE
            mBinding.autoPayUnchecked.visibility = View.GONE
        }

        // Turns auto-pay off. The local record is saved as 0 once the server call answers.
        mBinding.autoPayChecked.setOnClickListener {
            autoPayMode = 2
            presenter().setAutoPay(
                bookId,
                autoPayMode,
                ResultCallback2 {
                    MyApplication.instance().autoPayDao().insert(
                        AutoPayChapter(bookId, 0)
                    )
                }
            )
            mBinding.autoPayChecked.visibility = View.GONE
            mBinding.autoPayUnchecked.visibility = View.VISIBLE
        }
    }

    /**
     * A stored book with a nonzero lang_type decides directly: 2 is traditional, anything else is
     * not. With no book or lang_type 0, the lang_type string resource decides, again with "2"
     * meaning traditional.
     */
    fun isTraditional(): Boolean {
        val book = MyApplication.instance().appViewModel().bookRepository.getBook(bookId)
        return if (book != null && book.lang_type != 0) {
            book.lang_type == 2
        } else {
            getString(R.string.lang_type) == "2"
        }
    }

    /**
     * With the top menu open, back closes it unless the exit-on-back setting is on. Otherwise an
     * open settings dialog is closed first. A book not on the shelf gets the exit dialog in place
     * of leaving.
     */
    override fun onBackPressed() {
        if (mBinding.readTopMenu.visibility ==
            View.VISIBLE
        ) {
            if (
                !ReadSettingManager.getInstance().isExitOnBack()
            ) {
                toggleMenu(true)
                return
            }

            if (!inBookshelf) {
                showExitDialog()
                return
            }
        } else if (settingsDialog!!.isShowing) {
            settingsDialog?.dismiss()
            return
        } else if (!inBookshelf) {
            showExitDialog()
            return
        }

        super.onBackPressed()
    }

    /**
     * The receiver registered in initView is removed and the book is closed. Reading time is then
     * reported using the last chapterId.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryReceiver)

        pageController?.closeBook()
        pageController = null

        reportReadingTime()
    }

    override fun onPause() {
        super.onPause()

        // Reading position is saved whenever the screen leaves the foreground, not only on
        // destroy.
        wakeLock?.release()
        pageController?.saveRecord()
    }

    override fun onResume() {
        super.onResume()

        wakeLock?.acquire()

        // Reapplies the theme, since night mode may have changed while another screen was on top.
        refreshMenuState()
        readEndShown = false
    }

    /**
     * Lists the pay layer's own labels and the guide, then collects every other text view under
     * the root layout.
     */
    fun collectExcludedIds() {
        excludedIds.add(mBinding.readGuide.id)

        excludedIds.add(mBinding.paySubscribe.id)
        excludedIds.add(mBinding.openVip.id)
        excludedIds.add(mBinding.batchBuy.id)

        excludedIds.add(mBinding.payBalance.id)
        excludedIds.add(mBinding.payTip.id)
        excludedIds.add(mBinding.payTitle.id)

        collectTextViews(
            mBinding.layout
        )
    }

    fun addBookmark() {
        // Returns early when the chapter is already bookmarked. The click is still logged when
        // currentChapter is null.
        if (bookmarked) return

        MyApplication.analytics().logEvent("添加书签点击量")

        if (currentChapter == null) return

        pageController?.let {
            // The loader's chapter id is compared with the current chapter's id when the result
            // arrives.
            val chapterId = it.getChapterId()

            presenter().addBookmark(
                chapterId,
                it.getReadPosition(),
                it.getTopText(),
                ResultCallback { _, result ->
                    Log.e(logTag(), "setListener: $result")

                    ToastUtils
                        .show(
                            getString(
                                R
                                    .string
                                    .bookmark_done
                            )
                        )

                    currentChapter?.let { ch ->
                        if (chapterId == ch.id) {
                            ch.set_is_bookmark(1)
                            updateBookmarkState(ch)
                        }
                    }
                }
            )
        }
    }

    /**
     * Refreshes the balance, reloads the current chapter from its start so purchased content
     * appears, and re-sends the auto-pay setting when it is on.
     */
    fun refreshAfterBuy() {
        MyApplication
            .userManager()
            .refreshUserInfo()

        pageController?.reset()
        jumpToChapter(chapterId, 0)

        if (autoPayMode == 1) {
            presenter().setAutoPay(
                bookId,
                autoPayMode,
                ResultCallback2 {
                    MyApplication.instance().autoPayDao().insert(
                        AutoPayChapter(bookId, 1)
                    )
                }
            )
        }
    }

    /**
     * The icon depends on both shelf state and night mode; the label depends only on shelf state.
     */
    fun updateBookshelfButton() {
        var text = getString(R.string.add_to_bookshelf)
        var dayIcon = resources.getDrawable(R.mipmap.icon_bookshelf_b)
        if (inBookshelf) {
            text = getString(R.string.already_bookshelf)
            dayIcon = resources.getDrawable(R.mipmap.icon_yzsj)
        }
        val drawable = if (pageController?.nightMode == true) {
            if (inBookshelf) {
                resources.getDrawable(R.mipmap.icon_yzsj_w)
            } else {
                resources.getDrawable(R.mipmap.icon_bookshelf_w)
            }
        } else {
            dayIcon
        }
        mBinding.readBookshelf.text = text
        mBinding.readBookshelf.setCompoundDrawablesWithIntrinsicBounds(
            null,
            drawable,
            null,
            null
        )
    }

    /**
     * Reads a stored per-user flag that turns auto-pay on for all books: present means mode 1,
     * otherwise 2.
     */
    override fun initAutoPayMode(
        bundle: Bundle?
    ) {
        if (MmkvHolder
                .getInstance()
                .getBoolean(
                    UserSession.userPrefix() + "open_all_auto_pay"
                )
        ) {
            autoPayMode = 1
        } else {
            autoPayMode = 2
        }
    }

    /**
     * Walks the view tree depth first. An excluded id skips that view and all its children; other
     * groups are walked into.
     */
    fun collectTextViews(
        group: ViewGroup
    ) {
        repeat(group.childCount) { i ->
            val child = group.getChildAt(i)

            if (excludedIds.contains(
                    child.id
                )
            )
                return@repeat

            if (child is TextView) {
                textViews.add(child)
            } else if (child is ViewGroup) {
                collectTextViews(child)
            }
        }
    }

    /**
     * The speed buttons step by 1 within 15..30. For example, plus at 30 or minus at 15 does
     * nothing, and the shown value changes only when the speed does.
     */
    fun bindMenuButtons() {
        mBinding.stopAutoPager.setOnClickListener {
            closeMenuIfOpen()
            isAutoPagerMenu = false
            pageController?.stopAutoPage()
        }

        mBinding.speedPlus.setOnClickListener {
            if (autoPageSpeed < 30) {
                // Pre-increment, so the label and the loader both get the new speed.
                mBinding.speedValue.text = (++autoPageSpeed).toString()
                pageController?.setAutoPageSpeed(
                    autoPageSpeed
                )
            }
        }

        mBinding.speedMinus.setOnClickListener {
            if (autoPageSpeed > 15) {
                mBinding.speedValue.text = (--autoPageSpeed).toString()
                pageController?.setAutoPageSpeed(
                    autoPageSpeed
                )
            }
        }

        mBinding.speedReset.setOnClickListener {
            autoPageSpeed = 20

            mBinding.speedValue.text =
                autoPageSpeed.toString()

            pageController?.setAutoPageSpeed(
                autoPageSpeed
            )
        }
    }

    /**
     * The inset is converted to dp and back to px, then applied as the bottom margin of both
     * bottom panels, so whichever is shown clears the navigation bar.
     */
    fun applyBottomInset(
        inset: Int
    ) {
        val adjusted =
            ScreenUtils.pxToDp(
                inset
            )

        mBinding.autoPagerMenu.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.bottomMargin = ViewUtils.toPx(adjusted)
            }
        }

        mBinding.readLlBottomMenu.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.bottomMargin = ViewUtils.toPx(adjusted)
            }
        }
    }

    /**
     * Top padding keeps the top menu below the status bar. The bottom margin starts from the
     * navigation bar height.
     */
    fun applyPadding() {
        mBinding.readTopMenu.setPadding(
            0,
            ScreenUtils.getStatusBarHeight(),
            0,
            0
        )

        applyBottomInset(
            ScreenUtils.getNavigationBarHeight()
        )
    }

    /**
     * Hides whichever menus are visible or shows the top menu plus one bottom panel. Visibility of
     * the top menu decides the direction. Opening always shows the system bars.
     */
    fun toggleMenu(
        animate: Boolean
    ) {
        // Loads the animations on first use; later calls return at once.
        initAnimations()
        if (mBinding.readTopMenu.visibility ==
            View.VISIBLE
        ) {
            mBinding.readTopMenu.startAnimation(slideTopOut)
            mBinding.readTopMenu.visibility = View.GONE
            if (isAutoPagerMenu) {
                mBinding.autoPagerMenu.visibility = View.GONE
                mBinding.autoPagerMenu
                    .startAnimation(
                        slideBottomOut
                    )
            } else {
                mBinding.readLlBottomMenu.visibility = View.GONE
                mBinding.readLlBottomMenu
                    .startAnimation(
                        slideBottomOut
                    )
            }

            // animate only decides whether system overlays are hidden on close. Opening always
            // calls showSystemBars.
            if (animate) {
                hideSystemOverlays()
            }
        } else {
            if (isAutoPagerMenu) {
                mBinding.autoPagerMenu.visibility = View.VISIBLE
                mBinding.autoPagerMenu
                    .startAnimation(
                        slideBottomIn
                    )
            } else {
                mBinding.readLlBottomMenu.visibility = View.VISIBLE
                mBinding.readLlBottomMenu
                    .startAnimation(
                        slideBottomIn
                    )
            }

            mBinding.readTopMenu.visibility = View.VISIBLE
            mBinding.readTopMenu.startAnimation(slideTopIn)

            showSystemBars()
        }
    }

    /**
     * Repaints the reading controls for the loader's night mode: the chapter list, collected text
     * views, popup adapter, seek bar, pay layer, speed panel and menu icons. Nothing changes while
     * pageController is null except the bookshelf button.
     */
    fun applyReadTheme() {
        pageController?.let {
            // Creates the lazy chapter fragment on first call so it already has the right mode
            // when shown.
            chapterFragment.setNightMode(it.nightMode)
            val color =
                if (it.nightMode) {
                    resources.getColor(
                        R.color.black_353535
                    )
                } else {
                    resources.getColor(R.color.c_5a5a5a)
                }

            textViews.forEach {
                it.setTextColor(
                    color
                )
            }

            menuAdapter?.setNightMode(
                it.nightMode
            )

            if (it.nightMode) {
                mBinding.readSeekBar
                    .progressDrawable =
                    resources.getDrawable(
                        R.drawable.seekbar_bg_dark
                    )

                mBinding.readSeekBar.thumb =
                    resources.getDrawable(
                        R
                            .drawable
                            .shape_oval_656565
                    )

                // Passes 1 for night and 0 for day to the shared theme helper.
                ThemeUtils.setThemeMode(1)

                mBinding.payBack.setImageResource(R.mipmap.popup_xq_yj)
                mBinding.payMore.setImageResource(
                    R.mipmap.popup_gd_yj
                )

                mBinding.payTitle.setTextColor(
                    resources.getColor(
                        R.color.c_5a5a5a
                    )
                )

                mBinding.payBalance.setTextColor(
                    resources.getColor(
                        R.color.c_5a5a5a
                    )
                )

                mBinding.payTip.setTextColor(
                    resources.getColor(
                        R.color.c_5a5a5a
                    )
                )

                mBinding.paySubscribe.setTextColor(
                    resources.getColor(
                        R.color.C_771D25
                    )
                )

                mBinding.openVip.setTextColor(
                    resources.getColor(
                        R.color.C_510B0B
                    )
                )

                mBinding.batchBuy.setTextColor(
                    resources.getColor(
                        R.color.C_510B0B
                    )
                )

                mBinding.paySubscribe.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_stroke_771d25_22
                )

                mBinding.openVip.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_771d25_22
                )

                mBinding.batchBuy.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_771d25_22
                )

                mBinding.autoPayUnchecked.setImageResource(
                    R.mipmap.novel_gb
                )

                mBinding.autoPayChecked.setImageResource(R.mipmap.novel_dk_h)

                mBinding.speedValue.setTextColor(
                    resources.getColor(
                        R.color.C_ababab
                    )
                )

                mBinding.speedMinus.setTextColor(
                    resources.getColor(
                        R.color.C_ababab
                    )
                )

                mBinding.speedPlus.setTextColor(
                    resources.getColor(
                        R.color.C_ababab
                    )
                )

                mBinding.speedMinus.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_424242_left_12
                )

                mBinding.speedPlus.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_424242_right_12
                )

                mBinding.speedValue.setBackgroundResource(
                    R.color.C_252525
                )

                mBinding.readBack.setImageResource(
                    R.mipmap.popup_fh
                )

                mBinding.autoPagerMenu.setBackgroundColor(
                    resources.getColor(
                        R.color.black
                    )
                )

                mBinding.readTopMenu.setBackgroundColor(
                    resources.getColor(
                        R.color.black
                    )
                )

                mBinding.readLlBottomMenu.setBackgroundColor(
                    resources.getColor(
                        R.color.black
                    )
                )

                mBinding.readNightMode.text = getString(R.string.bright)

                mBinding.readNightMode.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(
                        R.mipmap.icon_daytime_w
                    ),
                    null,
                    null
                )

                mBinding.readCategory.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(
                        R.mipmap.icon_catalogue_w
                    ),
                    null,
                    null
                )

                mBinding.readSetting
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(
                            R.mipmap.icon_set_w
                        ),
                        null,
                        null
                    )
            } else {
                mBinding.readSeekBar.progressDrawable =
                    resources.getDrawable(
                        R
                            .drawable
                            .seekbar_bg_bright
                    )

                mBinding.readSeekBar.thumb =
                    resources.getDrawable(
                        R
                            .drawable
                            .shape_oval_f7413c
                    )

                ThemeUtils.setThemeMode(
                    0
                )

                mBinding.payBack.setImageResource(
                    R.mipmap.popup_xq
                )

                mBinding.payMore.setImageResource(
                    R.mipmap.popup_gd
                )

                mBinding.payTitle.setTextColor(
                    resources.getColor(
                        R.color.C_1A1A1A
                    )
                )

                mBinding.payBalance.setTextColor(
                    resources.getColor(
                        R.color.C_1A1A1A
                    )
                )

                mBinding.payTip.setTextColor(
                    resources.getColor(
                        R.color.C_B3B3B3
                    )
                )

                mBinding.paySubscribe.setTextColor(
                    resources.getColor(
                        R.color.C_F52B3B
                    )
                )

                mBinding.openVip.setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )

                mBinding.batchBuy.setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )

                mBinding.paySubscribe.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_stroke_f52b3b_22
                )

                mBinding.openVip.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_f52b3b_22
                )

                mBinding.batchBuy.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_f52b3b_22
                )

                mBinding.autoPayUnchecked.setImageResource(
                    R.mipmap.novel_g
                )

                mBinding.autoPayChecked.setImageResource(
                    R.mipmap.novel_dk_l
                )

                mBinding.speedValue.setTextColor(
                    resources.getColor(
                        R.color.gray_9f9f9f
                    )
                )

                mBinding.speedMinus.setTextColor(
                    resources.getColor(
                        R.color.gray_9f9f9f
                    )
                )

                mBinding.speedPlus.setTextColor(
                    resources.getColor(
                        R.color.gray_9f9f9f
                    )
                )

                mBinding.speedMinus.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_ebebeb_left_12
                )

                mBinding.speedPlus.setBackgroundResource(
                    R
                        .drawable
                        .shape_rect_ebebeb_right_12
                )

                mBinding.speedValue.setBackgroundResource(
                    R.color.gray_f7f7f7
                )

                mBinding.readBack.setImageResource(
                    R.mipmap.icon_back
                )

                mBinding.autoPagerMenu.setBackgroundColor(
                    resources.getColor(
                        R.color.white
                    )
                )

                mBinding.readTopMenu.setBackgroundColor(
                    resources.getColor(
                        R.color.white
                    )
                )

                mBinding.readLlBottomMenu.setBackgroundColor(
                    resources.getColor(
                        R.color.white
                    )
                )

                mBinding.readNightMode.text = getString(R.string.dark)

                mBinding.readNightMode.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(
                        R
                            .mipmap
                            .icon_night_b
                    ),
                    null,
                    null
                )

                mBinding.readCategory.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(
                        R
                            .mipmap
                            .icon_catalogue_b
                    ),
                    null,
                    null
                )

                mBinding.readSetting
                    .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        resources.getDrawable(
                            R
                                .mipmap
                                .icon_set_b
                        ),
                        null,
                        null
                    )
            }
        }
        // Called in both modes because the bookshelf icon has night and day variants.
        updateBookshelfButton()
    }

    /**
     * Copies the chapter's bookmark flag into the popup adapter and the bookmarked field, which
     * addBookmark checks.
     */
    fun updateBookmarkState(chapter: BookChapter) {
        if (chapter.isAddBookmark) {
            menuAdapter?.setBookmarked(true)
            bookmarked = true
        } else {
            menuAdapter?.setBookmarked(false)
            bookmarked = false
        }
    }

    /**
     * For a locked chapter, auto paging stops and the balance and price are shown. Short on coins,
     * auto-pay shows the coin-lack dialog and manual pay shows the pay layer. With enough coins,
     * auto-pay buys at once and manual pay shows the layer. For example, price 50 and 30 coins
     * with auto-pay gives the dialog; price 20 with auto-pay buys. Readable chapters hide the
     * layer.
     */
    fun checkChapterPay(chapter: BookChapter) {
        if (!chapter.isCanRead()) {
            pageController?.stopAutoPage()

            val coins =
                UserSession
                    .userInfo()
                    .getCoins()
                    .toInt()

            val isAuto =
                MyApplication
                    .instance()
                    .autoPayDao()
                    .findId(bookId)
                    .isAuto()

            chapterCoins = chapter.coins

            mBinding.payBalance.text = getString(R.string.pay_balance) + coins + getString(R.string.read_pay_content_three)
            mBinding.paySubscribe.text = getString(R.string.pay_chapter) + chapterCoins + " " + getString(R.string.read_pay_content_three)

            if (chapterCoins > coins) {
                if (isAuto == 1) {
                    showNoCoinDialog()
                } else {
                    MyApplication
                        .analytics()
                        .reportEvent("充值弹窗曝光")

                    mBinding.payLayout
                        .visibility = View.VISIBLE
                }
            } else if (isAuto == 1) {
                if (chapterCoins > coins) {
                    showNoCoinDialog()
                } else {
                    buyChapter()
                }
            } else {
                mBinding.payLayout
                    .visibility = View.VISIBLE
            }
        } else {
            mBinding.payLayout
                .visibility = View.GONE
        }
    }

    /**
     * Bookmark state is refreshed before the pay check for every chapter change.
     */
    fun onChapterChanged(chapter: BookChapter) {
        updateBookmarkState(chapter)
        checkChapterPay(chapter)
    }

    /**
     * Only logged-in users are reported, in whole minutes. For example, 150000 ms gives 2, and
     * under 60000 ms nothing is sent. Start and end go out as epoch seconds.
     */
    fun reportReadingTime() {
        if (UserSession.isLogin()) {
            endTime = System.currentTimeMillis()

            val minutes =
                (endTime - startTime) / 1000 / 60

            if (minutes >= 1) {
                presenter().reportReadTime(
                    chapterId,
                    bookId,
                    minutes,
                    startTime / 1000,
                    endTime / 1000,
                    ResultCallback { _, _ -> }
                )
            }
        }
    }

    /**
     * Adds the chapter list over the reader with a back-stack entry, so back or popBackStack
     * removes it. The class's simple name is the tag.
     */
    fun showChapterFragment() {
        val tag = chapterFragment.javaClass.simpleName

        chapterFragment.setBookId(
            bookId
        )

        chapterFragment.setChapterId(
            chapterId
        )

        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragmeLayout,
                chapterFragment,
                tag
            )
            .addToBackStack(tag)
            .commit()
    }

    fun showSystemBars() {
        SystemBarUtils.showStatusBar(this)
        SystemBarUtils.showNavigationBar(this)
    }

    fun hideSystemOverlays() {
        SystemBarUtils.hideBars(this)
    }

    fun refreshMenuState() {
        applyReadTheme()
    }

    /**
     * Confirm marks payPending and opens recharge for this chapter. Cancel closes the reader,
     * since the locked chapter cannot be shown.
     */
    fun showNoCoinDialog() {
        CoinLackDialog.show(this, object : OnDialogClickListener {
            override fun onConfirm() {
                payPending = true
                MyApplication
                    .analytics()
                    .reportEvent("书币不足弹窗-去充值点击量")
                JinBiActivity.start(activity(), bookId, chapterId)
            }

            override fun onCancel() {
                finish()
            }
        })
    }

    /**
     * Type "0" leaves at once. Type "1" adds the book to the shelf and leaves only after the add
     * succeeds. Any other type keeps the reader open.
     */
    fun showExitDialog() {
        ReadCloseDialog.show(
            activity()
        ) { type ->
            if (type == "0") {
                finish()
            } else if (type == "1") {
                presenter()
                    .addBookshelf(
                        bookId,
                        this@ReadActivity.chapterId,
                        ResultCallback { _, simpleReturn ->
                            inBookshelf = true
                            MyApplication
                                .instance()
                                .appViewModel()
                                .isRefreashBookShelf
                                .postValue(true)
                            updateBookshelfButton()
                            ToastUtils.show(
                                getString(R.string.add_bookshelf_s)
                            )
                            finish()
                        }
                    )
            }
        }
    }

    /**
     * Buys the current chapterId. Only a "success" status reloads the chapter, but the server's
     * description is shown either way.
     */
    fun buyChapter() {
        presenter().buyChapter(
            chapterId,
            object : ResultCallback<ReadActivity, SimpleReturn> {
                override fun success(readActivity: ReadActivity?, simpleReturn: SimpleReturn) {
                    if (simpleReturn.status == "success") {
                        refreshAfterBuy()
                    }
                    ToastUtils.show(simpleReturn.desc)
                }
            }
        )
    }

    /**
     * Offset is passed straight to the loader; loadData supplies saved progress and other callers
     * pass 0 or a chapter's progress.
     */
    fun jumpToChapter(chapterId: Int, offset: Int) {
        pageController?.skipToChapter(chapterId, offset)
    }

    /**
     * Filled by initPopupMenu and shared with the popup adapter, which is built on this same list.
     */
    var menuItems = ArrayList<String>()

    companion object {
        // Builds the intent with the extra keys initView reads. It never sets
        // is_go_from_bookshelf, so screens opened this way have goFromBookshelf false.
        fun start(
            context: Context,
            novelId: Int,
            chapterId: Int,
            bookName: String = "",
            isBookshelf: Boolean = false,
            vipType: Int = 1
        ) {
            val intent = Intent(context, ReadActivity::class.java)
            intent.putExtra("chapter_id", chapterId)
            intent.putExtra("BOOK_NAME", bookName)
            intent.putExtra("novel_id", novelId)
            intent.putExtra("is_bookshelf", isBookshelf)
            intent.putExtra("vip_type", vipType)
            context.startActivity(intent)
        }
    }
}
