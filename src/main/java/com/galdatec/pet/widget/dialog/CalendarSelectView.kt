/*
 * Shows every day between two dates in a seven-column grid and lets the user tap out a range
 * within it. setDateRange stores the bounds and any preset selection. initCalendar must run after
 * it, because only initCalendar builds the day list and installs the adapter; until then both
 * bounds are the creation time. A tap goes through onDayClick, which updates the shared start and
 * end and redraws the whole grid. Each bound cell asks isSelected and hasData how to draw itself,
 * and the callback then gets the new range.
 */
package com.galdatec.pet.widget.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pet.widget.databinding.CalendarSelectViewBinding
import java.util.Calendar

/**
 * Picks a range of days between a first and a last day: the first tap picks the start, the next
 * tap on a later day the end (a tap on an earlier day starts again). Each change is reported to
 * the DateRangeCallback with both days as calendars at midnight.
 */
class CalendarSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Gets each range twice, as midnight calendars and as day values; while only a start is
     * picked, the end equals the start.
     */
    fun interface DateRangeCallback {
        fun onDateRangeChanged(
            startDate: Calendar?,
            endDate: Calendar?,
            startDayTime: DayTimeEntity,
            endDayTime: DayTimeEntity
        )
    }

    /**
     * Inflated into this frame at construction, so binding.recyclerView exists before any setter
     * runs.
     */
    private val binding = CalendarSelectViewBinding.inflateView(LayoutInflater.from(context), this, true)
    private val days = ArrayList<DayTimeEntity>()
    /**
     * Both bounds stay at the creation time until setDateRange replaces them, so initCalendar
     * alone lists a single day.
     */
    private var firstDay: Calendar = Calendar.getInstance()
    private var lastDay: Calendar = Calendar.getInstance()
    /**
     * A set looked up by equals and hashCode of DayTimeEntity, so days with the same year, month
     * and day match whatever instance they are.
     */
    private var hasData: Set<DayTimeEntity> = emptySet()
    /**
     * Null start means no selection; a start with a null end is a one-day selection still waiting
     * for its end tap.
     */
    private var start: DayTimeEntity? = null
    private var end: DayTimeEntity? = null
    private var callback: DateRangeCallback? = null

    /** The days that can be picked, from first to last; a selection given here is shown too. */
    fun setDateRange(first: Calendar, last: Calendar, selectedStart: Calendar?, selectedEnd: Calendar?) {
        // Cloned so that a caller who later changes its own calendars does not move the range.
        firstDay = first.clone() as Calendar
        lastDay = last.clone() as Calendar
        // Only the day is kept, not the time; no redraw happens here, since the grid is drawn once
        // initCalendar sets the adapter.
        start = selectedStart?.let { DayTimeEntity.of(it) }
        end = selectedEnd?.let { DayTimeEntity.of(it) }
    }

    /** Lists every day of the range, seven to a row. */
    fun initCalendar() {
        days.clear()
        // toCalendar returns a fresh midnight calendar, so stepping it does not change firstDay
        // and the time of day of the bounds has no effect.
        val day = DayTimeEntity.of(firstDay).toCalendar()
        val last = DayTimeEntity.of(lastDay)
        // Inclusive of both ends, compared by day: first Jan 30 and last Feb 2 give Jan 30, Jan
        // 31, Feb 1 and Feb 2; a last day before the first gives an empty list.
        while (DayTimeEntity.of(day).compareTo(last) <= 0) {
            days.add(DayTimeEntity.of(day))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Cells fill row by row from firstDay, so the column follows position from the first day
        // and not the weekday.
        binding.recyclerView.layoutManager = GridLayoutManager(context, DAYS_IN_WEEK)
        binding.recyclerView.adapter = DayAdapter()
        // Opens on the last day of the range.
        binding.recyclerView.scrollToPosition(days.size - 1)
    }

    /** Days that hold records are shown in bold. */
    fun setHasDataDayTime(list: List<DayTimeEntity>) {
        // Replaces any earlier set, and the redraw sets every cell's bold state again.
        hasData = list.toSet()
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Sets the selection as given, with no order check and without calling the callback.
     */
    fun setSelectedDayTimes(startDay: DayTimeEntity?, endDay: DayTimeEntity?) {
        start = startDay
        end = endDay
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setCalendarSelectDateCallback(callback: DateRangeCallback?) {
        this.callback = callback
    }

    /** Drops the selection without reporting it. */
    fun clearSelection() {
        start = null
        end = null
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * With start Mar 5 and no end, a tap on Mar 9 sets the end, a tap on Mar 5 gives a one-day
     * range, and a tap on Mar 3 moves the start; once an end exists, any tap starts over.
     */
    private fun onDayClick(day: DayTimeEntity) {
        val first = start
        if (first == null || end != null || day.compareTo(first) < 0) {
            start = day
            end = null
        } else {
            end = day
        }
        binding.recyclerView.adapter?.notifyDataSetChanged()
        val from = start ?: return
        // After either branch start is set, so the callback always fires, with the end equal to
        // the start until a second tap.
        val to = end ?: from
        callback?.onDateRangeChanged(from.toCalendar(), to.toCalendar(), from, to)
    }

    private fun isSelected(day: DayTimeEntity): Boolean {
        // Inclusive of both ends; with only a start, just that day is selected.
        val from = start ?: return false
        val to = end ?: from
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0
    }

    private inner class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // Height is a fixed pixel count, not scaled by screen density.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DAY_HEIGHT_PX)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun getItemCount(): Int = days.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val day = days[position]
            val text = holder.itemView as TextView
            // The first of a month shows month and day, for example "3/1", to mark where a new
            // month begins.
            text.text = if (day.day == 1) "${day.month}/${day.day}" else day.day.toString()
            text.setTypeface(null, if (day in hasData) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            val selected = isSelected(day)
            // The view's selected state is set as well as the colors, so state-based backgrounds
            // or text colors can follow it.
            text.isSelected = selected
            text.setBackgroundColor(if (selected) SELECTED_COLOR else Color.TRANSPARENT)
            text.setTextColor(if (selected) Color.WHITE else Color.BLACK)
            // Set again on every bind so the listener always holds the day now shown in this
            // recycled cell.
            text.setOnClickListener { onDayClick(day) }
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val DAY_HEIGHT_PX = 96
        /**
         * Parsed once, when the companion is first used.
         */
        val SELECTED_COLOR = Color.parseColor("#FF4328A9")
    }
}
