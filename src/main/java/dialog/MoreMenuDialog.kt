/*
 * Bottom sheet with report, delete and cancel rows. Report and delete close the sheet and then
 * pass 0 or 1 to onMenuClick; cancel only closes it. bindComment opens it and hides delete unless
 * the comment's user_id equals the signed-in user's id.
 */
package dialog

import account.UserSession
import android.content.Context
import android.view.View
import base.BaseSheetDialog
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.CommentInfo

/** A comment's menu: 0 = report, 1 = delete (only on the signed-in user's own comment). */
class MoreMenuDialog(context: Context, private val onMenuClick: (Int) -> Unit) : BaseSheetDialog(context) {

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_more_menu, null)
        view.findViewById<View>(R.id.tv_report).setOnClickListener { pick(0) }
        view.findViewById<View>(R.id.tv_delete).setOnClickListener { pick(1) }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        return view
    }

    private fun pick(clickId: Int) {
        dismiss()
        onMenuClick(clickId)
    }

    fun bindComment(item: CommentInfo) {
        // The sheet is shown before the delete row is looked up; a row not found is skipped.
        show()
        findViewById<View>(R.id.tv_delete)?.visibility =
            if (item.user_id == UserSession.getUserId()) View.VISIBLE else View.GONE
    }
}
