package com.prirovio.playlet.entity;

/**
 * Coins earned by a task or sign-in.
 */
public class TaskRecordInfo {
    public int id;
    public String title;
    public int coins;
    public String create_time;
}
