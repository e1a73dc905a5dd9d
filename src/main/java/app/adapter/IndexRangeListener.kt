package app.adapter

/**
 * Callback receiving the start and end index of a range.
 */
interface IndexRangeListener {
    fun onRangeChanged(startIndex: Int, endIndex: Int)
}
