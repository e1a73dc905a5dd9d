/*
 * Reads and writes cached book chapters by chapter id or book id.
 */
package com.prirovio.playlet.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.prirovio.playlet.db.entity.BookChapter;

import java.util.List;

@Dao
public interface BookChapterDao {
    @Query("SELECT * FROM book_chapter WHERE id = :id")
    BookChapter getChapter(int id);

    /**
     * Matches only when the stored stamp equals the given one. A null stamp matches nothing,
     * because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM book_chapter WHERE id = :id AND updated = :updated")
    BookChapter getChapter(int id, String updated);

    // a stored chapter is replaced
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookChapter chapter);

    @Query("SELECT * FROM book_chapter WHERE book_id = :bookId ORDER BY id")
    List<BookChapter> allChapter(int bookId);
}
