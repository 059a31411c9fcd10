package app.switches

import android.view.View
import app.settings.BaseSettingItem

data class DeleteBean(val title: String = "") : BaseSettingItem() {

    /**
     * Not a constructor property, so the data-class equals, hashCode and copy ignore this
     * listener.
     */
    private var onClickListener: ((View) -> Unit)? = null

    fun getOnClickListener() = onClickListener

    fun setOnClickListener(onClickListener: (View) -> Unit): DeleteBean {
        this.onClickListener = onClickListener
        return this
    }
}
