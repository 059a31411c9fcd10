/*
 * setData builds one chip view per item, so child i always matches items[i], and refresh paints
 * every child from its item's isSelected flag. A tap goes through onItemClick, which selects the
 * chip first and then hands the listener a rollback callback. Data loading, taps and rollbacks all
 * share select and refresh.
 */
package com.galdatec.pet.device.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.FlexItem
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import flex.FlexItemType

/**
 * Single-choice chips that wrap over several lines. A tap selects the chip and tells the listener,
 * which may call the failure callback to put the selection back where it was.
 */
class FlexListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the caller's FlexItem objects, whose isSelected flags this view rewrites in place.
     */
    private val items = mutableListOf<FlexItem>()
    private var listener: ((Int, FlexItem, (() -> Unit)?) -> Unit)? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setData(data: List<FlexItem>) {
        items.clear()
        items.addAll(data)
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { index, item ->
            val view = if (item.viewType == FlexItemType.ITEM_WITH_LABEL) {
                inflater.inflate(R.layout.device_item_flex_list_with_label, this, false).also {
                    it.findViewById<TextView>(R.id.tv_label).text = item.label
                }
            } else {
                inflater.inflate(R.layout.device_item_flex_list, this, false)
            }
            view.findViewById<TextView>(R.id.tv_item).text = item.title
            // The index is fixed when the chip is built and stays valid until the next setData.
            view.setOnClickListener { onItemClick(index) }
            addView(view)
        }
        refresh()
    }

    fun setOnItemClickListener(listener: ((Int, FlexItem, (() -> Unit)?) -> Unit)?) {
        this.listener = listener
    }

    /** Selects the chip at index alone; an index out of range changes nothing. */
    fun select(index: Int) {
        if (index !in items.indices) return
        // Exactly one item ends up selected.
        items.forEachIndexed { i, item -> item.isSelected = i == index }
        refresh()
    }

    fun clearItems() {
        items.clear()
        removeAllViews()
    }

    private fun onItemClick(index: Int) {
        val previous = items.indexOfFirst { it.isSelected }
        // A tap on the chip that is already selected does nothing and does not call the listener.
        if (previous == index) return
        select(index)
        listener?.invoke(index, items[index]) {
            // The rollback restores the earlier choice. When there was none, for example previous
            // -1 and a tap on 3, it clears item 3 so that no chip is selected.
            if (previous >= 0) select(previous) else {
                items[index].isSelected = false
                refresh()
            }
        }
    }

    private fun refresh() {
        for (i in 0 until childCount) {
            // getOrNull leaves any child without a matching item unselected.
            val selected = items.getOrNull(i)?.isSelected == true
            val child: View = getChildAt(i)
            child.isSelected = selected
            child.setBackgroundColor(if (selected) SELECTED_COLOR else NORMAL_COLOR)
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.rgb(0xCF, 0xEE, 0xDC)
        val NORMAL_COLOR = Color.rgb(0xEE, 0xEE, 0xEE)
    }
}
