/*
 * Callback run when an entry of a text menu is clicked; it receives that TextItem.
 */
package com.prirovio.playlet.entity;

public interface TextItemClickListener {
    void click(TextItem textItem);
}
