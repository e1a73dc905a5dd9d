/*
 * Shows the earned coins as "+" followed by the given string, so "5" becomes "+5".
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseDialog

class SignSuccessDialog(context: Context?, var coins: String) : BaseDialog(context) {
	override fun createView(): View {
		val view = layoutInflater.inflate(R.layout.dialog_sign_success, null)
		view.findViewById<TextView>(R.id.tv_sign_coins).text = "+$coins"
		view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
			dismiss()
		}
		return view
	}

	companion object {
		fun show(context: Context?, coins: String) = SignSuccessDialog(context, coins).apply {
			// The dialog is not cancelable, so back presses and outside taps do not close it, and
			// only the close icon dismisses it.
			setCancelable(false)
			show()
		}
	}
}
