// Stand-in for WheelView (com.wx.wheelview), which the Maven registry does not serve: a list that
// shows a few rows at a time, keeps one row chosen, and tells a listener which row that is.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The rows of a wheel; a subclass makes or fills each row's view. */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<>();

    public abstract View bindView(int position, View itemView, ViewGroup parent);

    public void setData(List<T> data) {
        items = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This is always the list size here, while the real adapter reports a far larger count for
        // a looping wheel.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
