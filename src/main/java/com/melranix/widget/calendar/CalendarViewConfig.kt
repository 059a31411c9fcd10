/*
 * Holds the optional drawables, text colors and Int-keyed label maps that style a calendar view;
 * every field is mutable and starts as null, so a caller sets only the values it needs.
 */
package com.melranix.widget.calendar

import android.graphics.drawable.Drawable

data class CalendarViewConfig(
    var weekSelPointBg: Drawable? = null,//选择的背景
    var yearSelPointBg: Drawable? = null,//选择的背景
    var dayNormalBg: Drawable? = null,//正常月日的背景
    var dayCurrentBg: Drawable? = null,//当天的背景
    var timeSelTextColor: Int? = null,//选择字体的颜色
    var dayCurrentTextColor: Int? = null,//当天的字体颜色
    var daySelTextColor: Int? = null,//当天选中的字体的颜色
    var timeNormalTextColor: Int? = null,//时间的字体颜色
    var timeDisabledTextColor: Int? = null,//不可用时间的字体颜色
    var weekCenterInBg: Drawable? = null, // week center 背景
    var weekCopywriter: Map<Int, String>? = null,
    var monthCopywriter: Map<Int, String>? = null,
)
