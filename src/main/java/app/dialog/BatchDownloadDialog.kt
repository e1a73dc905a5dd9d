/*
 * Bottom-sheet dialog that lists purchase options for batch downloading. The adapter renders
 * buyPercents and reports each selection through adapterListener, which stores the chosen position
 * and price. On buy, the stored price is compared with the current user's coin balance. A
 * shortfall shows a toast and starts JinBiActivity; otherwise the chapter downloader is asked to
 * download using novelId, chapterId and the selected position.
 */
package app.dialog

import app.adapter.BatchDownloadAdapter
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseSheetDialog
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.BuyPercent
import com.prirovio.playlet.ui.JinBiActivity
import account.UserSession
import toast.ToastUtils

/***
 * 批量下载
 */
class BatchDownloadDialog(context: Context?, var buyPercents: ArrayList<BuyPercent>, var novelId: Int, var chapterId: Int) :
    BaseSheetDialog(context) {

    /**
     * Set only by adapterListener. Both this string and the balance are parsed with toFloat when
     * buy is tapped.
     */
    var price = ""

    var selectedPosition = 0

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_batch_download, null)
        val rvDownload = view.findViewById<RecyclerView>(R.id.rv_download)
        view.findViewById<TextView>(R.id.tv_coins).text = UserSession.accountHolder.currentUser().getCoins()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvDownload.layoutManager = layoutManager
        val adapter = BatchDownloadAdapter(context, buyPercents)
        rvDownload.adapter = adapter
        adapter.onSelect = ::adapterListener
        view.findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            // Example: a balance of "12.5" and a price of "20" compare as 12.5 < 20.0, so the
            // toast path runs.
            if (UserSession.accountHolder.currentUser().getCoins().toFloat() < price.toFloat()) {
                //余额不足
                ToastUtils.show(context.getString(R.string.coins_not_enough))
                JinBiActivity.start(context)
            } else {
                //购买下载
                MyApplication.instance().chapterDownloader().download(novelId, chapterId, -1, selectedPosition)
            }
            // Dismiss runs after either branch, so a failed balance check still closes the sheet.
            dismiss()
        }
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener { dismiss() }
        return view
    }

    private fun adapterListener(position: Int, price: String) {
        this.selectedPosition = position
        this.price = price
    }


    companion object {
        fun show(
            context: Context?,
            buyPercents: ArrayList<BuyPercent>,
            novelId: Int,
            chapterId: Int
        ): BatchDownloadDialog {
            val dialog = BatchDownloadDialog(context, buyPercents, novelId, chapterId)
            dialog.setCancelable(false)
            dialog.show()

            return dialog
        }
    }

}
