/*
 * Subclasses implement bind, which receives the row's data, its position, and the TypedItem that
 * also carries the row type.
 */
package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.TypedItem;

/** The holder of one row that shows an item of type K, with the typed item that wraps it. */
public abstract class BaseRecyclerViewHolder<K> extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(K data, int position, TypedItem<K> item);
}
