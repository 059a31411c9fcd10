/*
 * Binds a fixed list of DayModel items to inflated day cells, setting each cell's number,
 * background, marker visibility, enabled state and text colour at bind time. The enabled state
 * comes from the CalendarConfig range checks. The optional CalendarViewConfig supplies drawables
 * and colours, so both setters and the click listener reach only rows bound after they are called.
 * A click carries the row position through the root view's tag back to onItemViewClick, which
 * looks up the model and hands it to the listener.
 */
package com.melranix.widget.calendar.day

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.widget.util.ifBothNotNull
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.DayModel
import widget.databinding.CalendarDayShowBinding

class CalendarDayDetailAdapter(val dayInfoModels: List<DayModel>) :
    RecyclerView.Adapter<CalendarDayDetailAdapter.DayDetailViewHolder>() {

    /**
     * Stays null until setDayClickListener is called; until then clicks are read but do nothing.
     */
    private var dayClickListener: ((DayModel) -> Unit)? = null
    private var calendarViewConfig: CalendarViewConfig? = null
    private var dateConfig: CalendarConfig = CalendarConfig()

    fun setDayClickListener(block: ((DayModel) -> Unit)) {
        this.dayClickListener = block
    }


    fun setDateConfig(dateConfig: CalendarConfig) {
        this.dateConfig = dateConfig
    }


    fun setCalendarViewConfig(calendarViewConfigIn: CalendarViewConfig) {
        this.calendarViewConfig = calendarViewConfigIn
    }

    override fun getItemCount(): Int {
        return dayInfoModels.size
    }

    inner class DayDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Relies on bindItemClick having stored the row position in the tag; a missing or non-Int tag
     * is ignored.
     */
    fun onItemViewClick(view: View) {
        // 在这里处理点击事件
        val position = view.tag as? Int
        if (position != null) {
            dayClickListener?.invoke(dayInfoModels[position])
        }
    }

    private fun bindItemClick(binding: CalendarDayShowBinding, position: Int) {
        binding.root.tag = position // 将索引存储在视图的标记中
        binding.root.setOnClickListener { v ->
            onItemViewClick(v)
        }

    }

    /**
     * Days inside the month get no background; a day outside it gets dayNormalBg only when it is
     * enabled and a style has been set, otherwise null.
     */
    fun getDayBackground(context: Context, r: DayModel): Drawable? {
        if (r.inMonth) {
            return null
        }
        var bgDrawable: Drawable? = null
        //今天和不是今天都一样的背景
        if (r.enabled) {
            bgDrawable = calendarViewConfig?.dayNormalBg
        }
        return bgDrawable
    }


    override fun onBindViewHolder(holder: DayDetailViewHolder, position: Int) {
        // The binding was attached to the root in onCreateViewHolder; if none is found the row is
        // left as it was.
        val binding: CalendarDayShowBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            val r = dayInfoModels[position]
            // A day of 0 marks an empty cell, shown with blank text.
            if (r.day != 0) {
                binding.dayTv.text = r.day.toString()
            } else {
                binding.dayTv.text = ""
                binding.dataView.visibility = View.INVISIBLE
            }
            // Set before the style branch below, which may replace it for a selected day or for
            // today.
            binding.dayTv.background = getDayBackground(binding.root.context, r)
            binding.dataView.isVisible = r.today
            // Enabled only when the day passes the max-date check and is not before the min date.
            binding.root.isEnabled =
                dateConfig.isBeforeMaxDate(r) && !dateConfig.isBeforeMinDate(r.year, r.month, r.day)
            calendarViewConfig?.let {
                // Selected styling wins over today's, and only plain days fall through to the
                // normal or disabled colour, picked by the enabled state set above; a selected day
                // that is also today gets weekSelPointBg, not dayCurrentBg.
                if (r.selected) {
                    binding.dayTv.background = it.weekSelPointBg
                    it.daySelTextColor?.let { color ->
                        binding.dayTv.setTextColor(color)
                    }
                } else if (DateUtils.isToday(r)) {
                    it.dayCurrentTextColor?.let { color ->
                        binding.dayTv.setTextColor(color)
                    }
                    binding.dayTv.background = it.dayCurrentBg
                } else {
                    it.timeNormalTextColor.ifBothNotNull(
                        it.timeDisabledTextColor
                    ) { timeNormalTextColor, timeDisabledTextColor ->
                        if (binding.root.isEnabled) {
                            binding.dayTv.setTextColor(timeNormalTextColor)
                        } else {
                            binding.dayTv.setTextColor(timeDisabledTextColor)
                        }
                    }
                }
            }

            // Re-run on every bind so a recycled view's tag always holds its current position.
            bindItemClick(binding, position)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayDetailViewHolder {
        val binding = DataBindingUtil.inflate<CalendarDayShowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_day_show,
            parent,
            false
        )
        // Only the root is kept; onBindViewHolder recovers the binding from it.
        return DayDetailViewHolder(binding.root)
    }
}
