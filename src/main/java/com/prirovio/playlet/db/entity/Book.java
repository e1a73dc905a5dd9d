package com.prirovio.playlet.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book known locally; lang_type 2 = traditional Chinese, 0 = not set.
 */
@Entity(tableName = "book")
public class Book {
    @PrimaryKey
    public int id;
    public String name;
    public int lang_type;
}
