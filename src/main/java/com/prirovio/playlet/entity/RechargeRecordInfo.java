package com.prirovio.playlet.entity;

/**
 * A coin top-up.
 */
public class RechargeRecordInfo {
    public int id;
    public String title;
    /** Amount paid in US dollars, as text. */
    public String price;
    public int coins;
    public String create_time;
}
