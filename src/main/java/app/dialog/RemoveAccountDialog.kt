/*
 * Asks the user to confirm account removal and holds the remove button back for three seconds. A
 * CountDownTimer started in buildView shows the seconds left on the button. When it finishes it
 * puts back the plain label and turns the text grey. onConfirmClick acts only when the label
 * equals that plain string, so the label also marks whether confirming is allowed. Cancel works at
 * once and is the only other way out.
 */
package app.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import base.BaseDialog
import base.ConfirmListener

class RemoveAccountDialog(
    context: Context?,
    private val listener: ConfirmListener?
) : BaseDialog(context) {

    var timer: CountDownTimer? = null
    /**
     * Shown on each tick and then decremented, so the label counts down from "(3s)".
     */
    var remainingSeconds: Int = 3

    companion object {
        fun show(context: Context?, listener: ConfirmListener?): RemoveAccountDialog {
            val dialog = RemoveAccountDialog(context, listener)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_remove_account, null)
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val remove = view.findViewById<TextView>(R.id.tv_remove_account)
        val res = MyApplication.instance().appResources()
        cancel.setOnClickListener { onCancelClick(it) }
        remove.setOnClickListener { onConfirmClick(remove, res, it) }
        // Runs for 3000 ms with a 1000 ms tick interval, and each tick rewrites the button label
        // with the current remainingSeconds suffix.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remove.text = res.getString(R.string.sure_delete_account) + "(" + remainingSeconds + "s)"
                remainingSeconds--
            }

            override fun onFinish() {
                remove.text = res.getString(R.string.sure_delete_account)
                remove.setTextColor(Color.parseColor("#666666"))
            }
        }
        timer?.start()
        return view
    }

    private fun onCancelClick(view: View) {
        // The listener is optional here, but the dialog closes either way.
        listener?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(remove: TextView, res: Resources, view: View) {
        // While the countdown runs, the label still carries its "(Ns)" suffix, so this check fails
        // and a tap neither confirms nor closes.
        if (listener != null && remove.text == res.getString(R.string.sure_delete_account)) {
            listener.onConfirm()
        }
        if (remove.text == res.getString(R.string.sure_delete_account)) {
            dismiss()
        }
    }
}
