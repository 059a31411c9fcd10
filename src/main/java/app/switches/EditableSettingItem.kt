/*
 * Holds an editable setting row with a title, name, name tip, optional icon, subtitle and corner,
 * keyed on its title unless a key is passed. It also stores a callback that takes four strings and
 * a View.
 */
package app.switches

import android.view.View
import app.settings.BaseSettingItem
import app.ui.style.CornerType

class EditableSettingItem(
    val title: String = "",
    val name: String = "",
    val nameTip: String = "",
    val iconRes: Int? = null,
    private val key: String = title,
    val corner: CornerType = CornerType.NOR,
    val subtitle: String? = null
) : BaseSettingItem() {

    /**
     * Returns the constructor key, which is the title unless one was passed explicitly, so two
     * items with equal titles and no key share a key.
     */
    override fun getKey(): String = key

    /**
     * The listener is kept out of the constructor, so copy passes it through setOnClickListener to
     * keep it on the new item.
     */
    private var onClickListener: ((String, String, String, String?, View) -> Unit)? = null

    // Copies the item together with its click listener.
    fun copy(
        title: String = this.title,
        name: String = this.name,
        nameTip: String = this.nameTip,
        iconRes: Int? = this.iconRes,
        key: String = getKey(),
        corner: CornerType = this.corner,
        subtitle: String? = this.subtitle,
        onClickListener: ((String, String, String, String?, View) -> Unit)? = this.onClickListener
    ): EditableSettingItem =
        EditableSettingItem(title, name, nameTip, iconRes, key, corner, subtitle).setOnClickListener(onClickListener)

    fun getOnClickListener(): ((String, String, String, String?, View) -> Unit)? = onClickListener

    /**
     * Returns this for chaining; calling it with no argument clears the listener.
     */
    fun setOnClickListener(onClickListener: ((String, String, String, String?, View) -> Unit)? = null): EditableSettingItem {
        this.onClickListener = onClickListener
        return this
    }
}
