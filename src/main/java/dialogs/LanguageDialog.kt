package dialogs

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BaseDialog
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.TextItem

/** A list of text entries, one row each in its colour; a tap hands the entry to its listener. */
class LanguageDialog(context: Context, val items: List<TextItem>) : BaseDialog(context) {

    override fun createView(): View {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundResource(R.color.white)
        for (item in items) {
            val row = layoutInflater.inflate(R.layout.item_text, list, false) as TextView
            row.text = item.title
            row.setTextColor(ContextCompat.getColor(context, item.color))
            row.setOnClickListener { item.listener.click(item) }
            list.addView(row)
        }
        return list
    }
}
