package com.prirovio.playlet.entity;

/**
 * A new order; pay_url is the PayPal checkout page.
 */
public class OrderInfo {
    public String order_no;
    public String pay_url;
}
