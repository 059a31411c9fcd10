/*
 * Hands row creation and binding to a ListBinder. getItemView builds a holder for a new row,
 * reuses the holder attached to a recycled view, and then lets the binder fill it.
 * SimpleListBinder reports type 0 for every position, for lists with one kind of row.
 */
package ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import holder.BaseListViewHolder;

public class BinderListAdapter<K, VH extends BaseListViewHolder> extends BaseListAdapter<K> {

    public ListBinder<K, VH> binder;

    public BinderListAdapter(Context context, ListBinder<K, VH> binder) {
        super(context);
        this.binder = binder;
    }

    public BinderListAdapter(Context context, List<K> items, ListBinder<K, VH> binder) {
        super(context, items);
        this.binder = binder;
    }

    @Override
    public View getItemView(K item, int position, View view, ViewGroup parent) {
        VH vh;
        // Only a fresh row gets a holder from createViewHolder and its init call, and the binder's
        // item type is consulted only here; a recycled view's holder is read back with
        // BaseListViewHolder.from.
        if (view == null) {
            vh = binder.createViewHolder(parent, binder.getItemType(getItems(), position));
            vh.init();
        } else {
            vh = (VH) BaseListViewHolder.from(view);
        }
        binder.bindViewHolder(vh, item, position);
        return vh.getItemView();
    }

    public interface ListBinder<T, V extends BaseListViewHolder> {

        @NonNull
        V createViewHolder(ViewGroup parent, int itemType);

        void bindViewHolder(V holder, T item, int position);

        int getItemType(List<T> items, int position);
    }

    public abstract static class SimpleListBinder<T, V extends BaseListViewHolder> implements ListBinder<T, V> {

        @Override
        public int getItemType(List<T> items, int position) {
            return 0;
        }
    }
}
