package com.prirovio.playlet.entity;

/**
 * An item of a goods list together with its store product details.
 */
public class CommodityInfo {
    /** The store's product details; null when the store has none for this item. */
    public Object data;
    public boolean isSelect;
    public int index;
    public GoogsInfo googsInfo;

    public CommodityInfo(Object data, boolean isSelect, int index, GoogsInfo googsInfo) {
        this.data = data;
        this.isSelect = isSelect;
        this.index = index;
        this.googsInfo = googsInfo;
    }
}
