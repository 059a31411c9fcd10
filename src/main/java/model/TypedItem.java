/*
 * Pairs a row's data with its ItemType so one list can mix headers, footers and items. Both values
 * are fixed at construction.
 */
package model;

/** A row's data with its type: a header, a footer or a regular item. */
public class TypedItem<K> {
    private final K data;
    private final ItemType type;

    public TypedItem(K data, ItemType type) {
        this.data = data;
        this.type = type;
    }

    public K getData() {
        return data;
    }

    public ItemType getType() {
        return type;
    }

    public enum ItemType {
        /**
         * getValue gives each type a fixed int, ITEM 0, HEADER 1 and FOOTER 2, which is set
         * explicitly rather than taken from ordinal.
         */
        ITEM(0), HEADER(1), FOOTER(2);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
