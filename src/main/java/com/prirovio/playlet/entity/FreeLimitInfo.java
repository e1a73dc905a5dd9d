package com.prirovio.playlet.entity;

import java.util.List;

/**
 * The free-for-a-while campaign. Times are epoch seconds.
 */
public class FreeLimitInfo {
    /** Seconds until the campaign ends. */
    public long remaining_time;
    public long start_time;
    public long end_time;
    public List<NovelInfo> items;
}
