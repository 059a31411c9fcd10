/*
 * Holds a setting row with a title, tip, left and right icons, corner and optional text size,
 * keyed on its title unless a key is passed. It carries separate click and long-click callbacks.
 */
package app.switches

import android.view.View
import app.settings.BaseSettingItem
import app.ui.style.CornerType

class SpacerItem(
    val title: String = "",
    val titleTip: String = "",
    val leftIconRes: Int? = null,
    val rightIconRes: Int? = null,
    private val key: String = title,
    val corner: CornerType = CornerType.NOR,
    val textSize: Float? = null
) : BaseSettingItem() {

    /**
     * Both listeners live outside the constructor, so copy has to reattach them; otherwise a
     * copied row would lose its actions.
     */
    private var onClickListener: ((View) -> Unit)? = null
    /**
     * The long-click callback receives two Views, unlike the click callback, which receives one.
     */
    private var onLongClickListener: ((View, View) -> Unit)? = null

    /**
     * Returns the constructor key, which is the title unless one was passed explicitly.
     */
    override fun getKey(): String = key

    // Copies the item together with both listeners.
    fun copy(
        title: String = this.title,
        titleTip: String = this.titleTip,
        leftIconRes: Int? = this.leftIconRes,
        rightIconRes: Int? = this.rightIconRes,
        key: String = getKey(),
        corner: CornerType = this.corner,
        textSize: Float? = this.textSize,
        onClickListener: ((View) -> Unit)? = this.onClickListener,
        onLongClickListener: ((View, View) -> Unit)? = this.onLongClickListener
    ): SpacerItem = SpacerItem(title, titleTip, leftIconRes, rightIconRes, key, corner, textSize)
        .setOnLongClickListener(onLongClickListener)
        .setOnClickListener(onClickListener)

    fun getOnClickListener(): ((View) -> Unit)? = onClickListener
    fun getOnLongClickListener(): ((View, View) -> Unit)? = onLongClickListener
    /**
     * Each setter returns this, so copy can chain both on the new item in either order; calling
     * one with no argument clears that listener.
     */
    fun setOnLongClickListener(onLongClickListener: ((View, View) -> Unit)? = null): SpacerItem {
        this.onLongClickListener = onLongClickListener
        return this
    }

    fun setOnClickListener(onClickListener: ((View) -> Unit)? = null): SpacerItem {
        this.onClickListener = onClickListener
        return this
    }
}
