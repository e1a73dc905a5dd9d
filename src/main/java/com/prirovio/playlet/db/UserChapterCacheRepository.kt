/*
 * Holds the chapter-cache DAO for callers and adds no queries.
 */
package com.prirovio.playlet.db

import com.prirovio.playlet.db.dao.UserChapterCacheDao

class UserChapterCacheRepository(val dao: UserChapterCacheDao)
