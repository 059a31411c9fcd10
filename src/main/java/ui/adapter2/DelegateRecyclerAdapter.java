/*
 * Routes view types, holder creation and binding to an AdapterDelegatesManager over the held list,
 * and keeps the base class only for the list and the listeners. On each onCreateViewHolder, it
 * reads the manager's registered delegates through reflection. It then pushes the adapter's click
 * and long-click listeners into each delegate and into the fallback delegate, so the delegates see
 * the current listeners. Delegates are registered on the manager obtained from getDelegateManager.
 */
package ui.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

public class DelegateRecyclerAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    public AdapterDelegatesManager<List<T>> delegateManager;

    public DelegateRecyclerAdapter(Context context) {
        super(context);
        delegateManager = new AdapterDelegatesManager<>();
    }

    public DelegateRecyclerAdapter(Context context, List<T> items) {
        super(context, items);
        delegateManager = new AdapterDelegatesManager<>();
    }

    public AdapterDelegatesManager<List<T>> getDelegateManager() {
        return delegateManager;
    }

    // Reads the manager's registered delegates by reflection; null if that fails.
    @SuppressLint("LongLogTag")
    public final SparseArrayCompat<AdapterDelegate<T>> getDelegates() {
        SparseArrayCompat<AdapterDelegate<T>> delegates = null;
        try {
            Class<? extends AdapterDelegatesManager> aClass = getDelegateManager().getClass();
            Field field = aClass.getDeclaredField("delegates");
            field.setAccessible(true);
            // getDeclaredField looks only at the manager's exact runtime class, not its
            // superclasses, so the field name must match a field declared there.
            delegates = (SparseArrayCompat<AdapterDelegate<T>>) field.get(getDelegateManager());
        } catch (Exception e) {
        }
        return delegates;
    }

    /**
     * Left empty because onBindViewHolder below binds through the manager, so the base bind path
     * and its listener wiring are not used.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, T item, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(getItems(), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegateManager.onBindViewHolder(getItems(), position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (getDelegates() != null) {
            for (int index = 0; index < getDelegates().size(); index++) {
                // Each registered delegate is cast to ClickableDataSource, so every delegate added
                // to the manager has to implement it or a ClassCastException is thrown here.
                ClickableDataSource<T> value = (ClickableDataSource<T>) getDelegates().get(index);
                ClickableDataSource<T> fallbackValue = null;
                AdapterDelegate<List<T>> fallback = delegateManager.getFallbackDelegate();
                if (fallback != null && fallback instanceof ClickableDataSource) {
                    fallbackValue = (ClickableDataSource<T>) fallback;
                }
                // Listeners are copied only when set, so clearing one on the adapter does not
                // clear it on delegates that already received it.
                if (getOnItemClickListener() != null) {
                    value.setOnItemClickListener(getOnItemClickListener());
                    if (fallbackValue != null) {
                        fallbackValue.setOnItemClickListener(getOnItemClickListener());
                    }
                }
                if (getOnItemLongClickListener() != null) {
                    value.setOnItemLongClickListener(getOnItemLongClickListener());
                    if (fallbackValue != null) {
                        fallbackValue.setOnItemLongClickListener(getOnItemLongClickListener());
                    }
                }
            }
        }
        return delegateManager.onCreateViewHolder(parent, viewType);
    }
}
