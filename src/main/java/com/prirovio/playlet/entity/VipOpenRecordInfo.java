package com.prirovio.playlet.entity;

/**
 * A VIP or SVIP membership bought.
 */
public class VipOpenRecordInfo {
    public int id;
    public String title;
    /** Amount paid in US dollars, as text. */
    public String price;
    public String create_time;
}
