/*
 * Asks whether to add the book to the shelf when reading closes, and reports the choice as a
 * string: "1" for add, "0" for later. Both buttons dismiss first and then notify the listener.
 * show does not disable cancelling.
 */
package app.dialog

import android.content.Context
import android.view.View
import base.BaseDialog
import callback.ResultListener
import com.prirovio.playlet.R

/***
 * 阅读关闭 是否加入书架的弹框
 */
class ReadCloseDialog internal constructor(context: Context?, listener: ResultListener<String>) :
    BaseDialog(context) {

    var listener: ResultListener<String>? = listener

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_read_close, null)

        view.findViewById<View>(R.id.drc_add_book_shelf).setOnClickListener { _ ->
            dismiss()
            listener?.onResult("1")
        }

        view.findViewById<View>(R.id.drc_next_say).setOnClickListener { _ ->
            dismiss()
            listener?.onResult("0")
        }
        return view
    }

    companion object {
        fun show(context: Context?, listener: ResultListener<String>): ReadCloseDialog {
            val dialog = ReadCloseDialog(context, listener)
            dialog.show()
            return dialog
        }
    }
}
