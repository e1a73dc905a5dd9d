/*
 * Stores per-book and per-video auto-pay switches. Both inserts replace any row with a conflicting
 * key.
 */
package com.prirovio.playlet.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.prirovio.playlet.entity.AutoPayChapter;
import com.prirovio.playlet.entity.AutoPayVideoChapter;

@Dao
public interface AutoPayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AutoPayChapter chapter);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AutoPayVideoChapter chapter);

    // the book's switch; a book without a row reads as off (0)
    @Query("SELECT :id AS book_id, IFNULL((SELECT is_auto FROM auto_pay_chapter WHERE book_id = :id), 0) AS is_auto")
    AutoPayChapter findId(int id);

    @Delete
    void delete(AutoPayChapter chapter);

    /**
     * Null when the video has no stored row, unlike findId, which always yields a row.
     */
    @Query("SELECT * FROM auto_pay_video_chapter WHERE video_id = :id")
    AutoPayVideoChapter findVideoId(int id);

    @Delete
    void delete(AutoPayVideoChapter chapter);
}
