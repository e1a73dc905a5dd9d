package utils

typealias DimenUtils = util.ViewUtils
