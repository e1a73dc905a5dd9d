package utils

typealias DeviceUtils = util.DeviceUtils
