/*
 * Callback contract with separate confirm and cancel hooks for implementers to fill in.
 */
package com.melranix.widget.dialog.base;

public interface DialogActionListener {

    void onConfirm();

    void onCancel();
}
