package com.prirovio.playlet;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The account. A blank UserInfo (empty id) is the signed-out user.
 */
public class UserInfo {
    public String id = "";
    public String token = "";
    public String user_name = "";
    public String avatar = "";
    /** Coin balance; a whole number sent as text. */
    public String coins = "0";
    /** Expiry times in epoch seconds, 0 when never opened. */
    public long vip_expires_time;
    public long svip_expires_time;
    /** 1 until the first top-up. */
    public int is_first_recharge;

    public String getId() {
        return id;
    }

    public String getCoins() {
        return coins;
    }

    public boolean isLogin() {
        return id != null && !id.isEmpty();
    }

    public boolean isVip() {
        return vip_expires_time * 1000 > System.currentTimeMillis();
    }

    public boolean isSVip() {
        return svip_expires_time * 1000 > System.currentTimeMillis();
    }

    public String getVipTime() {
        return formatDate(vip_expires_time);
    }

    public String getSVipTime() {
        return formatDate(svip_expires_time);
    }

    public boolean isFirstRecharge() {
        return is_first_recharge == 1;
    }

    private static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
