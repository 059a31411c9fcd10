/*
 * Wraps a WheelView so that a list of strings can be set on it. A Builder configures the wheel
 * once: no looping, five visible rows unless changed, a style, and a text adapter that draws each
 * entry as a WheelTextItem. build falls back to createDefaultStyle when no style was given. The
 * same style object goes to both the wheel and the adapter.
 */
package com.melranix.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class WheelPicker2 {

    public List<String> items;
    public WheelView<String> wheel;

    public WheelPicker2(WheelView<String> wheel) {
        this.wheel = wheel;
    }

    public List<String> getItems() {
        return items;
    }

    public WheelView<String> getWheel() {
        return wheel;
    }

    public void setItems(List<String> items) {
        // The list is kept by reference, so later changes the caller makes to it show up in
        // getItems.
        this.items = items;
        wheel.setWheelData(items);
    }

    public static final class Builder {
        public Context context;
        public int visibleCount = 5;
        public WheelView<String> wheel;
        public WheelView.WheelViewStyle style;

        public Builder(Context context, WheelView<String> wheel) {
            this.wheel = wheel;
            this.context = context;
        }

        public WheelPicker2.Builder setVisibleCount(int count) {
            this.visibleCount = count;
            return this;
        }

        public Builder setStyle(WheelView.WheelViewStyle style) {
            this.style = style;
            return this;
        }

        /**
         * Creates the default style and stores it in this builder.
         */
        public WheelView.WheelViewStyle createDefaultStyle() {
            // Replaces any style set earlier on this builder; build calls this only when none was
            // set.
            style = new WheelView.WheelViewStyle();
            style.backgroundColor = ContextCompat.getColor(context, R.color.widget_white);
            style.selectedTextColor = ContextCompat.getColor(context, R.color.widget_color_333333);
            style.selectedTextSize = 18;
            style.textSize = 18;
            style.textColor = ContextCompat.getColor(context, R.color.widget_text_black_3);
            return style;
        }

        public WheelPicker2 build() {
            if (style == null) {
                style = createDefaultStyle();
            }
            wheel.setLoop(false);
            // visibleCount must be set before build, since it is applied only here.
            wheel.setWheelSize(visibleCount);
            wheel.setStyle(style);
            WheelTextAdapter adapter = new WheelTextAdapter(context, style);
            wheel.setWheelAdapter(adapter);
            return new WheelPicker2(wheel);
        }
    }

    public static class WheelTextAdapter extends BaseWheelAdapter<String> {

        public Context context;
        public WheelView.WheelViewStyle style;

        public WheelTextAdapter(Context context, WheelView.WheelViewStyle style) {
            this.context = context;
            this.style = style;
        }

        @Override
        public View bindView(int position, View itemView, ViewGroup parent) {
            // A passed-in view is reused; a new WheelTextItem is created only when none is given,
            // which keeps the cast below valid for views this adapter made.
            if (itemView == null) {
                itemView = new WheelTextItem(context, this.style);
            }
            ((WheelTextItem) itemView).setText(this.items.get(position));
            return itemView;
        }
    }

}
