/*
 * Backs a fragment state pager with a list of items. getCount reads the list size, and getItem
 * hands the item at a position to the subclass's createFragment. The list is held by reference,
 * and the add, insert, remove and clear methods edit it in place. None of them notifies the pager
 * of the change. isEmpty, getCount and clear treat a null list as empty, while add and remove
 * assume the list exists.
 */
package ui.adapter2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter implements AdapterDataSource<T> {
    public Context context;
    public List<T> items;

    public BaseFragmentPagerAdapter(FragmentManager fm, Context context) {
        this(fm, context, new ArrayList<>());
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to it show up
     * here.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm, Context context, List<T> items) {
        super(fm);
        this.context = context;
        this.items = items;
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
    public void clear() {
        if (isEmpty()) {
            return;
        }
        getItems().clear();
    }

    @Override
    public void resetItems(List<T> m) {
        setItems(m);
    }

    @Override
    public void addItems(List<T> ts) {
        // A null list is replaced by the given one itself, so from then on the caller and the
        // adapter share one list object.
        if (getItems() == null) {
            setItems(ts);
        } else {
            getItems().addAll(ts);
        }
    }

    @Override
    public void insertItems(int location, List<T> m) {
        if (getItems() == null) {
            setItems(m);
        } else {
            getItems().addAll(location, m);
        }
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

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : getItems().size();
    }

    @Override
    public Fragment getItem(int position) {
        // With no items, the subclass gets a null item for the position; otherwise get throws for
        // a position outside the list.
        return createFragment(isEmpty() ? null : getItems().get(position), position);
    }

    @Override
    public void remove(int location) {
        getItems().remove(location);
    }

    public abstract Fragment createFragment(T t, int position);
}
