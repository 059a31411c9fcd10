/*
 * Base RecyclerView adapter over a list of items that also wires item click and long-click
 * callbacks. onBindViewHolder takes the item at the position, installs the stored listeners on the
 * holder's item view and then calls the subclass's bindViewHolder; onCreateViewHolder is left to
 * subclasses. The list is held by reference and edited in place by the data methods, none of which
 * notifies the adapter. A separate atomic counter keeps an item count snapshot that changes only
 * when updateItemCountSnapshot or setItemCountSnapshot is called.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRecyclerAdapter<K, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements ClickableDataSource<K> {
    public Context context;
    public List<K> items;

    // Snapshot of the item count.
    // To change the snapshot
    // use {@link #setItemCountSnapshot(int)} or
    // {@link #updateItemCountSnapshot()}.
    public AtomicInteger itemCountSnapshot = new AtomicInteger(0);

    /**
     * Set by setOnItemClickListener and read at each bind, so a change affects only rows bound
     * afterwards.
     */
    public ItemClickListener<K> clickListener;
    public ItemLongClickListener<K> longClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * Stores the list by reference; a null list reads as empty in getItemCount, but
     * onBindViewHolder and add need a real list.
     */
    public BaseRecyclerAdapter(Context context, List<K> items) {
        this.context = context;
        this.items = items;
    }

    // Use this to update {@link #itemCountSnapshot}
    public void updateItemCountSnapshot() {
        // Copies the current count, which is 0 for a null or empty list; with 7 items, for
        // example, the snapshot becomes 7 and stays 7 after further adds until this runs again.
        itemCountSnapshot.set(getItemCount());
    }

    // Use this to update {@link #itemCountSnapshot}
    public void setItemCountSnapshot(int itemCountSnapshot) {
        this.itemCountSnapshot.set(itemCountSnapshot);
    }

    @Override
    public abstract V onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(V holder, int position) {
        // A null entry in the list is still bound, but without any click listeners: those that a
        // recycled view was given at an earlier bind are cleared.
        K model = getItems().get(position);
        if (model == null) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            bindViewHolder(holder, null, position);
            return;
        }
        // The listeners go on before bindViewHolder, so a subclass that sets its own listener on
        // itemView there replaces them.
        bindClickListener(model, holder.itemView, position);
        bindLongClickListener(model, holder.itemView, position);
        bindViewHolder(holder, model, position);
    }

    public abstract void bindViewHolder(V holder, K item, int position);

    public void bindLongClickListener(K item, @NonNull View itemView, int position) {
        if (longClickListener == null) {
            return;
        }
        // The lambda captures the item and the position at bind time; if the list shifts without a
        // rebind, the callback still reports these captured values.
        itemView.setOnLongClickListener(v -> longClickListener.onItemLongClick(item, v, position));
    }

    public void bindClickListener(K item, @NonNull View itemView, int position) {
        if (clickListener == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickListener.onItemClick(item, v, position);
                // Reports the click to the analytics auto-track helper after the item callback has
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the live list, not from the snapshot.
        return isEmpty() ? 0 : getItems().size();
    }

    @Override
    public void resetItems(List<K> m) {
        setItems(m);
    }

    @Override
    public void addItems(List<K> ts) {
        if (getItems() == null) {
            setItems(ts);
        } else {
            getItems().addAll(ts);
        }
    }

    @Override
    public void insertItems(int location, List<K> m) {
        if (getItems() == null) {
            setItems(m);
        } else {
            getItems().addAll(location, m);
        }
    }

    @Override
    public void add(K k) {
        getItems().add(k);
    }

    @Override
    public void add(int location, K k) {
        getItems().add(location, k);
    }

    @Override
    public void find(K k) {
        if (isEmpty()) {
            return;
        }
        // Walks the items up to the first equal one.
        Iterator<K> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(k)) {
                break;
            }
        }
    }

    @Override
    public void remove(K k) {
        // Removes only the first element equal to k, and does nothing if none matches.
        getItems().remove(k);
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
    public void setItems(List<K> m) {
        items = m;
    }

    @Override
    public List<K> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return getItems() == null || getItems().isEmpty();
    }

    @Override
    public void setOnItemClickListener(ItemClickListener<K> itemClickListener) {
        clickListener = itemClickListener;
    }

    @Override
    public ItemClickListener<K> getOnItemClickListener() {
        return clickListener;
    }

    @Override
    public void setOnItemLongClickListener(ItemLongClickListener<K> itemLongClickListener) {
        longClickListener = itemLongClickListener;
    }

    @Override
    public ItemLongClickListener<K> getOnItemLongClickListener() {
        return longClickListener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Returns the last stored snapshot, which can differ from getItemCount if items changed since
     * it was set.
     */
    public int getItemCountSnapshot() {
        return itemCountSnapshot.get();
    }

    public View inflateView(@LayoutRes int resId, @NonNull ViewGroup parent) {
        return inflateViewWithAttach(resId, parent, false);
    }

    public View inflateViewWithAttach(@LayoutRes int resId, @NonNull ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(getContext()).inflate(resId, parent, attachToRoot);
    }
}
