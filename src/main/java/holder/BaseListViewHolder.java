/*
 * Lets a list adapter reuse a row. init stores the holder as its view's tag, and from reads that
 * tag back.
 */
package holder;

import android.view.View;

/** The holder of one list row; init() keeps it on its view, from() takes it back when the view is recycled. */
public class BaseListViewHolder {
    private final View itemView;

    public BaseListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void init() {
        itemView.setTag(this);
    }

    public static BaseListViewHolder from(View view) {
        // from casts whatever tag the view carries, so init must have run on that same view first.
        return (BaseListViewHolder) view.getTag();
    }

    public View getItemView() {
        return itemView;
    }
}
