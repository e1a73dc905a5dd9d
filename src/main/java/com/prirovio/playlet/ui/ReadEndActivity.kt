/*
 * Builds a novel's end page with a status line, urge and bookshelf buttons, a comment preview and
 * a grid of related books. initView copies novel_id and chapter_id from the intent, then wires a
 * one-column comment list and a three-column related list. Both presenter requests in initData
 * read novelId, which stays 0 until initView copies the extra. The similar-info callback sets the
 * status texts, urge visibility, bookshelf state and related items. The comments callback switches
 * between the empty and the filled comment sections. Comment actions fetch novel details before
 * opening CommentActivity.
 */
package com.prirovio.playlet.ui

import app.adapter.CommentDetailAdapter
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseBindingAdapter
import callback.ResultCallback
import com.prirovio.playlet.BR
import com.prirovio.playlet.MainActivity
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import np.ActivityReadEndBinding
import com.prirovio.playlet.entity.CommentInfo
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.fragment.home.XiaoShuoFragment
import com.prirovio.playlet.ui.comment.CommentActivity
import presenter.ReadEndPresenter
import toast.ToastUtils

class ReadEndActivity : NovelBaseActivity<ReadEndPresenter<ReadEndActivity>, ActivityReadEndBinding>(R.layout.activity_read_end) {
    /**
     * Both fall back to 0 when the intent lacks the matching extra.
     */
    var novelId: Int = 0
    var chapterId: Int = 0
    // 当前书名
    var bookName: String? = ""

    var novels: MutableList<NovelInfo> = arrayListOf()
    /**
     * Wraps the very list object held by novels; the cast holds because novels starts as
     * arrayListOf().
     */
    var relatedAdapter = BaseBindingAdapter<NovelInfo>(
        BR.item,
        R.layout.item_detail_like,
        novels as ArrayList<NovelInfo>
    )

    val commentAdapter = CommentDetailAdapter()

    override fun initView() {
        MyApplication.statistics().onEvent("小说尾页曝光量")
        initTitle("")
        novelId = intent.getIntExtra("novel_id", 0)
        chapterId = intent.getIntExtra("chapter_id", 0)

        // The local book repository is only read when lang_type equals "3", and bookName keeps its
        // empty string when no stored book matches novelId.
        if (getString(R.string.lang_type) == "3") {
            val book = MyApplication.instance().database().bookRepository.getBook(novelId)
            if (book != null) {
                bookName = book.name
            }
        }

        val topRight = findViewById<TextView>(R.id.itemTopRight)
        topRight.text = getString(R.string.to_library)
        // Returns to the main screen, selects tab 1 only if MainActivity.instance() is non-null,
        // then switches XiaoShuoFragment to tab 0.
        topRight.setOnClickListener {
            MyApplication.statistics().onEvent("小说尾页-去书城点击量")
            MyApplication.instance().backToMain()
            val mainActivity = MainActivity.instance()
            mainActivity?.selectTab(1) // 书城菜单索引
            val fragment = XiaoShuoFragment.instance()
            fragment.switchTab(0)
        }

        binding().commentRecycler.layoutManager = GridLayoutManager(this, 1)
        binding().commentRecycler.adapter = commentAdapter

        commentAdapter.hideActions = true
        // Any row tap opens the comments without the input, whichever comment was tapped.
        commentAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<CommentInfo> {
            override fun onItemClick(view: View, data: CommentInfo, position: Int) {
                openComments(showInput = false)
            }
        })

        binding().relatedRecycler.layoutManager = GridLayoutManager(this, 3)
        binding().relatedRecycler.adapter = relatedAdapter
    }

    override fun initListener() {
        binding().writeCommentButton.setOnClickListener {
            openComments()
        }

        binding().moreComments.setOnClickListener {
            openComments(showInput = false)
        }

        binding().urgeButton.setOnClickListener {
            MyApplication.statistics().onEvent("小说尾页-催更点击量")
            // Only disables the button and shows a toast; the presenter is not called, and the
            // button stays disabled just for this activity instance.
            binding().urgeButton.isEnabled = false
            ToastUtils.show(getString(R.string.efforts_are_being_made_to_update))
        }
        binding().bookshelfButton.setOnClickListener {
            // 添加到书架
            addToBookshelf()
        }

        // Screen width and half the height are computed only for the log line below.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val x = size.x
        val y = size.y / 2

        Log.i(logTag(),"x = $x,y = $y")

    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter().getSimilar(novelId, ResultCallback { _, similarInfo ->
            binding().setSimilarInfo(similarInfo)
            // With a null over_info, the status texts and both buttons keep their layout defaults.
            similarInfo.over_info?.apply {
                // finish == 2 shows the finished texts and hides urge; any other value shows urge
                // with the still-updating texts.
                if (finish == 2) {
                    binding().statusText.setText(R.string.finished)
                    binding().tipText.setText(R.string.the_next_one_is_even_better)
                    binding().urgeButton.visibility = View.GONE
                } else {
                    binding().urgeButton.visibility = View.VISIBLE
                    binding().statusText.setText(R.string.continue_to_be_updated)
                    binding().tipText.setText(R.string.add_to_bookshelf_and_get_updates_as_soon_as_possible)
                }
               // 刚打开页面时，显示的内容，根据bookshelf字段值决定：
                if (bookshelf == 1) {
                    // 已加入书架
                    binding().bookshelfButton.setText(R.string.already_bookshelf)
                    // Only bookshelf == 1 changes the button; other values leave it enabled for
                    // addToBookshelf.
                    binding().bookshelfButton.isEnabled = false
                }
            }

            // A null relevant_book leaves the related grid with whatever it already holds.
            similarInfo.relevant_book?.run {
                relatedAdapter.setItems(this)
            }
        })

        presenter().getComments(novelId, ResultCallback { _, data ->
            // 评论区域
            if (data.items.isNullOrEmpty()) {            // 没有评论
                // 评论为空
                binding().emptyCommentLayout.visibility = View.VISIBLE
                binding().commentLayout.visibility = View.GONE
                binding().moreComments.visibility = View.GONE
                binding().commentCount.visibility = View.GONE

            } else {
                // 有评论
                binding().commentLayout.visibility = View.VISIBLE
                binding().moreComments.visibility = View.VISIBLE
                binding().commentCount.visibility = View.VISIBLE

                binding().emptyCommentLayout.visibility = View.GONE

                // lang_type "2" shows the bare count and other values append 條, e.g. count 5 gives
                // "(5)" or "(5條)".
                if (getString(R.string.lang_type) == "2") {
                    binding().commentCount.text = "(" + data.count + ")"
                } else {
                    binding().commentCount.text = "(" + data.count + "條)"
                }

                commentAdapter.setItems(data.items)
            }
        })
    }

    /**
     * Fetches the novel details on each call and opens nothing if info is null; the write button
     * keeps the default true, while row taps and moreComments pass false.
     */
    fun openComments(showInput: Boolean = true) {
        presenter().getNovelDetail(novelId, ResultCallback { _, info ->
            if (info != null) {
               CommentActivity.start(this, info, showInput);
            }
        })
    }

    fun addToBookshelf() {
        MyApplication.statistics().onEvent("小说尾页-加入书架并阅读点击量")
        // The button text changes and it is disabled only inside the success callback.
        presenter().addToBookshelf(novelId, chapterId, ResultCallback { _, _ ->
            binding().bookshelfButton.setText(R.string.already_bookshelf)
            ToastUtils.show(getString(R.string.already_bookshelf))
            binding().bookshelfButton.isEnabled = false
        })
    }

    /**
     * All loading happens in initData.
     */
    override fun loadData() = Unit
}
