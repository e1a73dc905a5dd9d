package com.prirovio.playlet.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The local auto-buy switch of a short drama.
 */
@Entity(tableName = "auto_pay_video_chapter")
public class AutoPayVideoChapter {
    @PrimaryKey
    public int video_id;
    // 1 = locked episodes of this drama are bought without asking
    public int is_auto;

    public AutoPayVideoChapter(int video_id, int is_auto) {
        this.video_id = video_id;
        this.is_auto = is_auto;
    }
}
