/*
 * A NestedScrollView whose measured height is capped at maxHeight pixels. The value comes from the
 * scrollview_maxHeight XML attribute, or is set later in pixels or dp. The constructors pass the
 * attribute set to applyAttributes. onMeasure replaces the parent's height spec with an AT_MOST
 * spec of maxHeight, and the dp helpers convert using the display density.
 */
package com.galdatec.pet.platform.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.core.widget.NestedScrollView;

import com.melranix.platform.R;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Fallback passed to getDimensionPixelSize, so it is taken as 200 pixels, not dp.
     */
    public final int defaultMaxHeight = 200;

    public int maxHeight;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        applyAttributes(context, attrs);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Truncates toward zero: with density 2.75, 10 dp gives 27.5 and returns 27.
        return (int) (dp * displayMetrics.density);
    }

    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Also truncates, so a round trip loses precision: 27 px at density 2.75 gives 9 dp, not
        // 10.
        return (int) (px / displayMetrics.density);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // With no attribute set nothing is read, and maxHeight keeps its value (0 on a new view)
        // until a setter runs.
        if (attributeSet == null) {
            return;
        }

        int maxHeight;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.MaxHeightNestedScrollView);
        try {
            maxHeight = typedArray.getDimensionPixelSize(
                    R.styleable.MaxHeightNestedScrollView_scrollview_maxHeight, defaultMaxHeight);

            setMaxHeight(maxHeight);
        } finally {
            // Recycled in finally so the array is released even if reading the dimension throws.
            typedArray.recycle();
        }
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getMaxHeightDp() {
        return pxToDp(getContext(), this.maxHeight);
    }

    // Measures the height with maxHeight as an upper bound.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxHeightDp(int dp) {
        this.maxHeight = dpToPx(getContext(), dp);
    }
}
