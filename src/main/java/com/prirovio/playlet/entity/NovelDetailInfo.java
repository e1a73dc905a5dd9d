package com.prirovio.playlet.entity;

/**
 * A book's detail page.
 */
public class NovelDetailInfo {
    public int book_id;
    public String name;
    public String thumb;
    public String desc;
    public String author;
    public String author_id;
    public String category_title;
    /** The chapter the reader opens: the last one read, else the first. */
    public int chapter_id;
    public int chapter_count;
    /** 1 ongoing, 2 finished. */
    public int finish;
    public String score;
    public int comment_count;
    public int is_bookshelf;
    /** 0 free, 1 VIP, 2 SVIP. */
    public int is_vip;
}
