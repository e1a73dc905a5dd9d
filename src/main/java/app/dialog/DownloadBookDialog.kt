/*
 * Shows a two-button download prompt whose left and right buttons report onLeft and onRight to a
 * DownloadBookListener and then close. show leaves the dialog cancelable, so it can also close
 * without reaching the listener.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseDialog

class DownloadBookDialog(
    context: Context?,
    listener: DownloadBookListener
) : BaseDialog(context) {

    var listener: DownloadBookListener? = listener

    companion object {
        fun show(context: Context?, listener: DownloadBookListener): DownloadBookDialog {
            val dialog = DownloadBookDialog(context, listener)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_download_book, null)
        val left = view.findViewById<TextView>(R.id.tv_left)
        val right = view.findViewById<TextView>(R.id.tv_right)

        left.setOnClickListener { onLeftClick(it) }
        right.setOnClickListener { onRightClick(it) }

        return view
    }

    private fun onLeftClick(view: View) {
        // A null listener makes the click return early, which also skips dismiss and keeps the
        // dialog showing.
        val listener = listener ?: return
        listener.onLeft()
        dismiss()
    }

    private fun onRightClick(view: View) {
        val listener = listener ?: return
        listener.onRight()
        dismiss()
    }
}
