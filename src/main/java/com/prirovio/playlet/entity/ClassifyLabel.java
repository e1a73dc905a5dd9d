package com.prirovio.playlet.entity;

/**
 * A filter choice, e.g. a category. Id 0 with an empty title is a filler cell.
 */
public class ClassifyLabel {
    public int id;
    public String title;
    public boolean select;
    /** Told when this label is picked; set by the adapter. */
    public transient SelectListener listener;

    public ClassifyLabel() {
    }

    public ClassifyLabel(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
