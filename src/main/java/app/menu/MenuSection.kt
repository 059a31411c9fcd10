/*
 * Menu group with titles, an enabled flag, an expanded flag and an optional item list, which stays
 * null until it is assigned.
 */
package app.menu

open class MenuSection<T : MenuSection.MenuItem2> (
    var enabled: Boolean, var primaryTitle: String) {
    var secondaryTitle : String = ""

    constructor(enabled: Boolean, primaryTitle: String, secondaryTitle: String) : this(
        enabled,
        primaryTitle
    ) {
        this.secondaryTitle = secondaryTitle
    }

    constructor(enabled: Boolean, primaryTitle: String, expanded: Boolean) : this(
        enabled,
        primaryTitle
    ) {
        // The initializer for expanded runs inside the primary constructor, before this body, so
        // the value passed here is kept instead of being reset to false.
        this.expanded = expanded
    }

    var expanded : Boolean = false
    var items: List<T>? = null

    open class MenuItem2 (var title: String,
                     var group: String) {
    }
}
