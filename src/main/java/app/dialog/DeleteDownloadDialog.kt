/*
 * Asks the user to confirm deleting a download with two buttons. The left button reports onCancel,
 * the right one reports onConfirm, and each then closes the dialog. show leaves the dialog
 * cancelable, so back or an outside touch can close it without reaching the listener.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseDialog

class DeleteDownloadDialog(
    context: Context?,
    listener: DeleteDownloadListener
) : BaseDialog(context) {

    var listener: DeleteDownloadListener? = listener

    companion object {
        fun show(context: Context?, listener: DeleteDownloadListener): DeleteDownloadDialog {
            val dialog = DeleteDownloadDialog(context, listener)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_delete_download_book, null)
        val left = view.findViewById<TextView>(R.id.tv_left)
        val right = view.findViewById<TextView>(R.id.tv_right)

        left.setOnClickListener { onCancelClick(it) }
        right.setOnClickListener { onConfirmClick(it) }

        return view
    }

    private fun onCancelClick(view: View) {
        // With no listener the click returns before dismiss, so the dialog stays open.
        val listener = listener ?: return
        listener.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val listener = listener ?: return
        listener.onConfirm()
        dismiss()
    }
}
