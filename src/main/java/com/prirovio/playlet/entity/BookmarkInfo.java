package com.prirovio.playlet.entity;

/**
 * A bookmark: the chapter, the text where it was set and when.
 */
public class BookmarkInfo {
    public int id;
    public int book_id;
    public int chapter_id;
    public String title;
    public String content;
    public int position;
    public String create_time;
}
