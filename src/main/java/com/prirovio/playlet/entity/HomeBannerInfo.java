package com.prirovio.playlet.entity;

/**
 * A banner of the novel pages; it opens book_id, or url when set.
 */
public class HomeBannerInfo {
    public int id;
    public String title;
    public String thumb;
    public int book_id;
    public String url;
}
