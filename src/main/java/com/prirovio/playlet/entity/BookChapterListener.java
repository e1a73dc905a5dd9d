package com.prirovio.playlet.entity;

import com.prirovio.playlet.db.entity.BookChapter;

/**
 * Told of each chapter in turn, then of null when all are done.
 */
public interface BookChapterListener {
    void bookChapter(BookChapter chapter);
}
