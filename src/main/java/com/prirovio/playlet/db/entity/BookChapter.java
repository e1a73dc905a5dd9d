package com.prirovio.playlet.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A novel chapter: an item of the chapter list or a chapter with its text, as the server sends it,
 * and the row the reader stores.
 */
@Entity(tableName = "book_chapter")
public class BookChapter {
    @PrimaryKey
    public int id;
    public int book_id;
    public String title;
    public String content;
    // price in coins; 0 = free chapter
    public int coins;
    // 1 = unlocked for this user
    public int is_buy;
    public int is_bookmark;
    public int prev_chapter_id;
    // 0 = last chapter
    public int next_chapter_id;
    // version stamp; a stored row with another stamp is out of date
    public String updated;
    // read offset in percent of the chapter
    public int progress;

    // whether the whole book is free; set by the reader, not stored
    @Ignore
    public boolean isFree;

    public boolean isCanRead() {
        return isFree || is_buy == 1 || coins == 0;
    }

    public boolean isAddBookmark() {
        return is_bookmark == 1;
    }

    public void set_is_bookmark(int is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    // the chapter's text is held locally
    public boolean isDownload() {
        return content != null && !content.isEmpty();
    }
}
