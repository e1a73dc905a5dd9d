/*
 * Shows a dialog with a title, a prefilled text field and two buttons, where a clear icon and a
 * character counter follow the field through InputWatcher. createView inflates the layout, and
 * initEditText wires up the field and stores it in editText, which getText reads.
 */
package app.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseLayoutDialog

class EditDialog(context: Context,
				 val title: String? = null,
				 val content: String? = null,
				 val leftText: String? = null,
				 val rightText: String? = null,
				 val editMaxLength: Int = 0,
				 val leftClickListener: View.OnClickListener? = null,
				 val rightClickListener: View.OnClickListener? = null,
				 val layout: Int = R.layout.dialog_edit_name)
	: BaseLayoutDialog(context) {
	/**
	 * Null until createView calls initEditText.
	 */
	var editText: EditText? = null

	fun getText() = editText?.text.toString()

	override fun createView(layoutInflater: LayoutInflater): View {
		val view = layoutInflater.inflate(layout, null)
		// This lookup has no safe call, so any layout passed as layout must contain tvTitle.
		val viewTitle = view.findViewById<TextView>(R.id.tvTitle)
		if (title.isNullOrBlank())
			viewTitle.visibility = View.GONE
		else
			viewTitle.text = title
		initEditText(view)

		val btnLeft = view.findViewById<TextView>(R.id.tv_left)
		// Unlike ConfirmDialog, a null button text does not hide the button, and the label set in
		// the layout stays.
		if (null != leftText && null != btnLeft) {
			btnLeft.text = leftText
		}
		btnLeft?.setOnClickListener {
			// The dialog is dismissed before the listener runs, so a null listener still closes
			// it.
			this.dismiss()
			leftClickListener?.onClick(btnLeft)
		}

		val btnRight = view.findViewById<TextView>(R.id.tv_right)
		if (null != rightText && null != btnRight) {
			btnRight.text = rightText
		}
		btnRight?.setOnClickListener {
			this.dismiss()
			rightClickListener?.onClick(btnRight)
		}
		return view
	}

	fun initEditText(view: View) {
		val clear: ImageView? = view.findViewById(R.id.clear)
		val editLength: TextView? = view.findViewById(R.id.editLength)
		// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
		// icon appears.
		clear?.visibility = View.INVISIBLE
		editText = view.findViewById(R.id.edit)
		// The watcher is attached before the initial text is set, so the clear icon and the counter
		// show that text too.
		editText?.addTextChangedListener(InputWatcher(clear, editLength))
		editText?.setText(content)
		clear?.setOnClickListener {
			editText?.setText("")
		}
		// The filter is applied last, so the initial content is not cut; only later input is
		// capped at editMaxLength, and only when one is given (the default 0 sets no cap).
		if (editMaxLength > 0) editText?.filters = arrayOf(InputFilter.LengthFilter(editMaxLength))
	}

	class InputWatcher(
			private val clearView: ImageView?,
			private val lengthView: TextView?
	) : TextWatcher {
		override fun afterTextChanged(s: Editable?) {
			// The clear icon shows only while there is text, and the counter shows the character
			// count, so "abc" gives 3.
			clearView?.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
			lengthView?.text = s?.length.toString()
		}

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

		}

	}
}
