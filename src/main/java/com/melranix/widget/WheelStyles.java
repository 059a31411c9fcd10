/*
 * Builds wheel styles from color resources. Both factories use the same background, text colors
 * and text sizes. They differ only in that the default style makes the selected text bold and uses
 * a different border color resource. Each call returns a new style object, so a caller can change
 * it, as TimePickerDialog does with the background.
 */
package com.melranix.widget;

import android.content.Context;

import com.wx.wheelview.widget.WheelView;

public final class WheelStyles {

    /**
     * Default style.
     */
    public static WheelView.WheelViewStyle createDefaultStyle(Context context) {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = context.getResources().getColor(R.color.widget_pop_grey);
        style.selectedTextColor = context.getResources().getColor(R.color.widget_text_turquoise_focus_2);
        style.textColor = context.getResources().getColor(R.color.widget_text_black_2);
        style.textSize = 16;
        style.selectedTextBold = true;
        style.selectedTextSize = 20;
        style.holoBorderWidth = 1;
        style.holoBorderColor = context.getResources().getColor(R.color.widget_text_black_3);
        return style;
    }

    /**
     * Light style.
     */
    public static WheelView.WheelViewStyle createLightStyle(Context context) {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = context.getResources().getColor(R.color.widget_pop_grey);
        style.selectedTextColor = context.getResources().getColor(R.color.widget_text_turquoise_focus_2);
        style.textColor = context.getResources().getColor(R.color.widget_text_black_2);
        style.textSize = 16;
        style.selectedTextSize = 20;
        style.holoBorderWidth = 1;
        // Border color differs from createDefaultStyle, which uses the text color resource here.
        style.holoBorderColor = context.getResources().getColor(R.color.widget_pop_dividing);
        return style;
    }

}
