package e7

typealias MmkvHolder = storage.MmkvHolder
