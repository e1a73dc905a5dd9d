/*
 * Declares the app's Room database: six entity tables and the DAOs through which callers read and
 * write them. Room compares the stored schema with version 1, so changing an entity without
 * raising the version fails when the database opens.
 */
package com.prirovio.playlet.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.prirovio.playlet.db.dao.AutoPayDao
import com.prirovio.playlet.db.dao.BookChapterDao
import com.prirovio.playlet.db.dao.BookDao
import com.prirovio.playlet.db.dao.OrderDao
import com.prirovio.playlet.db.dao.PaypalOrderDao
import com.prirovio.playlet.db.dao.UserCacheTaskDao
import com.prirovio.playlet.db.dao.UserChapterCacheDao
import com.prirovio.playlet.db.entity.Book
import com.prirovio.playlet.db.entity.BookChapter
import com.prirovio.playlet.db.entity.PaypalOrder
import com.prirovio.playlet.entity.AutoPayChapter
import com.prirovio.playlet.entity.AutoPayVideoChapter
import com.prirovio.playlet.db.dao.SearchDao
import search.SearchEntity

/**
 * exportSchema false means no schema JSON file is written at build time.
 */
@Database(
    entities = [
        Book::class,
        BookChapter::class,
        PaypalOrder::class,
        AutoPayChapter::class,
        AutoPayVideoChapter::class,
        SearchEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Abstract so that Room can generate the implementation that its database builder returns.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userCacheTaskDao(): UserCacheTaskDao
    abstract fun orderDao(): OrderDao
    abstract fun paypalOrderDao(): PaypalOrderDao
    abstract fun bookDao(): BookDao
    abstract fun bookChapterDao(): BookChapterDao
    abstract fun userChapterCacheDao(): UserChapterCacheDao
    abstract fun autoPayDao(): AutoPayDao
    abstract fun searchDao(): SearchDao
}
