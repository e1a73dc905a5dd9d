/*
 * Callback that receives the reader page-turn mode (a PageModeInfo) chosen from a list.
 */
package com.prirovio.playlet.entity;

public interface PageModeSelectListener {
    void selectListener(PageModeInfo bean);
}
