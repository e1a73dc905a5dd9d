package com.prirovio.playlet.entity;

import java.util.List;

/**
 * A comment on a book, or a reply inside followCommentList.
 */
public class CommentInfo {
    public int id;
    public int book_id;
    public String user_id;
    public String user_name;
    public String avatar;
    public String content;
    /** Stars given with a top-level comment, 1 to 5. */
    public int score;
    public int agree_count;
    /** True when the current user has liked it. */
    public boolean is_agree;
    public String create_time;
    public List<CommentInfo> followCommentList;

    public boolean is_agree() {
        return is_agree;
    }

    public void set_agree(boolean is_agree) {
        this.is_agree = is_agree;
    }
}
