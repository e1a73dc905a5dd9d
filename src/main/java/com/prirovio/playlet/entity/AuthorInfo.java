package com.prirovio.playlet.entity;

/**
 * An author of novels.
 */
public class AuthorInfo {
    public String id;
    public String name;
    public String avatar;
    /** The author's signature line; empty when none. */
    public String sign;
    public int book_count;

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }
}
