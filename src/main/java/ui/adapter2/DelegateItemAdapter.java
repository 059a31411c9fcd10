/*
 * Acts as one delegate for an adapter-delegates manager. It claims a position when matchesItem
 * accepts the item there; on bind it casts the item to I, installs its click and long-click
 * listeners and calls the subclass's bindViewHolder. It implements the clickable data source
 * interface only for those listeners: every list method is a no-op, getItems returns null and
 * isEmpty returns true, since the rows come from the list the manager passes in. Listeners are
 * read at each bind, so ones set later apply from the next bind.
 */
package ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

/**
 * A base delegate adapter can used by clickable data source delegation
 * that handles data source content except data source itself.
 *
 * @param <I> Target item type use for realistically displaying views and responding to click/long click events.
 * @param <T> Original item type use of delegation.
 */
public abstract class DelegateItemAdapter<I extends T, T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> implements ClickableDataSource<I> {
    public Context context;

    public ItemClickListener<I> clickListener;
    public ItemLongClickListener<I> longClickListener;

    public DelegateItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isForViewType(@NonNull List<T> items, int position) {
        // Final, so subclasses choose rows only through matchesItem, which gets the item, the
        // whole list and the position.
        return matchesItem(items.get(position), items, position);
    }

    @Override
    public void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast is unchecked, so matchesItem must accept only items of type I, or the error
        // appears later where the item is used as I; payloads are ignored, so a partial update
        // rebinds the whole row.
        I i = (I) items.get(position);
        bindClickListener(i, holder.itemView, position);
        bindLongClickListener(i, holder.itemView, position);
        bindViewHolder((VH) holder, i, position);
    }

    public void bindLongClickListener(I item, View itemView, int position) {
        if (longClickListener == null) {
            return;
        }
        // The callback captures the item and the position of this bind.
        itemView.setOnLongClickListener(v -> longClickListener.onItemLongClick(item, v, position));
    }

    public void bindClickListener(I item, View itemView, int position) {
        if (clickListener == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickListener.onItemClick(item, v, position);
                // Tracks the click with the analytics helper after the item callback has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public abstract void bindViewHolder(VH holder, I item, int position);

    /**
     * Returning true for a position makes this delegate create and bind that row.
     */
    public abstract boolean matchesItem(@NonNull T item, List<T> items, int position);

    @Override
    public List<I> getItems() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void resetItems(List<I> m) {

    }

    @Override
    public void addItems(List<I> ts) {

    }

    @Override
    public void insertItems(int location, List<I> m) {

    }

    @Override
    public void add(I i) {

    }

    @Override
    public void add(int location, I i) {

    }

    @Override
    public void find(I i) {

    }

    @Override
    public void remove(I i) {

    }

    @Override
    public void remove(int location) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setItems(List<I> m) {

    }

    @Override
    public void setOnItemClickListener(ItemClickListener<I> itemClickListener) {
        clickListener = itemClickListener;
    }

    @Override
    public ItemClickListener<I> getOnItemClickListener() {
        return clickListener;
    }

    @Override
    public void setOnItemLongClickListener(ItemLongClickListener<I> itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    @Override
    public ItemLongClickListener<I> getOnItemLongClickListener() {
        return longClickListener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public View inflateView(@LayoutRes int resId, @NonNull ViewGroup parent) {
        // Inflates without attaching so the returned view can become a view holder's itemView,
        // which RecyclerView attaches itself.
        return inflateViewWithAttach(resId, parent, false);
    }

    public View inflateViewWithAttach(@LayoutRes int resId, @NonNull ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(getContext()).inflate(resId, parent, attachToRoot);
    }
}
