package com.prirovio.playlet.entity;

/**
 * Coins spent on a novel chapter.
 */
public class ConsumeRecordInfo {
    public int id;
    public String title;
    public String chapter_title;
    public int coins;
    public String create_time;
}
