/*
 * Shows color circles built from each CircleItem's RGB values and manages a single selection among
 * them. In selectable mode only the selected item shows a border and clicks reach
 * onItemClickListener. When not selectable, every item shows the union icon, circles are dimmed to
 * DIM_ALPHA and clicks are ignored. selectItem moves the isSelected flag and notifies both rows.
 * setOnItemSelectedListener gives callers a retry callback that reverts a tentative selection.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.CircleItem
import com.chad.library.adapter4.viewholder.QuickViewHolder

class CircleAdapter : BaseQuickAdapter<CircleItem, QuickViewHolder>() {
    companion object {
        const val DIM_ALPHA = 0.5F
    }

    private var selectable = true
    private var cancelable = false
    private var onItemClickListener: ((Int, CircleItem) -> Unit)? = null

    /**
     * indexOfFirst returns -1 when nothing is selected, and takeIf turns that into null.
     */
    fun findSelectedPosition() = items.indexOfFirst { it.isSelected }.takeIf { it >= 0 }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CircleItem?) {
        val ivCircle: ShapeableImageView = holder.getView(R.id.img_circle)
        val ivStroke: ShapeableImageView = holder.getView(R.id.img_stroke)
        val viewBorder: View = holder.getView(R.id.view_border)

        item?.let {
            val color = Color.rgb(item.red, item.green, item.blue)
            viewBorder.run {
                // The border shows for the selected item, or for every item when selection is off.
                isVisible = item.isSelected || !selectable
            }
            ivStroke.isVisible = item.hasStroke

            if (selectable) {
                viewBorder.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_stroke_galdatec_brand_02_a_width_3_oval)
                ivCircle.alpha = 1F
            } else {
                viewBorder.setBackgroundResource(com.galdatec.resource.R.drawable.icon_union)
                ivCircle.alpha = DIM_ALPHA
            }
            ivCircle.setBackgroundColor(color)
            // The click handler captures the position from bind time and checks selectable again
            // at click time.
            ivCircle.setOnClickListener {
                if (selectable) onItemClickListener?.invoke(position, item)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.device_item_circle, parent)
    }

    /**
     * When cancelable is false, reselecting the current position does nothing: old 2 and new 2
     * leaves state as is, while old 2 and new 5 selects 5 and clears 2. When cancelable is true
     * and old equals new, item 2 is set true and then false, so it ends unselected.
     */
    fun selectItem(posSelected: Int, posUnSelected: Int? = null) {
        val oldPosition = posUnSelected ?: findSelectedPosition()
        // 未选中/允许重复选中时，更新item为选择状态
        if (oldPosition == null || oldPosition != posSelected || cancelable) {
            items[posSelected].isSelected = true
            notifyItemChanged(posSelected)
            if (oldPosition != null) {
                items[oldPosition].isSelected = false
                notifyItemChanged(oldPosition)
            }
        }
    }

    fun setOnItemSelectedListener(
        onItemSelected: ((Int, CircleItem, retry: () -> Unit) -> Unit)?
    ) {
        // Tapping the selected item clears it only when cancelable. Any other tap selects at once,
        // before the caller's callback runs.
        onItemClickListener = { position, item ->
            val oldPosition = findSelectedPosition()
            if (oldPosition != null && oldPosition == position) {
                if (cancelable) {
                    items[position].isSelected = false
                    notifyItemChanged(position)
                }
            } else {
                selectItem(position, oldPosition)
                // The callback restores the previous selection state
                onItemSelected?.invoke(position, item) {
                    oldPosition?.let {
                        selectItem(oldPosition, position)
                    } ?: let {
                        items[position].isSelected = false
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
