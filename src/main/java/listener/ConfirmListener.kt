package listener

typealias ConfirmListener = base.ConfirmListener
