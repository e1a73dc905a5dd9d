package com.prirovio.playlet.db

import account.UserSession
import callback.ResultCallback2
import app.api.request.GeneralRequest
import com.prirovio.playlet.MyApplication

/**
 * Confirms PayPal orders again: those left "payed_not_completed" with a payment id are confirmed by
 * syncOrders (after a purchase succeeds and when MainActivity starts), which then refreshes the signed-in
 * user (coins, VIP).
 */
class PaypalOrderManager {
    private val request = GeneralRequest<PaypalOrderManager>()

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
