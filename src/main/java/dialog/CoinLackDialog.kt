package dialog

import android.content.Context
import app.dialog.ConfirmDialog
import com.prirovio.playlet.R

/** Coins are short for a chapter that auto-buy would take: top up (confirm) or leave (cancel). */
object CoinLackDialog {
    private var dialog: ConfirmDialog? = null

    fun show(context: Context, listener: OnDialogClickListener) {
        dismiss()
        dialog = ConfirmDialog(
            context, context.getString(R.string.coins_not_enough), null,
            context.getString(R.string.cancel), context.getString(R.string.about_book_coins),
            { listener.onCancel() }, { listener.onConfirm() }
        ).apply {
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
