/*
 * Two-method callback for a dialog's confirm and cancel outcomes.
 */
package com.galdatec.firmware.widget;

public interface DialogCallback {

    void onConfirm();
    void onCancel();

}
