package app.adapter

typealias SelectionListener = IndexRangeMapListener
