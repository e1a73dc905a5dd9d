package com.prirovio.playlet.entity;

/**
 * The cost of buying every locked chapter up to the last one.
 */
public class AutoPayLastChapterInfo {
    public int chapter_num;
    public int coins;
}
