package com.prirovio.playlet.db

import com.prirovio.playlet.db.dao.BookChapterDao
import com.prirovio.playlet.db.entity.BookChapter

class BookChapterRepository(val dao: BookChapterDao) {

    /**
     * Null when the chapter is not stored (the DAO's platform type is kept, as DataViewModel
     * returns it as BookChapter and also tests it with ?.).
     */
    fun getChapter(id: Int) = dao.getChapter(id)

    /**
     * The stored chapter only if it was saved with this updated stamp.
     */
    fun getChapter(id: Int, updated: String?): BookChapter? = dao.getChapter(id, updated)

    fun updateChapter(chapter: BookChapter) {
        dao.insert(chapter)
    }

    fun allChapter(bookId: Int): List<BookChapter> = dao.allChapter(bookId)

}
