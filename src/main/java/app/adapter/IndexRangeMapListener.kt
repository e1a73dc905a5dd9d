package app.adapter

import java.util.HashMap

/**
 * Range callback that also passes a map of Int positions to Int values.
 */
interface IndexRangeMapListener {
    fun onRangeChangedWithMap(
        startIndex: Int,
        endIndex: Int,
        positions: HashMap<Int, Int>
    )
}
