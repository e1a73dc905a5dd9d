/*
 * Reads a stored book by id; null when no row matches.
 */
package com.prirovio.playlet.db

import com.prirovio.playlet.db.dao.BookDao
import com.prirovio.playlet.db.entity.Book

class BookRepository(val dao: BookDao) {

    fun getBook(id: Int): Book? = dao.getBook(id)

}
