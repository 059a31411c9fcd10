/*
 * Adapts a list of items to an AdapterView. getCount, getItem and getItemId read the held list,
 * and getView passes the item at a position to the subclass's getItemView together with the
 * recycled view. The data methods change the list in place, and none of them calls
 * notifyDataSetChanged. The inflate helpers build row layouts from the held context.
 */
package ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements AdapterDataSource<T> {
    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * Stores the list by reference; a null list is allowed and reads as empty in getCount, getItem
     * and getView.
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return isEmpty() ? null : getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, or 0 when there are no items, so an item's id changes
        // whenever edits shift it to another position.
        return isEmpty() ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(isEmpty() ? null : getItems().get(position), position, convertView, parent);
    }

    public abstract View getItemView(T t, int position, View convertView, ViewGroup parent);


    @Override
    public void resetItems(List<T> m) {
        setItems(m);
    }

    @Override
    public void addItems(List<T> ts) {
        if (getItems() == null) {
            setItems(ts);
        } else {
            getItems().addAll(ts);
        }
    }

    @Override
    public void insertItems(int location, List<T> m) {
        // When the list is null, the location is ignored and the given list becomes the held one.
        if (getItems() == null) {
            setItems(m);
        } else {
            getItems().addAll(location, m);
        }
    }

    @Override
    public void add(T t) {
        getItems().add(t);
    }

    @Override
    public void add(int location, T t) {
        getItems().add(location, t);
    }

    @Override
    public void find(T t) {
        if (isEmpty()) {
            return;
        }
        // Walks the items up to the first equal one.
        Iterator<T> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(t)) {
                break;
            }
        }
    }

    @Override
    public void remove(T t) {
        getItems().remove(t);
    }

    @Override
    public void remove(int location) {
        getItems().remove(location);
    }

    @Override
    public void clear() {
        if (isEmpty()) {
            return;
        }
        getItems().clear();
    }

    @Override
    public void setItems(List<T> m) {
        items = m;
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return getItems() == null || getItems().isEmpty();
    }

    public View inflateView(@LayoutRes int resId, @NonNull ViewGroup parent) {
        // Inflates without attaching, because getView must return a view the AdapterView adds
        // itself; for a layout R and a parent P, it returns the root of R with layout params built
        // from P.
        return inflateViewWithAttach(resId, parent, false);
    }

    public View inflateViewWithAttach(@LayoutRes int resId, @NonNull ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(getContext()).inflate(resId, parent, attachToRoot);
    }
}
