package app.adapter

import java.util.HashMap

/**
 * Selection callback that passes the row count, the selected count and a map of the selected ids.
 */
interface SelectionListener {
    fun onSelectionChanged(
        total: Int,
        selected: Int,
        ids: HashMap<Int, Int>
    )
}
