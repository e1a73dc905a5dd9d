package com.prirovio.playlet.entity;

/**
 * A page-turn mode of the reader.
 */
public class PageModeInfo {
    public String title;
    public int mode;

    public PageModeInfo(String title, int mode) {
        this.title = title;
        this.mode = mode;
    }
}
