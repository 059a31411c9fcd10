/*
 * Adds only a type parameter to the RecyclerView holder, so adapters can tie holders to item
 * types.
 */
package ui.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of one row that shows an item of type T. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
