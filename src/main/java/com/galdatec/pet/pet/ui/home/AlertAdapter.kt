/*
 * Shows each AlertItem's content in a pet_alert_item row. A tap on the row's delete icon passes
 * the item and the tapped view to the callback given to setListener.
 */
package com.galdatec.pet.pet.ui.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.AlertItem
import com.chad.library.adapter4.viewholder.QuickViewHolder

class AlertAdapter : BaseQuickAdapter<AlertItem, QuickViewHolder>() {

    private var listener: ((item: AlertItem, view: View) -> Unit)? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AlertItem?) {
        val imgDelete = holder.getView<AppCompatImageView>(R.id.img_delete)
        val tvContent = holder.getView<AppCompatTextView>(R.id.tv_content)
        // The views are looked up before this check, so a null item returns without touching them
        // and the row keeps whatever text it last showed.
        item ?: return
        // The listener is read when the icon is tapped, not when the row is bound, so a callback
        // set after binding still receives the tap.
        imgDelete.setOnClickListener {
            listener?.invoke(item, it)
        }
        tvContent.text = item.content
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_alert_item, parent)
    }

    fun setListener(listener: (item: AlertItem, view: View) -> Unit) {
        this.listener = listener
    }
}
