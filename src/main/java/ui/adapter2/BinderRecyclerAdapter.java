/*
 * Delegates view types, holder creation and binding to a RecyclerBinder, while the base class
 * keeps the item list and the click wiring. getItemViewType asks the binder for a type,
 * RecyclerView passes that type back to onCreateViewHolder, and the binder creates the matching
 * holder. SimpleRecyclerBinder returns 0 for every position, for single-type lists.
 */
package ui.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import holder.BaseRecyclerViewHolder;

public class BinderRecyclerAdapter<K, H extends BaseRecyclerViewHolder> extends BaseRecyclerAdapter<K, H> {

    public RecyclerBinder<K, H> binder;

    public BinderRecyclerAdapter(Context context, @NonNull RecyclerBinder<K, H> binder) {
        super(context);
        this.binder = binder;
    }

    public BinderRecyclerAdapter(Context context, List<K> items, @NonNull RecyclerBinder<K, H> binder) {
        super(context, items);
        this.binder = binder;
    }

    @Override
    public int getItemViewType(int position) {
        return binder.getItemType(getItems(), position);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return binder.createViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(H holder, K item, int position) {
        // Called by the base onBindViewHolder after the click listeners are set; item is null for
        // a null list entry.
        binder.bindViewHolder(holder, item, position);
    }

    public interface RecyclerBinder<T, V extends BaseRecyclerViewHolder> {

        @NonNull
        V createViewHolder(ViewGroup parent, int itemType);

        void bindViewHolder(V holder, T item, int position);

        int getItemType(List<T> item, int position);
    }

    public abstract static class SimpleRecyclerBinder<T, V extends BaseRecyclerViewHolder> implements RecyclerBinder<T, V> {

        @Override
        public int getItemType(List<T> items, int position) {
            return 0;
        }
    }
}
