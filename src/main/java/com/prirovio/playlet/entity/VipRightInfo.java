package com.prirovio.playlet.entity;

/**
 * A benefit of membership shown on the VIP page.
 */
public class VipRightInfo {
    public String title;
    /** Drawable resource id. */
    public int icon;
    public String desc;

    public VipRightInfo(String title, int icon, String desc) {
        this.title = title;
        this.icon = icon;
        this.desc = desc;
    }
}
