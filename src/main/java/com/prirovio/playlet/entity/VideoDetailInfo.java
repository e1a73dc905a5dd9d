package com.prirovio.playlet.entity;

/**
 * The drama opened in the player.
 */
public class VideoDetailInfo {
    public String name;
    public String thumb;
    /** 1 when the user follows this drama. */
    public int is_videoshelf;

    public int is_videoshelf() {
        return is_videoshelf;
    }
}
