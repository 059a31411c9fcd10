package app.settings

/**
 * An item of a settings list (a switch, an action, an editable row, a spacer...). Its key finds
 * the item again in the list, e.g. to update one switch.
 */
abstract class BaseSettingItem {
    open fun getKey(): String = ""

    open fun getSwitchKey(): String = getKey()
}
