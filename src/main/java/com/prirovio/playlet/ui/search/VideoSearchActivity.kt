/*
 * Runs the video search screen. A home layout shows hot-search chips, a hot video list and up to
 * ten history keywords, which come from a view model backed by the application's search
 * repository. Submitting a keyword saves it to history, hides the keyboard and requests page 1.
 * Results replace the home layout; an empty result shows an empty layout and loads default
 * suggestions instead. Pull-to-refresh and load-more reread the edit text and share the pageNumber
 * counter, which search and refresh reset to 1. Back first returns from results or the empty
 * layout to home, and only then closes the screen.
 */
package com.prirovio.playlet.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.db.SqlSearchFactory
import com.prirovio.playlet.db.SqlSearchViewModel
import com.prirovio.playlet.entity.VideoInfo
import com.prirovio.playlet.ui.NovelBaseActivity
import app.adapter.VideoHotSearchAdapter
import base.BaseBindingAdapter
import np.ActivityVideoSearchBinding
import app.api.request.VideoSearchRequest
import search.SearchEntity
import toast.ToastUtils
import util.ViewUtils
import util.DeviceUtils

class VideoSearchActivity : NovelBaseActivity<VideoSearchRequest, ActivityVideoSearchBinding>(R.layout.activity_video_search) {

    /**
     * Backing list handed to VideoHotSearchAdapter in initData; fetched popular items are appended
     * through that adapter.
     */
    var hotSearchItems = arrayListOf<VideoInfo>()
    var suggestionItems = arrayListOf<VideoInfo>()
    var resultItems = arrayListOf<VideoInfo>()
    /**
     * Page sent with the next searchVideos call. search and refresh set it to 1, and load-more
     * increments it before requesting, so after page 1 the next load-more asks for page 2.
     */
    var pageNumber = 1
    /**
     * Created lazily through the factory on first access, which casts application to MyApplication
     * to obtain the search repository.
     */
    val viewModel: SqlSearchViewModel by viewModels { SqlSearchFactory((application as MyApplication).searchRepository()) }

    /**
     * Fills recommendRecycler, which only receives data when a search returns nothing.
     */
    var suggestionAdapter = BaseBindingAdapter<VideoInfo>(6, R.layout.video_item_powerful_list, suggestionItems)
    var resultAdapter = BaseBindingAdapter<VideoInfo>(6, R.layout.video_item_powerful_list, resultItems)

    /**
     * Shared by every history chip: copies the chip's text into the search box, puts the caret at
     * the end and searches, which saves the keyword to history again.
     */
    val chipClickListener = View.OnClickListener { v ->
        val chipText = (v as Chip).text.toString()
        binding.searchEdit.setText(chipText)
        binding.searchEdit.setSelection(chipText.length)
        search(chipText)
    }

