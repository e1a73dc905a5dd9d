package util

typealias ReadThemeHelper = utils.ThemeUtils
