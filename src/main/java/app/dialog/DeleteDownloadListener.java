/*
 * Callback pair for cancelling or confirming the deletion of downloads.
 */
package app.dialog;

public interface DeleteDownloadListener {
    void onCancel();

    void onConfirm();
}
