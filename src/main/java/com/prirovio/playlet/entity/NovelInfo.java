package com.prirovio.playlet.entity;

import android.content.Intent;
import android.view.View;

import com.prirovio.playlet.ui.detail.NovelDetailActivity;
import com.prirovio.playlet.ui.read.ReadActivity;

import java.util.List;
import java.util.Objects;

/**
 * A book in any list. On the home page a row of type datatype holds its books in list.
 */
public class NovelInfo {
    /** Record id in history and shelf lists. */
    public int id;
    public int book_id;
    /** The chapter the reader opens: the last one read, else the first. */
    public int chapter_id;
    public String name;
    public String thumb;
    public String desc;
    public String author;
    public String category_title;
    public int datatype;
    public List<NovelInfo> list;
    public int position_id;
    public String must_read;
    public int total_views;
    public int total_favors;
    public String score;
    /** 0 free, 1 VIP, 2 SVIP. */
    public int is_vip;
    /** 1 when the book is on the user's shelf. */
    public int is_bookshelf;
    /** Selection in edit mode; never sent by the server. */
    public boolean select;

    public int getId() {
        return id;
    }

    public int getBook_id() {
        return book_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    public boolean isSVip() {
        return is_vip == 2;
    }

    public boolean isBookShelf() {
        return is_bookshelf == 1;
    }

    public void set_bookshelf(int is_bookshelf) {
        this.is_bookshelf = is_bookshelf;
    }

    /**
     * Opens the book at chapter_id in the reader, or its detail page when no chapter is known;
     * fromBookshelf is true when started from the shelf or its reading history.
     */
    public void goReadActivity(View view, boolean fromBookshelf) {
        if (chapter_id == 0) {
            NovelDetailActivity.start(view.getContext(), book_id);
            return;
        }
        view.getContext().startActivity(new Intent(view.getContext(), ReadActivity.class)
                .putExtra("novel_id", book_id).putExtra("chapter_id", chapter_id).putExtra("BOOK_NAME", name)
                .putExtra("is_bookshelf", fromBookshelf || isBookShelf()).putExtra("is_go_from_bookshelf", fromBookshelf)
                .putExtra("vip_type", isSVip() ? 2 : 1));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NovelInfo)) return false;
        NovelInfo other = (NovelInfo) o;
        return id == other.id && book_id == other.book_id && chapter_id == other.chapter_id
                && datatype == other.datatype && position_id == other.position_id
                && total_views == other.total_views && total_favors == other.total_favors
                && is_vip == other.is_vip && is_bookshelf == other.is_bookshelf && select == other.select
                && Objects.equals(name, other.name) && Objects.equals(thumb, other.thumb)
                && Objects.equals(desc, other.desc) && Objects.equals(author, other.author)
                && Objects.equals(category_title, other.category_title) && Objects.equals(list, other.list)
                && Objects.equals(must_read, other.must_read) && Objects.equals(score, other.score);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, book_id, chapter_id, name, datatype, position_id);
    }
}
