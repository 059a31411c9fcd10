// Stand-in for FlycoTabLayout's MsgView, which the Maven registry does not serve: a badge, text on
// a round red background with an optional white border.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class MsgView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setColor(Color.RED);
        shape.setCornerRadius(1000f);
        setBackground(shape);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /** The border width in dp. */
    public void setStrokeWidth(int widthDp) {
        shape.setStroke((int) (widthDp * getResources().getDisplayMetrics().density), Color.WHITE);
        invalidate();
    }
}
