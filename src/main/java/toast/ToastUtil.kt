package toast

typealias ToastUtil = ToastUtils
