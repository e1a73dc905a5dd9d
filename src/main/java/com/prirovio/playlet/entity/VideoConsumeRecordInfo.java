package com.prirovio.playlet.entity;

/**
 * Coins spent on a drama episode.
 */
public class VideoConsumeRecordInfo {
    public int id;
    public String title;
    public String chapter_title;
    public int coins;
    public String create_time;
}
