/*
 * Shows one group of report reasons as a single-choice list. Tapping a reason marks it, redraws
 * the list and passes the group type and the reason text to the listener.
 */
package com.prirovio.playlet.adapter

import androidx.databinding.ViewDataBinding
import base.BaseBindingAdapter
import com.prirovio.playlet.R
import np.ItemReportBinding

/** One group of report reasons (type = the group); one reason can be picked. */
class ReportAdapter(list: List<String>, val type: Int) : BaseBindingAdapter<String>(6, R.layout.item_report, list) {
    /**
     * Adapter position of the picked reason; -1 means none is picked.
     */
    private var selected = -1
    private var selectionListener: OptionSelectionListener? = null

    fun setSelectionListener(listener: OptionSelectionListener) {
        selectionListener = listener
    }

    fun clearSelection() {
        selected = -1
        // Redraws every row so that the old stroke is cleared.
        notifyDataSetChanged()
    }

    override fun convert(binding: ViewDataBinding, item: String, position: Int) {
        val view = (binding as ItemReportBinding).tvReason
        view.setBackgroundResource(if (position == selected) R.drawable.shape_rect_stroke_f52b3b_22 else R.drawable.shape_rect_f0f0f0_15)
        view.setOnClickListener {
            // The whole list is redrawn so that the previously picked row falls back to the plain
            // background.
            selected = position
            notifyDataSetChanged()
            selectionListener?.onOptionSelected(type, item)
        }
    }

    interface OptionSelectionListener {
        fun onOptionSelected(type: Int, content: String)
    }
}
