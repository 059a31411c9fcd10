/*
 * Builds one row for a WheelView as a FrameLayout holding a horizontal LinearLayout with a single
 * centered TextView. The constructor calls initView, which sizes the row from the style's
 * selectedTextSize. setText writes through to that TextView, which is also exposed as a public
 * field.
 */
package com.melranix.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import com.blankj.utilcode.util.SizeUtils;

public class WheelTextItem extends FrameLayout {

    public TextView textView;

    public WheelTextItem(Context context, WheelView.WheelViewStyle item) {
        super(context);
        initView(item);
    }

    /**
     * 初始化
     */
    public final void initView(WheelView.WheelViewStyle item) {
        // Both the row and its text are marked unimportant for accessibility, so screen readers
        // skip the row.
        setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        LinearLayout linearLayout = new LinearLayout(getContext());
        // Row height is item.selectedTextSize plus 27 dp, converted to pixels; with
        // selectedTextSize of 20 the row is 47 dp tall.
        int height = SizeUtils.dp2px(item.selectedTextSize + 27);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                height);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding of 5 dp on every side comes out of the row height, so a 47 dp row leaves 37 dp
        // for the text.
        int p = SizeUtils.dp2px(5.0F);
        linearLayout.setPadding(p, p, p, p);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, layoutParams);
        textView = new TextView(getContext());
        // The text stays on one line, and long labels are cut with a trailing ellipsis rather than
        // wrapping out of the fixed-height row.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        // Dropping the font padding makes the centered gravity align the glyphs themselves within
        // the tight row.
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setImportantForAccessibility(
                IMPORTANT_FOR_ACCESSIBILITY_NO);
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.addView(textView, lp);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
