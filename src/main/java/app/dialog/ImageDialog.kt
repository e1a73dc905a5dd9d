/*
 * Shows an image in a dialog, loaded with Glide from a URL string, and closes the dialog when the
 * image is tapped. The companion show builds and displays it in one call.
 */
package app.dialog

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.prirovio.playlet.R
import base.BaseDialog

class ImageDialog(context: Context?, var url: String) : BaseDialog(context) {
	override fun createView(): View {
		val view = layoutInflater.inflate(R.layout.dialog_img, null)
		val iv = view.findViewById<ImageView>(R.id.iv_big_image)
		val uri = Uri.parse(url)
		Glide.with(iv).load(uri).into(iv)
		iv.setOnClickListener {
			dismiss()
		}
		return view
	}

	companion object {
		fun show(context: Context?, url: String) = ImageDialog(context, url).apply {
			show()
		}
	}
}
