/*
 * A setting item that groups a list of SwitchBean rows under one title and corner style. Its key
 * defaults to the title, and getKey and getSwitchKey both return it.
 */
package app.switches

import app.settings.BaseSettingItem
import app.ui.style.CornerType

data class SubSwitchBean(
    val title: String = "",
    val switchList: List<SwitchBean>,
    @get:JvmName("keyValue") val key: String = title,
    val corner: CornerType = CornerType.NOR,
) : BaseSettingItem() {
    /**
     * The key property's getter is renamed keyValue so its JVM name does not clash with this
     * getKey override.
     */
    override fun getKey(): String = key

    override fun getSwitchKey(): String {
        return key
    }

    fun getCornerType(): CornerType {
        return corner
    }

    fun getSwitches(): List<SwitchBean> {
        return switchList
    }

    fun getDisplayTitle(): String {
        return title
    }
}
