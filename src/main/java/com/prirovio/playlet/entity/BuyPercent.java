package com.prirovio.playlet.entity;

import java.math.BigDecimal;

/**
 * A batch-buy choice: chapter_num chapters (-1 for all) at percent of the full price.
 */
public class BuyPercent {
    public int chapter_num = -1;
    public int percent = 100;
    public int unit_price;
    public int can_buy_num;
    /** Full price in coins of the chapters this choice buys, as the server prices them. */
    public int coins;

    public BuyPercent() {
    }

    public BuyPercent(int chapter_num, int percent, int unit_price, int can_buy_num) {
        this.chapter_num = chapter_num;
        this.percent = percent;
        this.unit_price = unit_price;
        this.can_buy_num = can_buy_num;
    }

    /** Full price in coins. */
    public String getOriginalPrice() {
        return String.valueOf(coins);
    }

    /** Discounted price in coins, e.g. "45.5". */
    public String getPrice() {
        return BigDecimal.valueOf((long) coins * percent, 2).stripTrailingZeros().toPlainString();
    }
}
