package com.prirovio.playlet.entity;

import android.view.View;

import com.prirovio.playlet.ui.VideoPlayerActivity;

import java.util.Objects;

/**
 * A short drama in any list.
 */
public class VideoInfo {
    /** Record id in history lists. */
    public int id;
    public int video_id;
    /** The episode the player opens: the last one watched, else the first. */
    public int chapter_id;
    public String name;
    public String thumb;
    public String desc;
    /** Episodes released so far. */
    public int total;
    public int position_id;
    public String must_read;
    public int total_views;
    public int total_favors;
    public String score;
    /** 0 free, 1 VIP, 2 SVIP. */
    public int is_vip;
    /** Selection in edit mode; never sent by the server. */
    public boolean select;

    public int getVideo_id() {
        return video_id;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public boolean isSVip() {
        return is_vip == 2;
    }

    /** Opens the player at this drama's episode (chapter_id, 0 for the saved or first one). */
    public void goVideoDetail(View view) {
        if (view != null) goWatchActivity(view, false);
    }

    /** Opens the player; fromVideoShelf is true when started from the video shelf or watch history. */
    public void goWatchActivity(View view, boolean fromVideoShelf) {
        VideoPlayerActivity.Launcher.start(view.getContext(), video_id, thumb, chapter_id, name, false, fromVideoShelf);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoInfo)) return false;
        VideoInfo other = (VideoInfo) o;
        return id == other.id && video_id == other.video_id && chapter_id == other.chapter_id
                && total == other.total && position_id == other.position_id
                && total_views == other.total_views && total_favors == other.total_favors
                && is_vip == other.is_vip && select == other.select
                && Objects.equals(name, other.name) && Objects.equals(thumb, other.thumb)
                && Objects.equals(desc, other.desc) && Objects.equals(must_read, other.must_read)
                && Objects.equals(score, other.score);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, video_id, chapter_id, name, position_id);
    }
}
