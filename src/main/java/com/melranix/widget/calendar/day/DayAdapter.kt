/*
 * Binds one month per row: a month/year title above a 7-column grid driven by a fresh
 * CalendarDayDetailAdapter. The month list belongs to the host view and is read by reference, so
 * its size and contents change there. Taps on real days go through selectDay, which moves the
 * selected flag from currentDay to the tapped day, rebinds all rows and publishes the day in
 * selectedDayLiveData.
 */
package com.melranix.widget.calendar.day

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthDaysModel
import widget.databinding.CalendarDayInfoBinding

internal class DayAdapter(val dayModels: List<MonthDaysModel>) :
    RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

    companion object {
        const val DAYS_IN_WEEK = 7
    }

    /**
     * Holds the day whose selected flag is set, so the next selection can clear it; the host view
     * also sets it while building months.
     */
    var currentDay: DayModel? = null
    internal var calendarViewConfig: CalendarViewConfig? = null
    internal var dateConfig: CalendarConfig = CalendarConfig()
    val selectedDayLiveData: MutableLiveData<DayModel> = MutableLiveData()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DayViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_day_info,
            parent, false
        ) as CalendarDayInfoBinding
        // The binding is found again in onBindViewHolder through DataBindingUtil.getBinding on
        // this root view.
        return DayViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return dayModels.size
    }

    protected fun onBindItemBinding(binding: CalendarDayInfoBinding, position: Int) {

    }

    private fun selectDay(day: DayModel) {
        currentDay?.selected = false
        day.selected = true
        currentDay = day
        // Every row is rebound, which builds a new day grid for each visible month so the moved
        // flags show.
        notifyDataSetChanged()
        selectedDayLiveData.postValue(day)
    }

    override fun onBindViewHolder(
        holder: DayViewHolder,
        position: Int
    ) {
        val binding = DataBindingUtil.getBinding<CalendarDayInfoBinding>(holder.itemView)
        if (binding != null) {
            val model = dayModels[position]
            // The title is the month, a slash, then the year, with no zero padding.
            binding.titleText.text = StringBuffer().append("${model.month}").append("/")
                .append("${model.year}").toString()
            // A new day adapter and grid layout manager are created on every bind, taking the
            // current dateConfig and style each time.
            val dateAdapter = CalendarDayDetailAdapter(model.dayModels)
            dateAdapter.setDateConfig(this.dateConfig)
            calendarViewConfig?.let {
                dateAdapter.setCalendarViewConfig(this.calendarViewConfig!!)
            }
            binding.recyclerView.adapter = dateAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(
                binding.recyclerView.context,
                DAYS_IN_WEEK
            )
            onBindItemBinding(binding, position)
            dateAdapter.setDayClickListener {
                // Padding cells carry inMonth = true and ignore taps.
                if (it.inMonth) return@setDayClickListener
                selectDay(it)
            }
        }
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
