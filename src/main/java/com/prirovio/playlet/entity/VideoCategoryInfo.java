package com.prirovio.playlet.entity;

import java.util.List;

/**
 * A category and its dramas.
 */
public class VideoCategoryInfo {
    public int id;
    public String title;
    public List<VideoInfo> list;
}
