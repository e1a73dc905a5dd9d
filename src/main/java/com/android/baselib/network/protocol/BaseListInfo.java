package com.android.baselib.network.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a list reply. The sign-in history reply also carries its streak here.
 */
public class BaseListInfo<T> {
    public List<T> items = new ArrayList<>();
    /** Number of items in the whole list, not only this page. */
    public int total;
    /** The page served, counted from 1. */
    public int page;
    public int count;
    /** Consecutive sign-in days. */
    public int sign_days;
    /** 1 when the user has signed in today. */
    public int is_sign_today;

    public List<T> getItems() {
        return items;
    }
}
