/*
 * Lets the user pick one reason for reporting a comment and submits it. The reasons come in three
 * groups, each in its own two-column list. A shared listener clears the other two groups whenever
 * an option is picked, so only one reason is ever held. The comment id, report type and identify
 * type arrive as intent extras through start. A successful submit shows a toast and closes the
 * screen.
 */
package com.prirovio.playlet.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.api.request.ScorePresenter
import com.prirovio.playlet.R
import com.prirovio.playlet.adapter.ReportAdapter
import np.ActivityReportBinding
import com.prirovio.playlet.ui.NovelBaseActivity
import storage.MmkvHolder
import callback.ResultCallback

@Suppress("DEPRECATION")
class ReportActivity : NovelBaseActivity<ScorePresenter<ReportActivity>, ActivityReportBinding>(R.layout.activity_report) {
    /**
     * Start at 0 and are overwritten in setupViews from the extras, with 0, 1 and 1 as their
     * defaults.
     */
    var commentId = 0
    var reportType = 0
    var identifyType = 0
    /**
     * These placeholders are replaced in initData by fixed-size lists built from string resources.
     */
    var typeOneOptions: List<String> = mutableListOf()
    var typeTwoOptions: List<String> = mutableListOf()
    var typeThreeOptions: List<String> = mutableListOf()

    var typeOneAdapter: ReportAdapter? = null
    var typeTwoAdapter: ReportAdapter? = null
    var typeThreeAdapter: ReportAdapter? = null
    //选择举报内容
    var selectedReason: String = ""
    /**
     * The type values 0, 1 and 2 match the type each adapter is built with in initData.
     */
    val selectionListener = object : ReportAdapter.OptionSelectionListener {
        override fun onOptionSelected(type: Int, content: String) {
            // 统一管理分组间的互斥逻辑
            when (type) {
                0 -> {
                    typeTwoAdapter?.clearSelection()
                    typeThreeAdapter?.clearSelection()
                }
                1 -> {
                    typeOneAdapter?.clearSelection()
                    typeThreeAdapter?.clearSelection()
                }
                2 -> {
                    typeOneAdapter?.clearSelection()
                    typeTwoAdapter?.clearSelection()
                }
            }
            // The option text itself becomes the reason sent to the server; it stays empty until
            // something is picked.
            selectedReason = content
        }
    }

    override fun initData() {
        typeOneOptions = arrayOf(
            getString(R.string.report_type1_1),
            getString(R.string.report_type1_2),
            getString(R.string.report_type1_3),
            getString(R.string.report_type1_4)
        ).asList()
        typeTwoOptions = arrayOf(
            getString(R.string.report_type2_1),
            getString(R.string.report_type2_2),
        ).asList()
        typeThreeOptions = arrayOf(
            getString(R.string.report_type3_1),
            getString(R.string.report_type3_2),
            getString(R.string.report_type3_3),
            getString(R.string.report_type3_4),
            getString(R.string.report_type3_5),
            getString(R.string.report_type3_6),
        ).asList()

        // 3. 初始化适配器并设置
        typeOneAdapter = ReportAdapter(typeOneOptions, type = 0)
        binding.rvTypeOne.adapter = typeOneAdapter
        typeTwoAdapter = ReportAdapter(typeTwoOptions, type = 1)
        binding.rvTypeTwo.adapter = typeTwoAdapter
        typeThreeAdapter = ReportAdapter(typeThreeOptions, type = 2)
        binding.rvTypeThree.adapter = typeThreeAdapter
    }

    override fun setupViews() {
        commentId = intent.getIntExtra("COMMENT_ID",0)
        reportType = intent.getIntExtra("report_type",1)
        identifyType = intent.getIntExtra("identify_type",1)
        binding.rvTypeOne.layoutManager = GridLayoutManager(this, 2)
        binding.rvTypeTwo.layoutManager = GridLayoutManager(this, 2)
        binding.rvTypeThree.layoutManager = GridLayoutManager(this, 2)
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnSubmit.setOnClickListener {
            // An empty reason means nothing has been picked yet, so a toast is shown and no
            // request is sent.
            if (selectedReason == ""){
                MmkvHolder.showToast("請選擇舉報內容")
                return@setOnClickListener
            }
            // A comment id of 0 sends nothing and shows no message; start also refuses to open the
            // screen for that id.
            if (commentId != 0){
                val sysId = MmkvHolder.getDefault().getInt("sysId", 0)
                presenter.reportComment(sysId.toString(),
                    selectedReason,
                    commentId,reportType,identifyType,ResultCallback { _, _ ->
                        MmkvHolder.showToast(getString(R.string.report_done))
                        // The screen closes only after the request succeeds.
                        finish()
                    })
            }

        }
    }

    companion object {
        /**
         * reportType defaults to 1; the call does nothing when commentId is 0.
         */
        fun start(context: Context, commentId: Int,reportType : Int = 1,identifyType: Int) {
            if (commentId == 0){
                return
            }
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("COMMENT_ID",commentId)
            intent.putExtra("report_type",reportType)
            intent.putExtra("identify_type",identifyType)
            context.startActivity(intent)
        }
    }

    override fun onInitialized(savedInstanceState: Bundle?) {
        // Safe calls skip any adapter that initData has not yet built.
        typeOneAdapter?.setSelectionListener(selectionListener)
        typeTwoAdapter?.setSelectionListener(selectionListener)
        typeThreeAdapter?.setSelectionListener(selectionListener)
    }

}
