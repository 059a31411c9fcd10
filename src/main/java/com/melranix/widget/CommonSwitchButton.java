/*
 * A self-drawn View that holds one boolean: every change goes through checked and invalidate, and
 * onDraw repaints from that field. Taps arrive at performClick, which toggles through setChecked,
 * the only method that calls the listener.
 */
package com.melranix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * On/off switch of the app's lists and settings: a tap flips it and tells the listener; the code
 * can set it with or without telling the listener. Drawn as a plain track (green on, grey off)
 * with a white thumb on the side of its state.
 */
public class CommonSwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CommonSwitchButton button, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    @Nullable
    private OnCheckedChangeListener onCheckedChangeListener;

    public CommonSwitchButton(Context context) {
        this(context, null);
    }

    public CommonSwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state and tells the listener when it changes. */
    public void setChecked(boolean checked) {
        // An unchanged value returns here, so the listener never hears a repeat of the current
        // state.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        // The listener runs after the field and the redraw request are updated, so isChecked()
        // already returns the new state inside it.
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(this, checked);
    }

    /** Sets the state without calling the listener, e.g. to show a value from the device. */
    public void setCheckedWithoutListener(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
    }

    @Nullable
    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick runs any click listener, so such a listener
        // sees the new value.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 24 dp unless the parent's specs rule otherwise; at density 2 that is 88
        // by 48 px.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // A disabled switch is drawn light grey whatever its state.
        paint.setColor(!isEnabled() ? Color.LTGRAY : checked ? Color.rgb(0x2E, 0x9E, 0x5B) : Color.GRAY);
        rect.set(0f, 0f, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits h/2 from the chosen edge with radius 0.4h, leaving a ring of h/10; at h
        // 48 that is radius 19.2 at x 24 or at w - 24.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - h / 10, paint);
    }
}
