package com.prirovio.playlet.entity;

/**
 * The id given to a visitor.
 */
public class UidReturn {
    public String uid;
}
