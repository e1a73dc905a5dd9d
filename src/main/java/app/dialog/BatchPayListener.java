/*
 * Callback receiving the count chosen when a batch purchase is confirmed.
 */
package app.dialog;

public interface BatchPayListener {
    void onConfirm(int count);
}
