package com.prirovio.playlet.entity;

/**
 * Where an uploaded file is served.
 */
public class ImageUrlInfo {
    public String url;
}
