/*
 * Binds a list of page mode choices with one item marked as selected. The selected index starts
 * from the constructor and moves when a row is tapped, and the listener receives the tapped item.
 */
package app.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import base.BaseBindingAdapter
import np.ItemReadSettingRbBinding as ReadSettingRbBinding
import com.prirovio.playlet.entity.PageModeInfo
import com.prirovio.playlet.entity.PageModeSelectListener
import utils.ThemeUtils

class PageModeAdapter(context: Context, selPosition: Int, dataList: List<PageModeInfo>, listener: PageModeSelectListener) :
    BaseBindingAdapter<PageModeInfo>(BR.item, R.layout.item_read_setting_rb, dataList) {
    var context: Context? = null
    var listener: PageModeSelectListener? = null
    var selectedPosition = -1
    var previousPosition = -1

    init {
        this.context = context
        this.listener = listener
        selectedPosition = selPosition
    }

    override fun convert(holder: ViewDataBinding, bean: PageModeInfo, position: Int) {
        super.convert(holder, bean, position)
        val binding: ReadSettingRbBinding = holder as ReadSettingRbBinding
        binding.setBean(bean)
        // Selected, checked and pressed all come from the same test, so a rebound row turns all
        // three on or off together.
        binding.rbPageMode.setSelected(position == selectedPosition)
        binding.rbPageMode.setChecked(position == selectedPosition)
        binding.rbPageMode.setPressed(position == selectedPosition)
        binding.rbPageMode.setOnClickListener {
            it.setSelected(true)
            binding.rbPageMode.setChecked(true)
            it.setPressed(true)
            if (null != listener) {
                listener?.selectListener(bean)
            }
            // The tapped row was already marked in place above, so only the previously selected
            // row is rebound, with payload 0, to clear its marks. The position used here is the
            // one captured when this row was bound.
            previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition, 0)
        }
        if (ThemeUtils.getThemeMode() == 1) {
            binding.rbPageMode.setBackgroundResource(R.drawable.reader_select_read_set)
        } else {
            binding.rbPageMode.setBackgroundResource(R.drawable.reader_select_back)
        }
    }
}
