/*
 * Wraps PaypalOrderDao to record PayPal orders and move them between two status strings: orders
 * stored as payed_not_completed are listed by getUnfilledOrders until orderEnd sets them to
 * payed_and_completed.
 */
package com.prirovio.playlet.db

import com.prirovio.playlet.db.dao.PaypalOrderDao
import com.prirovio.playlet.db.entity.PaypalOrder
import androidx.annotation.WorkerThread
import kotlinx.coroutines.flow.Flow

class PaypalOrderRepository(val dao: PaypalOrderDao) {
    val all: Flow<List<PaypalOrder>> = dao.all

    @WorkerThread
    suspend fun insert(order: PaypalOrder) {
        dao.insert(order)
    }

    /**
     * Not suspend, so the DAO insert runs on the caller's thread.
     */
    fun paypalPayOrder(orderId: String, orderStatus: String, paymentId: String) {
        val order = PaypalOrder(orderId, orderStatus, paymentId)
        dao.insert(order)
    }

    fun delOrder(paypalOrder: PaypalOrder) {
        dao.delete(paypalOrder)
    }

    fun getPayPalOrder(orderId: String): PaypalOrder = dao.getOrder(orderId)

    fun getUnfilledOrders(): List<PaypalOrder> = dao.getAllForStatus(
        "payed_not_completed"
    )

    fun orderEnd(orderId: String) {
        dao.updateOrderStatus("payed_and_completed", orderId)
    }

    fun updateOrder(paypalOrder: PaypalOrder) {
        dao.update(paypalOrder)
    }

}
