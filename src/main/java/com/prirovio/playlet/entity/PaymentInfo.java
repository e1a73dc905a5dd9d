package com.prirovio.playlet.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payment channels offered: 0 Google Pay, 1 PayPal.
 */
public class PaymentInfo {
    public List<Integer> channel;
    /** The channel selected at first. */
    @SerializedName("default")
    public int defaultChannel;
    public String paypal_account;

    public int getDefault() {
        return defaultChannel;
    }
}
