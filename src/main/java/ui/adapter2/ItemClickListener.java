/*
 * It has a single method, so both Kotlin and Java lambdas can implement it.
 */
package ui.adapter2;

import android.view.View;

/** Told of a tap on the row that shows item. */
public interface ItemClickListener<K> {
    void onItemClick(K item, View view, int position);
}
