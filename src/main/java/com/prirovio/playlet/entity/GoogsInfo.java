package com.prirovio.playlet.entity;

/**
 * An item on sale: coins (goods_type 1) or a VIP or SVIP membership.
 */
public class GoogsInfo {
    public int id;
    public int goods_type;
    public String title;
    /** Price in US dollars, as text. */
    public String price;
    public String vip_ori_price;
    /** Coins granted, and the extra coins given with them. */
    public int coins;
    public int bonus_coins;
    public String vip_activity_tag;
    public String vip_activity_desc;
    /** 1 for an item sold only as a first top-up. */
    public int is_first;
    /** The Google Play product sold as this item. */
    public String google_product_id;

    public boolean isFirst() {
        return is_first == 1;
    }
}
