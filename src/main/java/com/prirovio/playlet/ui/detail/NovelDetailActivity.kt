/*
 * Loads a book's page through several independent requests: detail, comment preview, chapters,
 * similar books and, when opened from auto-buy management, the last auto-bought chapter. info
 * holds the detail and gates the read, comment and shelf actions until it arrives. Shelf toggling
 * and batch purchase first require login and change local state only after a successful answer.
 * Tapping a similar book opens another instance of this page.
 */
package com.prirovio.playlet.ui.detail

import account.UserSession
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BookChapterAdapter
import app.api.PlayletApi
import app.api.PlayletRequestArgs
import app.api.request.NovelDetailRequester
import app.dialog.BatchPayDialog
import app.dialog.BatchPayListener
import base.BaseBindingAdapter
import callback.ResultCallback
import callback.ResultCallback2
import com.android.baselib.network.protocol.BaseListInfo
import com.prirovio.playlet.BR
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.entity.AutoPayLastChapterInfo
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.NovelDetailInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.entity.SimilarInfo
import com.prirovio.playlet.entity.SimpleReturn
import com.prirovio.playlet.ui.NovelBaseActivity
import com.prirovio.playlet.ui.comment.CommentActivity
import com.prirovio.playlet.ui.read.ReadActivity
import np.ActivityNovelDetailBinding
import rq.ImageLoader
import toast.ToastUtils

/**
 * A book's page: information, comment preview, catalogue and similar books; shelf and batch purchase.
 */
