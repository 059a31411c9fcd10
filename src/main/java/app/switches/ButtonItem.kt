/*
 * Holds a titled button row with a click callback.
 */
package app.switches

import android.view.View
import app.settings.BaseSettingItem

data class ButtonItem(val title: String = "") : BaseSettingItem() {

    /**
     * Because it is declared in the body, the data-class equals, hashCode and generated copy
     * ignore it, so a copy has no listener.
     */
    private var onClickListener: ((View) -> Unit)? = null

    fun getOnClickListener() = onClickListener

    fun setOnClickListener(onClickListener: (View) -> Unit): ButtonItem {
        this.onClickListener = onClickListener
        return this
    }
}
