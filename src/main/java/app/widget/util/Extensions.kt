/*
 * Small helpers: a null check over any number of values, and resource lookups that pass no theme
 * to Resources.
 */
package app.widget.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The receiver is never read. With no values given, allNotNullBlock runs; a single null among them
 * runs hasAnyNull instead, which does nothing by default.
 */
fun Any.ifAllNotNull(vararg anyList: Any?, allNotNullBlock: Function0<Unit>, hasAnyNull: Function0<Unit> = {}) {
    if (anyList.isNotEmpty()) {
        var boolean = true
        anyList.forEach {
            if (it == null) {
                boolean = false
            }
        }
        if (boolean) {
            allNotNullBlock.invoke()
        } else hasAnyNull.invoke()
    } else allNotNullBlock.invoke()
}

fun Context.getColor2(
    @ColorRes id: Int,
): Int = resources.getColor(id, null)

@SuppressLint("UseCompatLoadingForColorStateLists")
fun Context.getColorStateList2(
    @ColorRes id: Int,
): ColorStateList = resources.getColorStateList(id, null)

@SuppressLint("UseCompatLoadingForDrawables")
fun Context.getDrawable2(
    @DrawableRes id: Int,
): Drawable = resources.getDrawable(id, null)
