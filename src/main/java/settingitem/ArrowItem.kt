/*
 * Describes one arrow settings row as immutable data; onItemClick returns a copy that carries the
 * tap handler.
 */
package settingitem

import android.view.View
import app.settings.BaseSettingItem
import app.ui.style.CornerType

/** A settings row that opens something: title, an optional value, and an arrow at the end. */
data class ArrowItem(
    val title: String = "",
    val desc: String = "",
    val actionArrowRes: Int? = null,
    val cornerType: CornerType = CornerType.NOR,
    @get:JvmName("keyValue") val key: String = title,
    val onActionClick: ((View) -> Unit)? = null,
) : BaseSettingItem() {

    /**
     * Both keys return key, which defaults to title. The JvmName keeps its generated getter from
     * clashing with this getKey.
     */
    override fun getKey(): String = key

    override fun getSwitchKey(): String = key

    /** The same row with onClick run when it is tapped. */
    fun onItemClick(onClick: (View) -> Unit): ArrowItem = copy(onActionClick = onClick)
}
