/*
 * Callback pair: a chosen item position, or the selection being cancelled.
 */
package com.galdatec.pet.widget.dialog;

public interface OnItemSelectedListener {
    void onCancel();

    void onItemSelected(int position);
}
