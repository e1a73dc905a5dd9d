/*
 * Displays a static explanation layout in a non-cancelable dialog; tv_right is its only close
 * action wired here, and show creates, locks and displays it in one call.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import base.BaseDialog
import com.prirovio.playlet.R

class AutoPayExplainDialog internal constructor(context: Context?) :
    BaseDialog(context) {
    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_auto_pay_explain, null)
        view.findViewById<TextView>(R.id.tv_right).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        fun show(context: Context?): AutoPayExplainDialog {
            val dialog = AutoPayExplainDialog(context)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }
}
