/*
 * Holds one sheet row's title and its colour resource, defaulting to widget_text_black_1.
 */
package com.melranix.widget.dialog.common

import com.melranix.widget.R

data class SheetItem(val title: String, val colorRes: Int = R.color.widget_text_black_1)
