package com.prirovio.playlet.entity;

/**
 * The reply to a report the app only logs.
 */
public class StatusInfo {
    public String status;
    public String desc;

    @Override
    public String toString() {
        return "StatusInfo(status=" + status + ", desc=" + desc + ")";
    }
}
