/*
 * Shows the dialog_sign_rule layout in a non-cancelable dialog with one OK button that closes it.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseDialog

class SignRuleDialog(context: Context?) : BaseDialog(context) {

    companion object {
        fun show(context: Context?): SignRuleDialog {
            val dialog = SignRuleDialog(context)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_sign_rule, null)
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener { onOkClick(it) }
        return view
    }

    /**
     * Because setCancelable(false) blocks the back key and outside touches, this handler is the
     * only way to close the dialog.
     */
    private fun onOkClick(view: View) {
        dismiss()
    }
}
