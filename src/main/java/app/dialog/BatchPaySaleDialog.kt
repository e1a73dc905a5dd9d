/*
 * Shows a non-cancelable dialog that lists BuyPercent options in a vertical RecyclerView and lets
 * the user buy the one they pick. The adapter's onSelect callback stores the picked id and price
 * in two fields. The buy button compares the user's coins with the stored price, then either shows
 * a not-enough-coins toast and opens JinBiActivity, or calls payManager().batchBuy. The dialog
 * closes after either branch.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BatchPayAdapter
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.BuyPercent
import com.prirovio.playlet.ui.JinBiActivity
import toast.ToastUtils
import account.UserSession
import base.BaseDialog

class BatchPaySaleDialog(
    context: Context?,
    var percents: ArrayList<BuyPercent>,
    var novelId: Int,
    var chapterId: Int
) : BaseDialog(context) {

    /**
     * selectedId and selectedPrice hold the latest pick from the adapter; until onSelect runs they
     * keep 0 and an empty string.
     */
    var selectedId = 0
    var selectedPrice = ""
    companion object {
        fun show(context: Context?, percents: ArrayList<BuyPercent>, novelId: Int, chapterId: Int): BatchPaySaleDialog {
            val dialog = BatchPaySaleDialog(context, percents, novelId, chapterId)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_batch_pay_sale, null)
        val list = view.findViewById<RecyclerView>(R.id.rv_download)
        val coin = view.findViewById<TextView>(R.id.tv_coins)
        coin.text =  UserSession.userInfo().coins
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        list.layoutManager = manager
        val adapter = BatchPayAdapter(context, percents)
        list.adapter = adapter
        adapter.onSelect = { id, price ->  adapterListener(id, price)}
        view.findViewById<TextView>(R.id.tv_buy).setOnClickListener { onBuyClick(it) }
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener { onCloseClick(it) }
        return view
    }

    private fun adapterListener(id: Int, price: String) {
        selectedId = id
        selectedPrice = price
    }

    private fun onCloseClick(view: View) {
       dismiss()
    }

    private fun onBuyClick(view: View) {
        // Both values are compared as floats. For example, coins "80" against price "100" gives 80
        // < 100, so the toast and the top-up screen are shown instead of the purchase.
        if (UserSession.userInfo().coins.toFloat() < selectedPrice.toFloat()) {
            ToastUtils.show(context.getString(R.string.coins_not_enough))
            JinBiActivity.start(context)
        } else {
            // The third batchBuy argument is passed as a literal 0, after novelId and chapterId
            // and before the selected id.
            MyApplication.instance().payManager().batchBuy(novelId, chapterId, 0, selectedId)
        }
        dismiss()
    }
}
