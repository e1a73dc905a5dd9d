/*
 * Shows a non-cancelable dialog for paying for several items at once: the user edits a count in a
 * number field, a label keeps the total at price times that count, and the pay button passes a
 * count to a BatchPayListener and closes the dialog. buildView inflates the views and attaches a
 * focus listener, a text watcher and click handlers to them. These callbacks share only the
 * constructor values type, count and price and the payMode field. The show helper logs an exposure
 * event before it builds and shows the dialog.
 */
package app.dialog

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.R
import account.UserSession
import base.BaseDialog

class BatchPayDialog(
    context: Context?,
    var type: Int,
    var count: Int,
    var price: Int,       //价格
    listener: BatchPayListener
) : BaseDialog(context) {

    var listener: BatchPayListener? = listener

    /**
     * Mode 1 makes onBatchPayClick send a fixed 10 and mode 2 sends the typed number; onEditClick
     * switches to 2 and the dialog starts in 2.
     */
    var payMode = 2         //1=默认为10，2=具体数量

    companion object {
        fun show(
            context: Context?,
            type: Int,
            count: Int,
            price: Int,       //价格
            listener: BatchPayListener
        ): BatchPayDialog {
            MyApplication.tracker().onEvent("批量订阅弹窗曝光")
            val dialog = BatchPayDialog(context, type, count, price, listener)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_batch_pay, null)
        val close = view.findViewById<ImageView>(R.id.img_close)
        val coins = view.findViewById<TextView>(R.id.tv_coins)
        val pay = view.findViewById<TextView>(R.id.tv_batch_pay)
        val totalCoins = view.findViewById<TextView>(R.id.tv_total_coins)
        val chapterNum = view.findViewById<EditText>(R.id.et_chapter_num)
        val rlCustom = view.findViewById<RelativeLayout>(R.id.rl_custom)
        // On focus the soft keyboard is toggled. For type 2 only, the field's frame is highlighted
        // and the total is recomputed; an empty field is filled with "0", which also runs the text
        // watcher.
        chapterNum.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                if (type == 2) {
                    rlCustom.setBackgroundResource(R.drawable.shape_rect_ffffff_bb86ff_5)
                    var string = chapterNum.text.toString()
                    if (string.isEmpty()) {
                        totalCoins.text = "0"
                        chapterNum.setText("0")
                    } else {
                        totalCoins.text = (price * Integer.parseInt(string)).toString()
                    }
                }
            }
        }

        // Type 1 starts the total at price × count and any other type at price × 10, while the
        // field still shows count. For example, price 5, count 30 and type 2 give a total of "50"
        // next to a field showing "30".
        if (type == 1) {
            totalCoins.text = (price * count).toString()
        } else {
            totalCoins.text = (price * 10).toString()
        }
        // Set before the watcher is added below, so filling in the starting count does not run
        // afterTextChanged.
        chapterNum.setText("" + count)
        coins.text = UserSession.userInfo().coins.toString()         //刷新用户的金币
        chapterNum.inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the typed value at the dialog's count; here count is the class field, because only
        // the other two callbacks shadow it. With count 20 and price 3, typing 25 resets the field
        // to "20" and the total to "60", and typing 7 gives "21". Clearing the field gives "0".
        // The reset re-enters afterTextChanged once with "20", which is not above the cap, so it
        // only writes the same total again.
        chapterNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val string = editable.toString()
                if (string.isNotEmpty()) {
                    if (string.toInt() > count) {
                        chapterNum.setText("" + count)
                        totalCoins.text = (price * count).toString()
                    } else {
                        totalCoins.text = (price * string.toInt()).toString()
                    }
                } else {
                    totalCoins.text = "0"
                }
            }
        })

        chapterNum.setOnClickListener { onEditClick(chapterNum, totalCoins) }
        close.setOnClickListener { onCloseClick(it) }
        pay.setOnClickListener { onBatchPayClick(chapterNum, it) }
        return view
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Runs on a tap on the field, which may already have focus. It repeats the focus listener's
     * recompute for every type and puts the dialog back into mode 2.
     */
    private fun onEditClick(chapterNum: EditText, totalCoins: TextView) {
        payMode = 2
        var string = chapterNum.text.toString()
        if (string.isEmpty()) {
            totalCoins.text = "0"
            chapterNum.setText("0")
        } else {
            totalCoins.text = (price * Integer.parseInt(string)).toString()
        }
    }

    /**
     * The listener gets 10 in mode 1, otherwise the number in the field (0 when it is empty, as
     * onEditClick takes it); the dialog is dismissed whether or not a listener is set.
     */
    private fun onBatchPayClick(chapterNum: EditText, view: View) {
        val l = listener
        if (l != null) {
            var count: Int = 0
            if (payMode == 1) {
                count = 10
            } else {
                count = chapterNum.text.toString().toIntOrNull() ?: 0
            }
            l.onConfirm(count)
        }
        dismiss()
    }
}
