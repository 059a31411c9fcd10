/*
 * Extends the list contract with one tap listener and one long-press listener, stored and read
 * back so that rows can hand events on.
 */
package ui.adapter2;

/**
 * The item list of an adapter with the click listeners that its rows hand on.
 */
public interface ClickableDataSource<K> extends AdapterDataSource<K> {
    void setOnItemClickListener(ItemClickListener<K> listener);

    ItemClickListener<K> getOnItemClickListener();

    void setOnItemLongClickListener(ItemLongClickListener<K> listener);

    ItemLongClickListener<K> getOnItemLongClickListener();
}