    override fun initData() {
        binding.recommendRecycler.adapter = suggestionAdapter
        binding.resultRecycler.adapter = resultAdapter

        val hotSearchAdapter = VideoHotSearchAdapter(hotSearchItems)
        binding.hotSearchRecycler.adapter = hotSearchAdapter
        
        // addData appends, so each call to initData adds the popular items once more.
        request().fetchPopularDiscovery { _, data ->
             hotSearchAdapter.addData(data.items)
        }

        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            pageNumber = 1
            // Clears any no-more-data state left by loadSearchPage so load-more works again after
            // a refresh.
            binding.refreshLayout.setNoMoreData(false)
            loadFirstPage()
        }

        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageNumber++
            loadSearchPage()
        }
        
        // Load hot search
        loadHotSearch() 
    }

    override fun initView() {
        val hotSearchLayoutManager = LinearLayoutManager(this)
        binding.hotSearchRecycler.layoutManager = hotSearchLayoutManager
        val suggestionLayoutManager = LinearLayoutManager(this)
        suggestionLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recommendRecycler.layoutManager = suggestionLayoutManager
        val resultLayoutManager = LinearLayoutManager(this)
        resultLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.resultRecycler.layoutManager = resultLayoutManager
        // Gives the search box focus early so the delayed soft-input call in afterCreate has a
        // focused target.
        binding.searchEdit.requestFocus()
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        showKeyboardDelayed()
        loadSearchHistory()
        binding.searchEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null) {
                    // Clear button is shown only while the box has text, e.g. it hides again after
                    // clearButton empties the box.
                    binding.clearButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })
    }

    override fun initListener() {
        // Mirrors onBackPressed: from the result or empty layout it returns home, otherwise it
        // finishes.
        binding.backButton.setOnClickListener { if(binding.searchHomeLayout.visibility!=View.VISIBLE){ binding.searchHomeLayout.visibility = View.VISIBLE; binding.resultLayout.visibility = View.GONE; binding.emptyLayout.visibility = View.GONE }else{ finish()} }
        binding.searchButton.setOnClickListener { searchFromInput() }
        binding.clearButton.setOnClickListener { binding.searchEdit.setText("") }
        // History chips are not removed here; the allData observer rebuilds them and shows
        // noHistoryView once the list is empty.
        binding.deleteHistoryButton.setOnClickListener { viewModel.deleteAll() }
        binding.searchEdit.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                //修改回车键功能
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.action == KeyEvent.ACTION_DOWN) { //点击了回车将会把输入法下（若已经显示）
                    //点击搜索要做的操作
                    searchFromInput()
                    return true
                }
                return false
            }
        })
    }

    fun searchFromInput() {
        val text = binding.searchEdit.text.toString()
        // Empty text shows a toast instead of searching; whitespace-only text is not empty and is
        // still searched.
        if (TextUtils.isEmpty(text)) ToastUtils.show(getString(R.string.search_content)) else { search(text) }
    }

    fun loadHotSearch() {
        request().fetchHotSearchNames { activity, data ->
             if(data.items != null && data.items.size>0){
                binding.hotSearchChipGroup.removeAllViews()
                binding.hotSearchChipGroup.setChipSpacing(ViewUtils.dp2px(activity, 15f))
                for(i in data.items.indices){
                    // i<=1 gives the red hot styling to the first two entries, indices 0 and 1.
                    binding.hotSearchChipGroup.addView(createHotSearchItem(i<=1, data.items[i].name, data.items[i].position_id))
                }
            }
        }
    }

    fun loadSearchHistory() {
        // Stays hidden until the observer first delivers; the observer is tied to this activity's
        // lifecycle and reruns on every history change.
        binding.historyLayout.visibility = View.GONE
        viewModel.allData.observe(this) { list ->
            binding.historyChipGroup.removeAllViews()
            if(list.size<=10){
                for (history in list) addHistoryChip(history.keyword)
            }else{
                // Shows only the first ten keywords, e.g. a 12-entry list shows list[0] to
                // list[9].
                for (i in 0..9) addHistoryChip(list[i].keyword)
            }
            binding.historyLayout.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.noHistoryView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun addHistoryChip(name: String) {
        val chip = Chip(this)
        chip.setTextColor(Color.parseColor("#1a1a1a"))
        chip.chipBackgroundColor = resources.getColorStateList(R.color.color_chip_state)
        chip.text = name
        chip.setOnClickListener(chipClickListener)
        binding.historyChipGroup.addView(chip)
    }

    fun showResultLayout() {
        binding.resultLayout.visibility = View.VISIBLE
        binding.searchHomeLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
    }

    fun search(keyword: String) {
        // Hide keyboard
        DeviceUtils.hideKeyboard(binding.searchEdit)
        // Every search inserts the keyword into history, whether it came from typing, a history
        // chip or a hot item.
        viewModel.insert(SearchEntity(keyword))
        pageNumber = 1
        binding.refreshLayout.setNoMoreData(false)
        
        // Use VideoSearchRequest to search by keyword
        request().searchVideos(keyword, pageNumber) { _, listInfo ->
            val items = listInfo.items
            if (items != null && items.size > 0) {
                 // Replaces the current results with page 1.
                 showResultLayout()
                 resultAdapter.setData(listInfo.items)
            } else {
                 binding.searchHomeLayout.visibility = View.GONE
                 binding.resultLayout.visibility = View.GONE
                 binding.emptyLayout.visibility = View.VISIBLE
                 // Fetch default search results if no results
                 request().fetchDefaultSearchResults { _, data ->
                      suggestionAdapter.setData(data.items)
                 }
            }
        }
    }

    fun loadFirstPage() {
         // Reads the box's current text, not the last searched keyword, so text edited after a
         // search is what gets refreshed.
         val keyword = binding.searchEdit.text.toString()
         request().searchVideos(keyword, pageNumber) { _, listInfo ->
            showResultLayout()
            resultAdapter.setData(listInfo.items)
            binding.refreshLayout.finishRefresh()
         }
    }
    
    fun loadSearchPage() {
         val keyword = binding.searchEdit.text.toString()
         request().searchVideos(keyword, pageNumber) { _, listInfo ->
            showResultLayout()
            // An empty page marks the list as finished, which blocks load-more until a refresh or
            // new search clears it.
            if(listInfo.items.size<=0){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // Appends this page to the existing results rather than replacing them.
            resultAdapter.updateData(listInfo.items, listInfo.items.size)
            binding.refreshLayout.finishLoadMore()
         }
    }

    override fun onBackPressed() {
        // Result and empty layouts count as one level deeper than the home layout.
        if(binding.searchHomeLayout.visibility!=View.VISIBLE){
            // Reset to search state
            binding.searchHomeLayout.visibility = View.VISIBLE
            binding.resultLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.GONE
        }else{
            super.onBackPressed()
        }
    }

    fun showKeyboardDelayed() {
        // The 500 ms delay lets the view attach before the soft keyboard is requested; the caret
        // is then moved to the end of any text.
        binding.searchEdit.postDelayed({
            binding.searchEdit.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchEdit, InputMethodManager.SHOW_IMPLICIT)
            binding.searchEdit.setSelection(binding.searchEdit.text.toString().length)
        }, 500)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun createHotSearchItem(isRed: Boolean, text: String, positionId: Int): View {
        // Inflated with no parent, so the chip group supplies layout params when the view is
        // added.
        val inflate =
            layoutInflater.inflate(R.layout.item_hot_search_new, null, false)
        val textView: TextView = inflate.findViewById<TextView>(R.id.ihsn_text)
        if (isRed) {
            textView.setTextColor(Color.parseColor("#F52D3D"))
            val hotIcon = resources.getDrawable(R.mipmap.icon_hot)
            // setCompoundDrawables draws with the bounds as given, so the icon needs bounds at its
            // minimum size to appear.
            hotIcon.setBounds(
                0,
                0,
                hotIcon.minimumWidth,
                hotIcon.minimumHeight
            )
            textView.setCompoundDrawables(hotIcon, null, null, null)
            textView.setBackgroundResource(R.drawable.shape_rect_f6e7e9_15)
        } else {
            textView.setTextColor(Color.parseColor("#1a1a1a"))
            textView.setCompoundDrawables(null, null, null, null)
            textView.setBackgroundResource(R.drawable.shape_rect_f0f0f0_15)
        }
        if (TextUtils.isEmpty(text)) {
            textView.text = ""
        } else {
            textView.text = text
        }
        inflate.setOnClickListener { view ->
            ViewUtils.log("createHotSearchItem setOnClickListener   $text")
            binding.searchEdit.setText(text)
            binding.searchEdit.setSelection(text.length)
            // Reports the item's positionId with an empty callback before searching; the search
            // does not wait for this call.
            MyApplication.instance().commonRequest().clickPosition(positionId) {
                
            }
            search(text)
        }
        return inflate
    }
}
