package com.prirovio.playlet.entity;

/**
 * A welfare task and the user's progress in it today.
 */
public class WelfareInfo {
    public int id;
    public String title_en;
    public String title_tw;
    /** Reward in coins. */
    public int coins;
    /** Kind of task; 9 is reading for unit_num minutes. */
    public int task_identify;
    /** Steps to do, and steps done. */
    public int times;
    public int speed;
    public int unit_num;
    /** Minutes read today. */
    public int read_time;
    /** 0 in progress, 1 reward ready to collect, 2 collected. */
    public int task_status;
}
