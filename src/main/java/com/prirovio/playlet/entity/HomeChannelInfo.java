package com.prirovio.playlet.entity;

/**
 * A tab of the home page.
 */
public class HomeChannelInfo {
    public int id;
    public String title;
}
