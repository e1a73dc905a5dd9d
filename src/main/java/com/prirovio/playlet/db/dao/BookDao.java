/*
 * Looks up one stored book by id; null when none matches.
 */
package com.prirovio.playlet.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.prirovio.playlet.db.entity.Book;

@Dao
public interface BookDao {
    @Query("SELECT * FROM book WHERE id = :id")
    Book getBook(int id);
}
