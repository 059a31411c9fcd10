/*
 * A plain menu section that adds no state. Its constructors forward to MenuSection, and its items
 * are title-and-group entries.
 */
package app.menu

/**
 * 菜单分组最简单的组件
 */
class DefaultSection : MenuSection<DefaultSection.DefaultItem> {
    constructor(enabled: Boolean, primaryTitle: String) : super(enabled, primaryTitle)

    constructor(enabled: Boolean, primaryTitle: String, expanded: Boolean) : super(
        enabled,
        primaryTitle,
        expanded
    )

    /**
     * Adds nothing to MenuItem2. It exists so this section has its own item type.
     */
    class DefaultItem(title: String, group: String) : MenuSection.MenuItem2(title, group) {
    }
}
