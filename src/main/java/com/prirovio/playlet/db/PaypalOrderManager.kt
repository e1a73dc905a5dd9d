package com.prirovio.playlet.db

import account.UserSession
import app.api.callback.ResultCallback2
import app.api.request.GeneralRequest
import com.prirovio.playlet.MyApplication

/**
 * The PayPal orders of this run. Orders left "payed_not_completed" with a payment id are confirmed
 * again by syncOrders, which then refreshes the signed-in user (coins, VIP).
 */
class PaypalOrderManager {
    private val request = GeneralRequest<PaypalOrderManager>()
    private val orders = mutableSetOf<String>()

    fun addOrder(orderNo: String) {
        orders.add(orderNo)
    }

    fun removeOrder(orderNo: String) {
        orders.remove(orderNo)
    }

    fun finishOrder(orderNo: String) = removeOrder(orderNo)

    fun onPaySucceeded() = syncOrders()

    fun syncOrders() {
        val repository = MyApplication.instance().appViewModel().paypalOrderRepository
        repository.getUnfilledOrders().filter { !it.paymentId.isNullOrEmpty() }.forEach { order ->
            request.confirmPaypalTransaction(order.orderId, order.paymentId, ResultCallback2 {
                if (it.status == "success") repository.orderEnd(order.orderId)
            })
        }
        if (UserSession.isLoggedIn()) {
            request.fetchAccount(ResultCallback2 { userInfo ->
                UserSession.saveUserInfo(userInfo)
                MyApplication.instance().appViewModel().userInfo.value = userInfo
            })
        }
    }
}
