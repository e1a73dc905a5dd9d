package utils

typealias CommonUtils = util.ViewUtils
