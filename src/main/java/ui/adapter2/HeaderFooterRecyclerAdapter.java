/*
 * Adapts TypedItem wrappers. Each item's type value becomes its view type. onCreateViewHolder maps
 * the header and footer values to their own factory methods and all other values to
 * createItemViewHolder. Binding hands the wrapped data, the position and the wrapper to the
 * holder's bind.
 */
package ui.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import holder.BaseRecyclerViewHolder;
import model.TypedItem;

public abstract class HeaderFooterRecyclerAdapter<K> extends BaseRecyclerAdapter<TypedItem<K>, BaseRecyclerViewHolder<K>> {

    public HeaderFooterRecyclerAdapter(Context context) {
        super(context);
    }

    public HeaderFooterRecyclerAdapter(Context context, List<TypedItem<K>> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must be non-null, since the view type is read from the entry itself.
        return getItems().get(position).getType().getValue();
    }

    @Override
    public BaseRecyclerViewHolder<K> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TypedItem.ItemType.HEADER.getValue()) {
            return createHeaderViewHolder(parent, viewType);
        } else if (viewType == TypedItem.ItemType.FOOTER.getValue()) {
            return createFooterViewHolder(parent, viewType);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindViewHolder(BaseRecyclerViewHolder<K> holder, TypedItem<K> item, int position) {
        holder.bind(item.getData(), position, item);
    }

    public abstract BaseRecyclerViewHolder<K> createFooterViewHolder(ViewGroup parent, int viewType);

    public abstract BaseRecyclerViewHolder<K> createHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract BaseRecyclerViewHolder<K> createItemViewHolder(ViewGroup parent, int viewType);
}
