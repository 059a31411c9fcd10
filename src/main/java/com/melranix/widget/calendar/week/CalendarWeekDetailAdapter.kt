/*
 * Binds one grid cell per WeekModel of a month: the day number, a mark dot, an enabled state from
 * the min/max date limits and, for a selected week, a background piece and a text style. The owner
 * sets the listener and both configs before the list is bound. Each bind reads them, so a later
 * change shows only after rebinding. A click looks the model up by the position stored in the
 * view's tag and hands it to the listener, which decides the selection.
 */
package com.melranix.widget.calendar.week

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.WeekModel

import app.widget.util.ifBothNotNull

import widget.databinding.WeekItemBinding

class CalendarWeekDetailAdapter(private val weekInfoModels: List<WeekModel>) :
    RecyclerView.Adapter<CalendarWeekDetailAdapter.WeekDetailViewHolder>() {
    /**
     * Receives the tapped day's model; while it is null, taps do nothing.
     */
    private var itemClickListener: ((WeekModel) -> Unit)? = null
    /**
     * A default CalendarConfig drives the min/max checks until setDateConfig replaces it.
     */
    private var dateConfig = CalendarConfig()
    /**
     * When no view config is set, the style helpers set no colors and selected cells get a null
     * background.
     */
    private var calendarViewConfig: CalendarViewConfig? = null

    inner class WeekDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDetailViewHolder {
        val binding: WeekItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.widget_item_calendar_week_show, parent, false
        )
        return WeekDetailViewHolder(binding.root)
    }

    fun setOnItemClickListener(block: (WeekModel) -> Unit) {
        itemClickListener = block
    }

    fun setDateConfig(dateConfig: CalendarConfig) {
        this.dateConfig = dateConfig
    }

    fun setCalendarViewConfig(calendarViewConfigIn: CalendarViewConfig) {
        calendarViewConfig = calendarViewConfigIn
    }

    /**
     * Reads root.isEnabled, so it must run after onBindViewHolder sets that flag; out-of-range
     * days get the disabled color.
     */
    private fun applyTextColorState(view: TextView, root: View) {
        calendarViewConfig?.timeNormalTextColor.ifBothNotNull(calendarViewConfig?.timeDisabledTextColor) {
                normalColor, disabledColor -> view.setTextColor(if (root.isEnabled) normalColor else disabledColor)
        }
    }

    private fun applyDayStyle(view: TextView) {
        view.background = calendarViewConfig?.weekSelPointBg
        calendarViewConfig?.timeSelTextColor?.let {
            view.setTextColor(it)
        }
    }

    private fun applyDayBackground(binding: WeekItemBinding, index: Int) {
        val background = calendarViewConfig?.weekCenterInBg
        // Maps the cell to its column in the 7-wide grid. Index 0 or 7 gives 1, the left end
        // piece. Index 6 or 13 gives 0, the right end piece. Index 3 gives 4, the middle piece.
        val position = (index + 1) % 7
        when (position) {
            1 -> binding.weekLeftLayout.background = background
            0 -> binding.weekRightLayout.background = background
            else -> binding.weekLayout.background = background
        }
    }

    override fun getItemCount(): Int {
        return weekInfoModels.size
    }

    private fun bindClickListener(binding: WeekItemBinding, index: Int) {
        // The position is kept in the tag and read back at click time, so the listener gets the
        // model of the position last bound to this view.
        binding.root.tag = index
        binding.root.setOnClickListener {
            val weekInfoModel = it.tag
            if (weekInfoModel is Int) {
                itemClickListener?.invoke(weekInfoModels[weekInfoModel])
            }
        }
    }

    private fun applyWeekendHighlight(binding: WeekItemBinding, week: WeekModel) {
        // weekOfYear here holds the day's index within the selected week, set by
        // WeekAdapter.selectWeek, so 0 and 6 are its first and last days.
        if (week.weekOfYear == 0 || week.weekOfYear == 6) {
            applyDayStyle(binding.weekText)
        }
    }

    private fun resolveBackground(context: Context, week: WeekModel): Drawable? {
        return null
    }

    override fun onBindViewHolder(holder: WeekDetailViewHolder, position: Int) {
        val binding: WeekItemBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            val weekInfo = weekInfoModels[position]
            // A day of 0 marks a padding cell, which is hidden and gets no click handler.
            if (weekInfo.day != 0) {
                binding.weekText.text = weekInfo.day.toString()
                binding.weekText.visibility = View.VISIBLE
                bindClickListener(it, position)
            } else {
                binding.dataView.visibility = View.INVISIBLE
                binding.weekText.visibility = View.INVISIBLE
            }
            binding.weekText.background = resolveBackground(binding.root.context, weekInfo)
            // Enabled only inside both limits; this flag must be set before applyTextColorState
            // reads it below.
            binding.root.isEnabled = dateConfig.isBeforeMaxDate(weekInfo) &&
                    !dateConfig.isBeforeMinDate(weekInfo.year, weekInfo.month, weekInfo.day)

            if (weekInfo.weekSelected) {
                applyDayBackground(binding, position)
                applyWeekendHighlight(binding, weekInfo)
            } else {
                // Clears all three pieces, since a recycled view may still carry the background of
                // an earlier selected cell.
                binding.weekLayout.background = null
                binding.weekLeftLayout.background = null
                binding.weekRightLayout.background = null
                applyTextColorState(binding.weekText, binding.root)
            }
            binding.dataView.visibility = if (!weekInfo.marked) View.GONE else View.VISIBLE
        }
    }
}
