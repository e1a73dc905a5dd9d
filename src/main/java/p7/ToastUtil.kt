package p7

typealias ToastUtil = toast.ToastUtils
