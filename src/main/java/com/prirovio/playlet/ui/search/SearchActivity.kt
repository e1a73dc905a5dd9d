package com.prirovio.playlet.ui.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import util.DeviceUtils
import util.ViewUtils
import app.adapter.HotSearchAdapter
import request.SearchRequest
import com.google.android.material.chip.Chip
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.db.SqlSearchFactory
import com.prirovio.playlet.db.SqlSearchViewModel
import com.prirovio.playlet.entity.NovelInfo
import com.prirovio.playlet.ui.NovelBaseActivity
import base.BaseBindingAdapter
import database.SearchHistory
import np.ActivitySearchBinding
import toast.ToastUtils

/**
 * 搜索界面
 */
class SearchActivity : NovelBaseActivity<SearchRequest, ActivitySearchBinding>(R.layout.activity_search) {

    var hotSearchList: ArrayList<NovelInfo> = ArrayList()
    var recommendList: ArrayList<NovelInfo> = ArrayList()
    var resultList: ArrayList<NovelInfo> = ArrayList()
    var pageIndex = 1
    /**
     * The factory runs only on first access to searchViewModel, using the database held by the
     * application.
     */
    val searchViewModel: SqlSearchViewModel by viewModels {
        val mDatabase = (application as MyApplication).getDatabase()
        SqlSearchFactory(mDatabase)
    }
    var recommendAdapter = BaseBindingAdapter<NovelInfo>(6, R.layout.item_powerful_list, recommendList)
    var resultAdapter = BaseBindingAdapter<NovelInfo>(6, R.layout.item_powerful_list, resultList)

    /**
     * 创建chip,添加到历史容器中
     */
    fun addHistoryChip(name: String) {
        val chip = Chip(this)
        chip.setTextColor(Color.parseColor("#1a1a1a"))
        chip.setChipBackgroundColor(resources.getColorStateList(R.color.color_chip_state))
        chip.text = name
        chip.setOnClickListener(chipClickListener)
        binding.historyChipGroup.addView(chip)
    }

    val chipClickListener = View.OnClickListener { v ->
        val chip = v as Chip
        val content = chip.text.toString()
        binding.searchInput.setText(content)
        binding.searchInput.setSelection(content.length)
        performSearch(content)
    }

    //创建热搜item
    @SuppressLint("UseCompatLoadingForDrawables")
    fun createHotSearchItem(isRed: Boolean, hint: String?, positionId: Int): View {
        // No parent is passed, so layout params from the item XML are not applied before the view
        // is added to the chip group.
        val layout = layoutInflater.inflate(R.layout.item_hot_search_new, null, false)
        val textView = layout.findViewById<TextView>(R.id.ihsn_text)
        //热度
        if (isRed) {
            //红色
            textView.setTextColor(Color.parseColor("#F52D3D"))
            val drawable = resources.getDrawable(R.mipmap.icon_hot)
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
            // icon takes no space and does not show.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.setBackgroundResource(R.drawable.shape_rect_f6e7e9_15)
        } else {
            textView.setTextColor(Color.parseColor("#1a1a1a"))
            textView.setCompoundDrawables(null, null, null, null)
            textView.setBackgroundResource(R.drawable.shape_rect_f0f0f0_15)
        }
        // A null or empty hint leaves the chip text blank.
        if (TextUtils.isEmpty(hint)) {
            textView.text = ""
        } else {
            textView.text = hint
        }
        layout.setOnClickListener { v: View? ->
            ViewUtils.log("createHotSearchItem setOnClickListener   $hint")
            binding.searchInput.setText(hint)
            binding.searchInput.setSelection(hint?.length ?: 0)
            // The tap is reported with this item's position id before the search starts.
            MyApplication.Companion.getInstance().getAppRequest().reportPositionClick(positionId) { }
            performSearch(hint ?: "")
        }
        return layout
    }


    override fun initData() {

        binding.recommendRecycler.adapter = recommendAdapter
        binding.resultRecycler.adapter = resultAdapter

        //热搜的词
        val hotSearchAdapter = HotSearchAdapter(hotSearchList)
        // 应用适配器到RecyclerView
        binding.hotSearchRecycler.adapter = hotSearchAdapter
        //获取内容数据
        presenter.getHotSearchList { activity, mNotGames ->
            hotSearchAdapter.setData(mNotGames.items)
        }


        binding.refreshLayout.setOnRefreshListener { p0 ->
            pageIndex = 1
            binding.refreshLayout.setNoMoreData(false)
            refreshSearch()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is advanced before the request, so searchMore asks for the next page
            // and appends its items to the current results.
            pageIndex++
            searchMore()
        }

        //加载关键词chip
        loadHotWords()
    }

    override fun initView() {

        //热搜词容器
        val rl1 = LinearLayoutManager(this)
        binding.hotSearchRecycler.layoutManager = rl1

        //热点
        val rl2 = LinearLayoutManager(this)
        rl2.orientation = LinearLayoutManager.VERTICAL
        binding.recommendRecycler.layoutManager = rl2

        //结果
        val rl3 = LinearLayoutManager(this)
        rl3.orientation = LinearLayoutManager.VERTICAL
        binding.resultRecycler.layoutManager = rl3

        binding.searchInput.requestFocus()
    }

    //显示搜索结果
    fun showResults() {
        binding.resultLayout.visibility = View.VISIBLE
        binding.defaultLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
    }


