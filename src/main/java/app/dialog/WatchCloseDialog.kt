/*
 * Asks whether to add the video to the shelf when watching closes, and reports the choice as a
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
 * 观看关闭 是否加入书架的弹框
 */
class WatchCloseDialog internal constructor(context: Context?, listener: ResultListener<String>) :
    BaseDialog(context) {

    var listener: ResultListener<String>? = listener

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_watch_close, null)

        view.findViewById<View>(R.id.drc_add_video_shelf).setOnClickListener { _ ->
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
        fun show(context: Context?, listener: ResultListener<String>): WatchCloseDialog {
            val dialog = WatchCloseDialog(context, listener)
            dialog.show()
            return dialog
        }
    }
}
