package com.prirovio.playlet.entity;

/**
 * A day of the sign-in calendar.
 */
public class SignListInfo {
    /** Day of the streak, from 1. */
    public int day;
    /** Coins given for signing in on this day. */
    public int coins;
    /** 1 when this day is signed. */
    public int is_sign;
}
