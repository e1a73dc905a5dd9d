/*
 * Stores PayPal orders locally and reads or updates them by order id or status.
 */
package com.prirovio.playlet.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.prirovio.playlet.db.entity.PaypalOrder;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface PaypalOrderDao {
    /**
     * The Flow emits the full list again whenever the paypal_order table changes.
     */
    @Query("SELECT * FROM paypal_order")
    Flow<List<PaypalOrder>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PaypalOrder order);

    @Delete
    void delete(PaypalOrder order);

    /**
     * Null when no order has this id.
     */
    @Query("SELECT * FROM paypal_order WHERE orderId = :orderId")
    PaypalOrder getOrder(String orderId);

    @Query("SELECT * FROM paypal_order WHERE orderStatus = :status")
    List<PaypalOrder> getAllForStatus(String status);

    /**
     * Changes only the status column; an unknown order id updates no row.
     */
    @Query("UPDATE paypal_order SET orderStatus = :status WHERE orderId = :orderId")
    void updateOrderStatus(String status, String orderId);

    @Update
    void update(PaypalOrder order);
}
