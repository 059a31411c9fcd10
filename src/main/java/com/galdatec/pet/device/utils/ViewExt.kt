/*
 * Passes the tapped view to onClick through ClickUtils' single debouncing, which decides the
 * window's length.
 */
package com.galdatec.pet.device.utils

import android.view.View
import com.blankj.utilcode.util.ClickUtils

/** A click listener that ignores taps coming faster than ClickUtils' debounce window. */
fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    ClickUtils.applySingleDebouncing(this) { onClick(it) }
}