    /**
     * 加载搜索的历史记录
     */
    fun loadHistory() {

        //隐藏历史容器
        binding.historyLayout.visibility = View.GONE

        // 获取所有数据
        // 观察数据
        searchViewModel.allData.observe(this) { history ->
            binding.historyChipGroup.removeAllViews()

            //最多显示10个历史记录
            if (history.size > 10) {
                //大于10个
                for (i in 0..9) {
                    // Only the first ten entries (indexes 0 to 9) become chips; the rest stay
                    // stored but are never shown.
                    addHistoryChip(history[i].keyword)
                }
            } else {
                //全部显示
                history.forEach { searchHistory ->
                    addHistoryChip(searchHistory.keyword)
                }
            }
            //显示历史记录容器
            binding.historyLayout.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
            binding.historyTitle.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
        }

    }

    override fun initListener() {
        binding.backButton.setOnClickListener { v ->
            if (binding.defaultLayout.visibility != View.VISIBLE) {
                //当前不是默认界面
                binding.defaultLayout.visibility = View.VISIBLE
                binding.resultLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.GONE
            } else {
                finish()
            }
        }
        binding.searchButton.setOnClickListener { v: View? ->
            //查找数据
            submitSearch()
        }

        binding.clearTextButton.setOnClickListener { v: View? -> binding.searchInput.setText("") }
        binding.clearHistoryButton.setOnClickListener { v: View? ->
            searchViewModel.deleteAll();
        }
        binding.clearTextButton.setOnClickListener { v: View? -> binding.searchInput.setText("") }

        //输入监听器
        binding.searchInput.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only ACTION_DOWN is handled, so one Enter press starts one search; returning
                // true keeps the key from reaching the input.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    // 在这里处理回车键事件
                    submitSearch()
                    return true
                }
                return false
            }
        });
    }


    /**
     * 搜索更多
     */
    fun searchMore() {
        presenter.search(
            binding.searchInput.text.toString(),
            pageIndex
        ) { activity, bean ->
            showResults()
            if (bean.items.size <= 0) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            resultAdapter.addData(bean.items, bean.items.size)
            binding.refreshLayout.finishLoadMore()
        }
    }


    /**
     * 搜索操作
     */
    fun refreshSearch() {
        presenter.search(
            binding.searchInput.text.toString(),
            pageIndex
        ) { activity, bean ->
            showResults()
            resultAdapter.setData(bean.items)
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 搜索操作
     */
    fun submitSearch() {
        val content = binding.searchInput.text.toString()
        // Empty input shows a toast and starts no search, so no empty keyword reaches history.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.search_content))
        } else {
            performSearch(content)
        }
    }


    //执行搜索操作
    fun performSearch(content: String) {
        DeviceUtils.hideKeyboard(binding.searchInput)
        // Every search is stored in history before the request is sent, including searches started
        // by tapping a history or hot-word chip.
        searchViewModel.insert(SearchHistory(content))
        pageIndex = 1
        binding.refreshLayout.setNoMoreData(false)
        //请求数据
        presenter.search(content, pageIndex) { activity, data ->
            if (data.items != null && data.items.size > 0) {
                //显示数据
                showResults()
                resultAdapter.setData(data.items)
            } else {
                //只显示空容器
                binding.defaultLayout.visibility = View.GONE
                binding.resultLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE

                //推荐数据
                presenter.getRecommendList { a, bean ->
                    recommendAdapter.setData(bean.items)
                }
            }
        }
    }


    override fun onBackPressed() {
        // Same rule as the back button: leave results or the empty state first, then close.
        if (binding.defaultLayout.visibility != View.VISIBLE) {
            //当前不是默认界面
            binding.defaultLayout.visibility = View.VISIBLE
            binding.resultLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun initAfterCreate(savedInstanceState: Bundle?) {
        focusSearchInput()
        loadHistory()

        //监听输入框的内容是否为空
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the input has text.
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.clearTextButton.visibility = View.VISIBLE;
                    } else {
                        binding.clearTextButton.visibility = View.GONE;
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    //让获取调起键盘
    fun focusSearchInput() {
        // The 500 ms delay lets the input be attached and focused before showSoftInput is called;
        // an earlier request can be ignored by the input method.
        binding.searchInput.postDelayed({
            binding.searchInput.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
            // Puts the cursor after any text already in the input.
            binding.searchInput.setSelection(binding.searchInput.text.toString().length)
        }, 500)
    }

    //加载关键词chip
    fun loadHotWords() {
        //获取内容数据
        presenter.getHotWords { activity, data ->
            if (data.items != null && data.items.size > 0) {
                //清空所有的view
                binding.hotChipGroup.removeAllViews()
                //设置view之间的间距
                binding.hotChipGroup.setChipSpacing(ViewUtils.dp2px(activity, 15f))
                for (i in data.items.indices) {
                    // The first two hot words (indexes 0 and 1) are drawn in the red style with
                    // the hot icon; the rest are drawn plain.
                    if (i <= 1) {
                        binding.hotChipGroup.addView(
                            createHotSearchItem(
                                true,
                                data.items[i].name, data.items[i].position_id
                            )
                        )
                    } else {
                        binding.hotChipGroup.addView(
                            createHotSearchItem(
                                false,
                                data.items[i].name, data.items[i].position_id
                            )
                        )
                    }
                }
            }
        }
    }


}
