/*
 * Adapters implement this contract so callers can edit the rows and read the list without knowing
 * the adapter; getContext hands out the adapter's Context.
 */
package ui.adapter2;

import android.content.Context;

import java.util.List;

/**
 * The item list of an adapter.
 */
public interface AdapterDataSource<K> {
    void resetItems(List<K> items);

    void addItems(List<K> items);

    void insertItems(int location, List<K> items);

    void add(K item);

    void add(int location, K item);

    void find(K item);

    void remove(K item);

    void remove(int location);

    void clear();

    void setItems(List<K> items);

    List<K> getItems();

    boolean isEmpty();

    Context getContext();
}
