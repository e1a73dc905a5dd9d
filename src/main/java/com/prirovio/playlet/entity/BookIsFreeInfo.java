package com.prirovio.playlet.entity;

/**
 * is_free is 1 when the whole book is free for this user.
 */
public class BookIsFreeInfo {
    public int is_free;
}
