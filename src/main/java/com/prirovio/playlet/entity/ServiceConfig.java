package com.prirovio.playlet.entity;

/**
 * Settings read at the first launch.
 */
public class ServiceConfig {
    /** The book a new user is offered first; 0 for none. */
    public int first_must_read_bookid;
    /** 1 hides the reader's download menu item. */
    public int hide_download;
}
