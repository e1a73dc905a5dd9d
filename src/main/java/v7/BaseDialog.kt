package v7

typealias BaseDialog = base.BaseDialog
