/*
 * Shorthand setters that fetch a view through ViewHolder.getView and change one property; the text
 * setters need the id to be a TextView, or the cast fails.
 */
package com.melranix.widget.dialog.base

import android.view.View
import android.widget.TextView

fun ViewHolder.setOnClickListener(id: Int, listener: View.OnClickListener?) {
    getView<View>(id).setOnClickListener(listener)
}

/**
 * resId is a string resource id, not the text itself.
 */
fun ViewHolder.setTextResource(id: Int, resId: Int) {
    getView<TextView>(id).setText(resId)
}

fun ViewHolder.setText(id: Int, text: CharSequence) {
    getView<TextView>(id).text = text
}

fun ViewHolder.setTextColor(id: Int, color: Int) {
    getView<TextView>(id).setTextColor(color)
}

fun ViewHolder.setBackgroundResource(id: Int, resId: Int) {
    getView<View>(id).setBackgroundResource(resId)
}

fun ViewHolder.setBackgroundColor(id: Int, color: Int) {
    getView<View>(id).setBackgroundColor(color)
}
