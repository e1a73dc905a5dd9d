package c8

typealias Logger = util.ViewUtils
