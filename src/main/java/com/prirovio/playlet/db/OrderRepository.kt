/*
 * Holds the order DAO for callers and adds no queries.
 */
package com.prirovio.playlet.db

import com.prirovio.playlet.db.dao.OrderDao

class OrderRepository(val dao: OrderDao)
