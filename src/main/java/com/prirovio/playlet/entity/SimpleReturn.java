package com.prirovio.playlet.entity;

/**
 * The reply to an action: status "success" or a refusal explained in desc.
 */
public class SimpleReturn {
    public String status;
    public String desc;
    /** Coins granted by the action, as text. */
    public String coins;
}
