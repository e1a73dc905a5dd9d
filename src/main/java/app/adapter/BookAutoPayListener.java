/*
 * Callback receiving a book id and the autopay mode it was switched to.
 */
package app.adapter;

public interface BookAutoPayListener {
    void onAutoPayChanged(int bookId, int mode);
}
