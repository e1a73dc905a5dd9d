/*
 * Holds the cache-task DAO for callers and adds no queries.
 */
package com.prirovio.playlet.db

import com.prirovio.playlet.db.dao.UserCacheTaskDao

class UserCacheTaskRepository(val dao: UserCacheTaskDao)
