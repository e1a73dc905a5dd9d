/*
 * Builds a two-button confirmation dialog from an optional title, message and button labels.
 * createView inflates the layout given by getLayoutRes and hides the title or either button when
 * its text is missing. Each button click dismisses the dialog and then calls that button's
 * listener, if one was given. The companion functions fill the dialog from string resources and
 * show it at once.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.prirovio.playlet.R
import base.BaseLayoutDialog

open class ConfirmDialog(context: Context,
                         val title: String? = null,
                         val content: String? = null,
                         val leftText: String? = null,
                         val rightText: String? = null,
                         val leftClickListener: View.OnClickListener? = null,
                         val rightClickListener: View.OnClickListener? = null) : BaseLayoutDialog(context) {
    /**
     * Every view is looked up with a safe call, so a layout from an overriding getLayoutRes may
     * leave out any of these ids.
     */
    override fun createView(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(getLayoutRes(), null)
        view.findViewById<TextView>(R.id.tvTitle)?.run {
            // Blank counts as missing here, so a title of "  " hides the view.
            if (title.isNullOrBlank())
                visibility = View.GONE
            else
                text = title
        }


        // With a null or blank content, the view keeps whatever text the layout gives it.
        if (!content.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.tvContent)?.run {
                text = content
            }
        }

        val btnLeft = view.findViewById<TextView>(R.id.tv_left)
        // Only null or empty hides the button; unlike the title, a blank label such as " " still
        // shows it.
        if (leftText.isNullOrEmpty())
            btnLeft?.visibility = View.GONE

        if (null != leftText && null != btnLeft) {
            btnLeft.text = leftText
        }
        btnLeft?.setOnClickListener {
            // Dismissing first means a null listener still closes the dialog, and any listener
            // runs after the dialog is closed.
            dismiss()
            leftClickListener?.onClick(btnLeft)
        }
        val btnRight = view.findViewById<TextView>(R.id.tv_right)
        if (null != rightText && null != btnRight) {
            btnRight.text = rightText
        }

        if (rightText.isNullOrEmpty())
            btnRight?.visibility = View.GONE

        btnRight?.setOnClickListener {
            dismiss()
            rightClickListener?.onClick(btnRight)
        }
        return view
    }

    /**
     * Subclasses can override this to reuse createView with another layout that has the same view
     * ids.
     */
    open fun getLayoutRes() = R.layout.dialog_layout

    companion object {
        fun showAddToBookshelfDialog(context: Context, rightClickListener: View.OnClickListener): ConfirmDialog = ConfirmDialog(
                context,
                context.getString(R.string.reminder),
                context.getString(R.string.whether_add_bookshelf),
                context.getString(R.string.oh_wait),
                context.getString(R.string.add_to_bookshelf),
                null,
                rightClickListener).apply {
            show()
        }

        /**
         * In this preset the callback goes on the left button, and the right button only
         * dismisses.
         */
        fun showRemoveVideoshelfDialog(context: Context, leftClickListener: View.OnClickListener): ConfirmDialog = ConfirmDialog(
                context,
                context.getString(R.string.whether_remove_videoshelf),
                context.getString(R.string.think_twice_please),
                context.getString(R.string.yes_please),
                context.getString(R.string.no_thanks),
                leftClickListener).apply {
            show()
        }
        fun showRemoveBookshelfDialog(context: Context, leftClickListener: View.OnClickListener): ConfirmDialog = ConfirmDialog(
                context,
                context.getString(R.string.whether_remove_bookshelf),
                context.getString(R.string.think_twice_please),
                context.getString(R.string.yes_please),
                context.getString(R.string.no_thanks),
                leftClickListener).apply {
            show()
        }

        fun showCommentDeleteDialog(context: Context, leftClickListener: View.OnClickListener): ConfirmDialog = ConfirmDialog(
                context,
                context.getString(R.string.comment_del_title),
                context.getString(R.string.comment_del_content),
                context.getString(R.string.confirm_del),
                context.getString(R.string.cancel_del),
                leftClickListener).apply {
            show()
        }
    }
}
