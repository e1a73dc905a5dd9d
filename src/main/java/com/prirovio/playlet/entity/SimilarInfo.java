package com.prirovio.playlet.entity;

import java.util.List;

/**
 * The end page of a book: its state and books like it.
 */
public class SimilarInfo {
    public OverInfo over_info;
    public List<NovelInfo> relevant_book;

    public static class OverInfo {
        /** 1 ongoing, 2 finished. */
        public int finish;
        /** 1 when the book is on the user's shelf. */
        public int bookshelf;
    }
}
