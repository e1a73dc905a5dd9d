package com.prirovio.playlet.entity;

import java.util.List;

/**
 * What is left to buy of a book: locked chapters, price per chapter and the batch discounts.
 */
public class NumInfo {
    public int can_buy_num;
    public int unit_price;
    /** Full price in coins of the can_buy_num chapters. */
    public int coins;
    public List<BuyPercent> buy_percent;
}
