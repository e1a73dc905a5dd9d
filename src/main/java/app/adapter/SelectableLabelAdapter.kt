/*
 * Binds ClassifyLabel items to item_table and keeps one label selected. initSelection runs at
 * construction and after each data reset; it selects the first label and gives every label a
 * single shared SelectListener. When that listener fires, the title is stored in MyApplication,
 * the selection moves, both rows refresh and itemClickListener runs.
 */
package app.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.prirovio.playlet.MyApplication
import com.prirovio.playlet.BR
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.ClassifyLabel
import com.prirovio.playlet.entity.SelectListener
import base.BaseBindingAdapter

class SelectableLabelAdapter(list: MutableList<ClassifyLabel>) :
    BaseBindingAdapter<ClassifyLabel>(
        // data binding variable id of the item
        BR.item,
        R.layout.item_table, list
    ) {

    var selectListener: SelectListener? = null
    var selectedLabel: ClassifyLabel? = null
    var itemClickListener: View.OnClickListener? = null
    val selectedId: Int get() = selectedLabel?.id ?: 0

    /**
     * Declared after the properties, so selectListener is still null here and initSelection
     * creates it.
     */
    init {
        initSelection()
    }

    fun setDataWithGap5(newData: MutableList<ClassifyLabel>) {
        setData(newData)
        val list = data
        if (list != null) {
            // insert an empty label after every 5 entries
            var i = 1
            // Placeholders (id 0, empty title) go at each multiple-of-5 index below the growing
            // size: 12 labels get one at 5, then one at 10, giving 14, and 15 then ends the loop.
            while (i * 5 < list.size) {
                data!!.add(i * 5, ClassifyLabel(0, ""))
                i++
            }
        }
        initSelection()
        notifyDataSetChanged()
    }

    fun setDataWithGap4(newData: MutableList<ClassifyLabel>) {
        setData(newData)
        val list = data
        if (list != null) {
            // insert an empty label after every 4 entries
            var i = 1
            // With a step of 4, 9 labels get placeholders at 4 and 8, ending with 11.
            while (i * 4 < list.size) {
                data!!.add(i * 4, ClassifyLabel(0, ""))
                i++
            }
        }
        initSelection()
        notifyDataSetChanged()
    }

    @android.annotation.SuppressLint("ResourceAsColor")
    override fun bindItem(binding: ViewDataBinding, item: ClassifyLabel, position: Int) {
        super.bindItem(binding, item, position)
    }

    fun initSelection() {
        // Empty or null data leaves the selection and the listener untouched.
        if (data.isNullOrEmpty()) {
            return
        }
        if (selectListener == null) {
            selectListener = object : SelectListener {
                override fun selectListener(selectedLabel: ClassifyLabel) {
                    MyApplication.getInstance().setClassifyLabel(selectedLabel.title.toString())
                    this@SelectableLabelAdapter.selectedLabel?.select = false
                    // The index is looked up before the swap so the old row can be redrawn
                    // unselected.
                    val oldIndex = data.indexOf(this@SelectableLabelAdapter.selectedLabel)
                    this@SelectableLabelAdapter.selectedLabel = selectedLabel
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(data.indexOf(selectedLabel))
                    itemClickListener?.let {
                        it.onClick(null)
                    }
                }
            }
        }
        selectedLabel = data[0]
        selectedLabel?.select = true
        data.forEach {
            it.listener = selectListener
        }
    }


}
