/*
 * Shows a non-cancelable reward message built from two localized strings around the coin amount.
 * While it is open it plays the frame animation set as the box image's background. The close icon
 * stops that animation and then dismisses, and it is the only way out.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseDialog

class OpenBoxDialog(
    context: Context?,
    var coin: String
) : BaseDialog(context) {

    companion object {
        fun show(context: Context?, coin: String): OpenBoxDialog {
            val dialog = OpenBoxDialog(context, coin)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }

    override fun buildView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_recharge_open_box, null)
        val box = view.findViewById<ImageView>(R.id.img_open_box)
        val tvCoin = view.findViewById<TextView>(R.id.tv_coin)

        // With coin "50" the text becomes the congratulations string, a space, "50", a space and
        // the give_coins string.
        val coinText = context.getString(R.string.congratulations_give_coins) + " " + coin + " " + context.getString(R.string.give_coins)
        tvCoin.text = coinText

        val background = box.background
        // The layout must give img_open_box an AnimationDrawable background, or this cast throws
        // while the view is built.
        val animation = background as AnimationDrawable
        animation.start()

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            stopAnimationAndDismiss(animation, it)
        }

        return view
    }

    private fun stopAnimationAndDismiss(animation: AnimationDrawable, view: View) {
        // The animation is stopped first, so it does not keep running on the drawable after the
        // window closes.
        animation.stop()
        dismiss()
    }
}
