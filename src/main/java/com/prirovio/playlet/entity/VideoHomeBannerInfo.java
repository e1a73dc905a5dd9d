package com.prirovio.playlet.entity;

/**
 * A banner of the drama pages; it opens video_id, or url when set.
 */
public class VideoHomeBannerInfo {
    public int id;
    public String title;
    public String thumb;
    public int video_id;
    public String url;
}
