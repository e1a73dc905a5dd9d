/*
 * Callback that receives the filter label picked; each ClassifyLabel holds one in its listener
 * field.
 */
package com.prirovio.playlet.entity;

public interface SelectListener {
    void selectListener(ClassifyLabel selectedLabel);
}
