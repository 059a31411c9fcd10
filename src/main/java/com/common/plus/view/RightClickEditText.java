/*
 * An EditText that treats a finger lifted over its right compound drawable as a click.
 * onTouchEvent tests the touch position against the drawable's area, flips the public toggled
 * flag, then tells the optional RightClickListener about the drawable and the new flag value.
 * Every event is still passed to the normal EditText handling, so typing, focus and cursor
 * placement keep working.
 */
package com.common.plus.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class RightClickEditText extends AppCompatEditText {

    public boolean toggled;


    public RightClickListener rightClickListener;

    public RightClickEditText(Context context) {
        super(context);
    }


    public RightClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RightClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void toggle() {
        toggled = !toggled;
    }

    public boolean isToggled() {
        return toggled;
    }

    public RightClickListener getRightClickListener() {
        return rightClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable (left, top, right, bottom); with
        // none set there is no tap zone.
        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable == null) {
            return super.onTouchEvent(event);
        }

        // Only ACTION_UP counts, so one tap toggles once rather than on both down and up.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);

        }
        float eventX = event.getX();

        // The zone starts at the drawable's left edge: width 500, right padding 20 and drawable
        // width 48 give x > 432; the vertical position is not checked.
        if (eventX > getWidth() - getPaddingRight() - rightDrawable.getIntrinsicWidth()) {
            // The flag flips before the callback, so the listener receives the state after this
            // click.
            toggle();
            if (rightClickListener != null) {
                rightClickListener.onDrawableClick(rightDrawable, toggled);
            }
        }
        return super.onTouchEvent(event);
    }

    public interface RightClickListener {
        /**
         * a callback method to listen click event
         *
         * @param drawable right drawable
         * @param visible  toggle state after the click
         */
        void onDrawableClick(Drawable drawable, boolean visible);
    }
}
