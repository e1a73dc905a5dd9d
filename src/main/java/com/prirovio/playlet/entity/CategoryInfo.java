package com.prirovio.playlet.entity;

import java.util.List;

/**
 * A category and its books.
 */
public class CategoryInfo {
    public int id;
    public String title;
    public List<NovelInfo> list;
}
