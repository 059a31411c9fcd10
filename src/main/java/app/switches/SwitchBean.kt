/*
 * A single toggle row in a settings list, carrying a title, an optional count, an on/off state, a
 * key and a corner style, plus two optional callbacks held in mutable fields. Because the
 * callbacks are not constructor parameters, the custom copy rebuilds the item and reattaches them
 * through the chaining setters.
 */
package app.switches

import android.view.View
import app.settings.BaseSettingItem
import app.ui.style.CornerType

class SwitchBean(
    val title: String = "",
    val count: Int? = null,
    val enabled: Boolean = false,
    @get:JvmName("keyValue") val key: String = title,
    val corner: CornerType = CornerType.NOR,
) : BaseSettingItem() {
    /**
     * Called with the new switch state, this item's key and the switch view.
     */
    private var toggleListener: ((Boolean, key: String, switchView: View) -> Unit)? = null
    /**
     * Called with the action view and then the switch view, as setActionListener's parameter names
     * show.
     */
    private var actionListener: ((View, View) -> Unit)? = null

    override fun getKey(): String = key

    override fun getSwitchKey(): String {
        return key
    }

    fun copy(
        title: String = this.title,
        count: Int? = this.count,
        enabled: Boolean = this.enabled,
        key: String = this.key,
        corner: CornerType = this.corner,
        toggleListener: ((Boolean, key: String, switchView: View) -> Unit)? = this.toggleListener,
        actionListener: ((View, View) -> Unit)? = this.actionListener,
    ): SwitchBean {
        // The constructor takes only the value fields, so the listeners are set afterwards. For
        // example, bean.copy(enabled = true) keeps both of bean's listeners.
        return SwitchBean(title, count, enabled, key, corner)
            .setToggleListener(toggleListener)
            .setActionListener(actionListener)
    }

    fun getToggleListener(): ((Boolean, key: String, switchView: View) -> Unit)? {
        return toggleListener
    }

    fun getActionListener(): ((View, View) -> Unit)? {
        return actionListener
    }

    /**
     * Returns this for chaining. Calling it with no argument clears the listener.
     */
    fun setToggleListener(toggleListener: ((Boolean, key: String, switchView: View) -> Unit)? = null): SwitchBean {
        this.toggleListener = toggleListener
        return this
    }

    fun setActionListener(actionListener: ((actionView: View, switchView: View) -> Unit)? = null): SwitchBean {
        this.actionListener = actionListener
        return this
    }
}
