package com.prirovio.playlet.db.entity;

import java.io.Serializable;

/**
 * An episode of a short drama, as the server sends it. Serializable: the player passes the list in
 * a Bundle.
 */
public class VideoChapter implements Serializable {
    public int id;
    public int video_id;
    public String title;
    public String source_path;
    // price in coins
    public int coins;
    // 1 = unlocked for this user
    public int is_buy;
    // 0 = none, 1 = VIP unlocks it, 2 = SVIP unlocks it
    public int is_vip;

    public int get_is_vip() {
        return is_vip;
    }
}
