package com.prirovio.playlet.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A PayPal order kept until it is completed; orderStatus is "payed_not_completed" or
 * "payed_and_completed".
 */
@Entity(tableName = "paypal_order")
public class PaypalOrder {
    @PrimaryKey
    @NonNull
    public String orderId;
    public String orderStatus;
    public String paymentId;

    public PaypalOrder(@NonNull String orderId, String orderStatus, String paymentId) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.paymentId = paymentId;
    }
}
