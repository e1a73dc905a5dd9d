/*
 * Callback pair for the two buttons of a book download prompt.
 */
package app.dialog;

public interface DownloadBookListener {
    void onLeft();

    void onRight();
}
