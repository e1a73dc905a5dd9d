package util

typealias ToastUtil = toast.ToastUtils
