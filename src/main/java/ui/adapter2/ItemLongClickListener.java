/*
 * Like ItemClickListener, it has a single method, so it too can be written as a lambda.
 */
package ui.adapter2;

import android.view.View;

/** Told of a long press on the row that shows item; returns whether it consumed the press. */
public interface ItemLongClickListener<K> {
    boolean onItemLongClick(K item, View view, int position);
}
