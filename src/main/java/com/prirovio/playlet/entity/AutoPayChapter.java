package com.prirovio.playlet.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The local auto-buy switch of a book.
 */
@Entity(tableName = "auto_pay_chapter")
public class AutoPayChapter {
    @PrimaryKey
    public int book_id;
    // 1 = locked chapters of this book are bought without asking
    public int is_auto;

    public AutoPayChapter(int book_id, int is_auto) {
        this.book_id = book_id;
        this.is_auto = is_auto;
    }

    public int isAuto() {
        return is_auto;
    }
}
