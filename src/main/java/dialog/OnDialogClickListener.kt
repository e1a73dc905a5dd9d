/*
 * Callbacks for a two-button dialog, one per button.
 */
package dialog

interface OnDialogClickListener {
    fun onConfirm()

    fun onCancel()
}
