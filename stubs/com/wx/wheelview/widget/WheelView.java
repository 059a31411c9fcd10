// Stand-in for WheelView (com.wx.wheelview), which the Maven registry does not serve: a list that
// shows a few rows at a time, keeps one row chosen, and tells a listener which row that is.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

import dalnonor.DrawableFactory;

public class WheelView<T> extends ListView {
    /** How the wheel's background is drawn (see dalnonor.DrawableFactory). */
    public enum Skin { Common, Holo, None }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours and sizes of a wheel; -1 leaves the default. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int holoBorderWidth = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
        public boolean selectedTextBold;
        public Typeface typeface;
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private Skin skin = Skin.Holo;
    private int wheelSize = 3;
    private boolean loop;
    private int scrollDelayMillis;
    private int current = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        if (wheelAdapter == null) throw new IllegalStateException("setWheelAdapter first");
        wheelAdapter.setData(data);
        if (current >= data.size()) setSelection(data.size() - 1);
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        updateBackground();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        updateBackground();
    }

    /** How many rows show at a time. */
    public void setWheelSize(int wheelSize) {
        // Any size is accepted here, while WheelView throws an exception for an even size.
        this.wheelSize = wheelSize;
        updateBackground();
    }

    /** A looping wheel goes on from the last row to the first; this one keeps the order only. */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** The time that a later setSelection takes to scroll to its row. */
    public void setScrollDelayMillis(int millis) {
        scrollDelayMillis = millis;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Chooses the row, scrolls it to the middle and tells the listener. */
    @Override
    public void setSelection(int position) {
        if (wheelAdapter == null || position < 0 || position >= wheelAdapter.getCount()) return;
        current = position;
        setItemChecked(position, true);
        int offset = Math.max(0, wheelSize / 2);
        if (scrollDelayMillis > 0) {
            smoothScrollToPositionFromTop(position, offset * itemHeight(), scrollDelayMillis);
        } else {
            setSelectionFromTop(position, offset * itemHeight());
        }
        if (listener != null) listener.onItemSelected(position, wheelAdapter.getItem(position));
    }

    public int getCurrentPosition() {
        return current;
    }

    private int itemHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    private void updateBackground() {
        if (getWidth() > 0 && getHeight() > 0 && skin != Skin.None) {
            int rowHeight = Math.max(1, getHeight() / Math.max(1, wheelSize));
            setBackground(DrawableFactory.create(skin, getWidth(), getHeight(), style, wheelSize, rowHeight));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }
}
