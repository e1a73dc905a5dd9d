/*
 * Marks an interface for Room to generate as a data access object; it declares no queries.
 */
package com.prirovio.playlet.db.dao;

import androidx.room.Dao;

@Dao
public interface UserCacheTaskDao {
}
