package com.prirovio.playlet.entity;

/**
 * The customer service address.
 */
public class EmailInfo {
    public String email;
}
