package com.prirovio.playlet.entity;

/**
 * A kind of feedback the user can pick.
 */
public class FeedbackTypeInfo {
    public int id;
    public String title;
}
