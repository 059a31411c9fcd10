// Stand-in for RealtimeBlurView (com.github.mmin18), which the Maven registry does not serve: it
// draws a frosted layer, a translucent white whose strength follows the blur radius, over what
// lies behind it.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private float blurRadius = 10f;

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unlike the library, which blurs what lies behind it, this draws only a flat white wash.
        int alpha = (int) Math.min(200, 60 + blurRadius * 2);
        canvas.drawColor(Color.argb(alpha, 255, 255, 255));
    }
}
