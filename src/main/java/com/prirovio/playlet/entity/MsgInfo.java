package com.prirovio.playlet.entity;

/**
 * Replies to the user's comments not yet seen.
 */
public class MsgInfo {
    public int count;
}
