/*
 * Callback pair for the confirm and cancel choices of a prompt.
 */
package base;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
