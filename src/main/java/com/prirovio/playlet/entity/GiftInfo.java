package com.prirovio.playlet.entity;

/**
 * The reward gift: 0 none, 1 ready to claim, 2 claimed.
 */
public class GiftInfo {
    public int status;
    public int coins;
}
