/*
 * Generic holder of an optional item list, where each item has a mutable title.
 */
package app.menu

open class ItemContainer<T : ItemContainer.Item> {
    var items: List<T>? = null

    open class Item(var title: String) {

    }
}