class NovelDetailActivity :
    NovelBaseActivity<NovelDetailRequester, ActivityNovelDetailBinding>(R.layout.activity_novel_detail) {

    /**
     * Filled from the "novel_id" extra; 0 when it is absent.
     */
    var bookId = 0
    /**
     * Null until the detail answer arrives; the handlers that use info do nothing before then.
     */
    var info: NovelDetailInfo? = null
    val chapterAdapter = BookChapterAdapter()
    val likeAdapter = BaseBindingAdapter<NovelInfo>(BR.item, R.layout.item_detail_like, ArrayList())

    override fun initView() {
        bookId = intent.getIntExtra("novel_id", 0)
        binding.rvChapter.layoutManager = LinearLayoutManager(this)
        binding.rvChapter.adapter = chapterAdapter
        // Similar books are laid out in three columns.
        binding.rvLike.layoutManager = GridLayoutManager(this, 3)
        binding.rvLike.adapter = likeAdapter
        // Opens a new detail page on top of this one for the tapped book.
        likeAdapter.setOnItemClickListener { _, item, _ -> start(this, item.book_id) }
    }

    override fun initClickListeners() {
        binding.tvShelf.setOnClickListener { toggleShelf() }
        binding.tvBatchPay.setOnClickListener { batchPay() }
        // is_vip 2 is passed on as 2 and any other value as 1; the shelf flag is passed as true
        // only when it is 1.
        binding.tvRead.setOnClickListener {
            info?.let { ReadActivity.start(this, bookId, it.chapter_id, it.name, it.is_bookshelf == 1, if (it.is_vip == 2) 2 else 1) }
        }
        binding.tvCommentCount.setOnClickListener { info?.let { CommentActivity.start(this, it) } }
        binding.tvAuthor.setOnClickListener {
            startActivity(Intent(this, AuthorActivity::class.java).putExtra("author_id", info?.author_id))
        }
    }

    override fun loadData() {
        // The requests are independent and may answer in any order; showInfo redraws the chapters,
        // so the chapter being read is marked whichever answer comes first.
        presenter.loadNovelInformation(bookId, ResultCallback { _, data -> showInfo(data) })
        presenter.loadComments(bookId, ResultCallback { _, data -> showComments(data) })
        loadChapters()
        presenter.request(
            api().novelGenreFinishedParts(args("App.NovelGenre.FinishedParts").build()),
            ResultCallback<NovelDetailActivity, SimilarInfo> { _, data -> likeAdapter.replaceItems(data.relevant_book) })
        // The last auto-bought chapter is fetched only when the "autopay_manager" extra is true.
        if (intent.getBooleanExtra("autopay_manager", false)) {
            presenter.loadPurchaseFinalSection(bookId, ResultCallback { _, data -> showAutoPay(data) })
        }
    }

    private fun api() = presenter.getApi(PlayletApi::class.java)

    /**
     * Every request built here carries this book's book_id.
     */
    private fun args(service: String) = PlayletRequestArgs.create(service).add("book_id", bookId.toString())

    private fun loadChapters() {
        presenter.request(
            api().novelPart(args("App.Novel.Part").build()),
            ResultCallback<NovelDetailActivity, BaseListInfo<BookChapter>> { _, data ->
                binding.tvChapterCount.text = getString(R.string.chapter_count, data.items.size)
                // The chapter count shown is the size of the returned list.
                chapterAdapter.replaceItems(data.items)
            })
    }

    private fun showInfo(data: NovelDetailInfo) {
        info = data
        setTitleText(data.name)
        ImageLoader.load(binding.ivCover, data.thumb)
        binding.tvName.text = data.name
        binding.tvAuthor.text = data.author
        // finish 2 shows as finished; any other value shows as still updating.
        val state = getString(if (data.finish == 2) R.string.finished else R.string.continue_to_be_updated)
        binding.tvInfo.text = "${data.category_title} · $state · ${data.score}"
        binding.tvDesc.text = data.desc
        // Marks the chapter being read and redraws, because the chapters may already be on screen.
        chapterAdapter.readChapterId = data.chapter_id
        chapterAdapter.notifyDataSetChanged()
        showShelf()
    }

    private fun showShelf() {
        // Only is_bookshelf 1 counts as on the shelf; a missing info counts as not.
        val inShelf = info?.is_bookshelf == 1
        binding.tvShelf.text = getString(if (inShelf) R.string.already_bookshelf else R.string.add_to_bookshelf)
    }

    private fun showComments(data: BaseListInfo<CommentInfo>) {
        binding.tvCommentCount.text = getString(R.string.detail_comments, data.count)
        // Cleared first, so a repeated load does not duplicate rows.
        binding.llComments.removeAllViews()
        for (comment in data.items) {
            binding.llComments.addView(TextView(this).apply {
                text = "${comment.user_name}: ${comment.content}"
                setPadding(0, 12, 0, 12)
            })
        }
    }

    private fun showAutoPay(data: AutoPayLastChapterInfo) {
        binding.tvAutopay.visibility = View.VISIBLE
        binding.tvAutopay.text = getString(R.string.autopay_last_chapter, data.chapter_num, data.coins)
    }

    /** Adds the book to the shelf, or takes it off when it is already there. */
    private fun toggleShelf() {
        // Does nothing before the detail has loaded.
        val book = info ?: return
        // A user who is not logged in is sent to login instead.
        if (!isLoggedIn()) return toLogin()
        val done = ResultCallback<NovelDetailActivity, SimpleReturn> { _, data ->
            if (data.status == "success") {
                // The local flag is flipped and the shelf refresh is signalled only on success;
                // the server message is shown either way.
                book.is_bookshelf = if (book.is_bookshelf == 1) 0 else 1
                MyApplication.instance.appViewModel.isRefreashBookShelf.value = true
                showShelf()
            }
            ToastUtils.show(data.desc)
        }
        if (book.is_bookshelf == 1) {
            // Removal sends this single id as book_ids.
            val data = PlayletRequestArgs.create("App.Novel.RemoveLibrary").add("book_ids", bookId.toString()).build()
            presenter.request(api().unSubscribeNovel(data), done)
        } else {
            // Adding the book also sends the current chapter from the detail.
            presenter.addToLibrary(bookId, book.chapter_id, done)
        }
    }

    /** Buys the next locked chapters with coins: the dialog asks how many, at the unit price. */
    private fun batchPay() {
        if (!isLoggedIn()) return toLogin()
        // The server reports how many chapters can be bought and at what unit price.
        presenter.loadPurchasableSections(bookId, ResultCallback2 { num ->
            if (num.can_buy_num == 0) {
                // With nothing to buy, a message is shown instead of the dialog.
                ToastUtils.show(getString(R.string.no_can_buy_num))
            } else {
                BatchPayDialog.show(this, 1, num.can_buy_num, num.unit_price, BatchPayListener { count -> buyChapters(count) })
            }
        })
    }

    private fun buyChapters(count: Int) {
        // The count picked in the dialog is sent as num; picking 5 sends "5".
        val data = args("App.NovelSection.MultiplePurchase").add("chapter_id", "0").add("num", count.toString()).build()
        presenter.request(api().novelSectionMultiplePurchase(data), ResultCallback<NovelDetailActivity, SimpleReturn> { _, reply ->
            ToastUtils.show(reply.desc)
            // On success, the stored account takes the coin balance from the reply, and the
            // chapters are reloaded to redraw them after the purchase.
            if (reply.status == "success") {
                UserSession.saveUserInfo(UserSession.getUserInfo().apply { coins = reply.coins })
                loadChapters()
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java call NovelDetailActivity.start directly.
         */
        @JvmStatic
        fun start(context: Context, bookId: Int) {
            context.startActivity(Intent(context, NovelDetailActivity::class.java).putExtra("novel_id", bookId))
        }
    }
}
