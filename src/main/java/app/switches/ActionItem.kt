/*
 * Holds a setting row with a title, url, radius, corner, optional icon and click callback, keyed
 * on its title unless a key is passed.
 */
package app.switches

import android.view.View
import app.settings.BaseSettingItem
import app.ui.style.CornerType

class ActionItem(
    val title: String = "",
    val url: String = "",
    val radius: Float = 20f,
    private val key: String = title,
    val corner: CornerType = CornerType.NOR,
    val iconRes: Int? = null
) : BaseSettingItem() {

    override fun getKey(): String = key

    /**
     * The listener is kept out of the constructor, so copy passes it through setOnClickListener to
     * keep it on the new instance.
     */
    private var onClickListener: ((View) -> Unit)? = null

    // Copies the item together with its click listener.
    fun copy(
        title: String = this.title,
        url: String = this.url,
        radius: Float = this.radius,
        key: String = getKey(),
        corner: CornerType = this.corner,
        iconRes: Int? = this.iconRes,
        onClickListener: ((View) -> Unit)? = this.onClickListener
    ): ActionItem = ActionItem(title, url, radius, key, corner, iconRes).setOnClickListener(onClickListener)

    fun getOnClickListener(): ((View) -> Unit)? = onClickListener

    /**
     * Returns this for chaining; calling it with no argument clears the listener.
     */
    fun setOnClickListener(onClickListener: ((View) -> Unit)? = null): ActionItem {
        this.onClickListener = onClickListener
        return this
    }
}
