/*
 * A self-drawn list picker whose whole state is the copied item list and currentPosition, which
 * onDraw reads to paint the middle row and its neighbours. Programmatic moves and the end of a
 * drag both go through select, the one place that clamps the position and tells the listener; a
 * drag in progress only moves currentPosition for display. Setters that change the size call
 * requestLayout, so onMeasure runs again and re-sizes the view from the widest item and the row
 * count.
 */
package com.melranix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import display.Labeled;

/**
 * A vertical wheel of items: the selected item sits in the middle, halfVisibleItemCount items show
 * above and below it, and a drag moves the selection by whole items. Items show their label
 * (Labeled) or their text.
 */
public class WheelPicker<T> extends View {

    /** Told the item and position that the wheel comes to rest on. */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorMargin;
    private List<T> dataList = new ArrayList<>();
    /**
     * Kept within 0 to size - 1 while the list has items, and 0 when it is empty.
     */
    private int currentPosition = 0;
    private int halfVisibleItemCount = 2;
    /**
     * The row pitch for drawing, and also the drag distance that moves the selection by one.
     */
    private int itemHeight;
    private String indicatorText;
    private boolean inCanScrollView = false;
    /**
     * Where the current touch began, used both to compute the drag offset and to restore the
     * position on cancel.
     */
    private float downY;
    private int downPosition;
    private OnWheelChangeListener<T> onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#FFA6A6A6"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize * 1.2f);
        selectedPaint.setColor(Color.parseColor("#FF1A1A1A"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        // When 16 sp is 16 px, the selected text is 19.2 px and a row is 38 px, with 38.4
        // truncated.
        itemHeight = (int) (textSize * 2.4f);
        // The indicator copies the unselected paint's size and colour, then aligns left so it
        // starts at the x given in onDraw.
        indicatorPaint.set(textPaint);
        indicatorPaint.setTextAlign(Paint.Align.LEFT);
        indicatorMargin = (int) (textSize / 2);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Replaces the items; the selection is kept when it still fits, else moves to the last item. */
    public void setDataList(List<T> dataList) {
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        this.dataList = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        if (currentPosition >= this.dataList.size()) {
            // Example: position 7 with a new list of 5 moves to 4, and an empty list gives 0. The
            // listener is not told of this move.
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /** Moves the selection and tells the listener when it changed; smooth is not animated here. */
    public void setCurrentPosition(int position, boolean smooth) {
        select(position);
    }

    public void scrollToPosition(int position, boolean smooth) {
        select(position);
    }

    public void setHalfVisibleItemCount(int halfVisibleItemCount) {
        this.halfVisibleItemCount = Math.max(0, halfVisibleItemCount);
        requestLayout();
        invalidate();
    }

    /** A unit shown to the right of the selected item. */
    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        invalidate();
    }

    public void setIndicatorTextSize(int px) {
        indicatorPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setIndicatorTextColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Space between the selected item and the indicator, in pixels. */
    public void setIndicatorTextMargin(int px) {
        indicatorMargin = px;
        requestLayout();
        invalidate();
    }

    /** Inside a scrolling parent the wheel keeps the drag to itself. */
    public void setInCanScrollView(boolean inCanScrollView) {
        this.inCanScrollView = inCanScrollView;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.onWheelChangeListener = listener;
    }

    private void select(int position) {
        if (dataList.isEmpty()) {
            return;
        }
        int target = clamp(position);
        // Out-of-range positions are clamped first, so -3 becomes 0, and the listener only hears
        // of a real change.
        boolean changed = target != currentPosition;
        currentPosition = target;
        invalidate();
        if (changed && onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(target), target);
        }
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, dataList.size() - 1));
    }

    private String textOf(T item) {
        // Falls back to String.valueOf, which gives "null" for a null item.
        if (item instanceof Labeled && ((Labeled) item).getLabel() != null) {
            return ((Labeled) item).getLabel();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (T item : dataList) {
            // Measured with the larger selected paint so that any item fits when it is in the
            // middle.
            widest = Math.max(widest, selectedPaint.measureText(textOf(item)));
        }
        if (indicatorText != null) {
            // The indicator is added on both sides because the text is centred, which keeps the
            // item in the middle of the width.
            widest += 2 * (indicatorMargin + indicatorPaint.measureText(indicatorText));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        // Example: a half count of 2 and rows of 38 px give 5 rows, which is 190 px plus padding.
        int height = itemHeight * (2 * halfVisibleItemCount + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = -halfVisibleItemCount; i <= halfVisibleItemCount; i++) {
            int index = currentPosition + i;
            // Rows beyond the ends of the list stay blank, so the first item can sit in the middle
            // with empty rows above it.
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            Paint paint = i == 0 ? selectedPaint : textPaint;
            // Subtracting half of descent plus ascent centres the glyphs on the row's centre line.
            float baseline = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            String text = textOf(dataList.get(index));
            canvas.drawText(text, centerX, baseline, paint);
            if (i == 0 && indicatorText != null) {
                float x = centerX + paint.measureText(text) / 2 + indicatorMargin;
                canvas.drawText(indicatorText, x, baseline, indicatorPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                ViewParent parent = getParent();
                if (inCanScrollView && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Claiming the down event makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by one item height moves the selection one item down the list; the
                // listener hears only where the wheel comes to rest.
                if (!dataList.isEmpty()) {
                    // Example: with rows of 38 px, an 80 px upward drag gives round(2.1) = 2,
                    // which moves two items on.
                    currentPosition = clamp(downPosition + Math.round((downY - event.getY()) / itemHeight));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target = clamp(downPosition + Math.round((downY - event.getY()) / itemHeight));
                // Restoring the start position lets select compare the rest position with where
                // the drag began, so a drag that returns to its start tells the listener nothing.
                currentPosition = downPosition;
                select(target);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag goes back to its start without telling the listener.
                currentPosition = downPosition;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
