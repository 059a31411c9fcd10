/*
 * Shows one page per MonthWeeksModel, each holding a month title, weekday labels and a nested
 * 7-column grid driven by CalendarWeekDetailAdapter. A tap in any nested grid comes back to
 * selectWeek. That method resets the previous selection, marks every day of the tapped day's week
 * that exists in weekInfoHashMap, rebinds all pages and posts the selection. Selection flags are
 * written onto the models found in the map, and selectedWeeks remembers them so the next tap can
 * clear them. Configs must be set before binding, since each bind copies them into a new nested
 * adapter.
 */
package com.melranix.widget.calendar.week

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarUtils
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.MonthWeeksModel
import com.melranix.widget.calendar.WeekModel

import widget.databinding.CalendarWeekInfoBinding

/**
 * weekInfoHashMap is keyed by CalendarUtils.dayNumber of year, month and day; days with no entry
 * are skipped when a week is selected.
 */
class WeekAdapter(private val weekModels: List<MonthWeeksModel>, private val weekInfoHashMap: HashMap<Long, WeekModel>) :
    RecyclerView.Adapter<WeekAdapter.CalendarWeekViewHolder>() {
    private var dateConfig = CalendarConfig()
    /**
     * Holds the models marked by the last selectWeek, plus any added through addSelectedWeek; this
     * same list instance is what gets posted to LiveData.
     */
    private val selectedWeeks = ArrayList<WeekModel>()
    private var calendarViewConfig: CalendarViewConfig? = null
    fun setDateConfig(dateConfig: CalendarConfig) {
        this.dateConfig = dateConfig
    }

    fun setCalendarViewConfig(calendarViewConfig: CalendarViewConfig) {
        this.calendarViewConfig = calendarViewConfig
    }

    override fun getItemCount() = weekModels.size

    private fun selectWeek(week: WeekModel) {
        // Unmarks the previous week before marking the new one, so the old week's flags are
        // dropped.
        selectedWeeks.forEach {
            it.weekSelected = false
        }
        selectedWeeks.clear()
        val list = DateUtils.getWeekDates(week.year, week.month, week.day)
        list.forEach {
            weekInfoHashMap[CalendarUtils.dayNumber(it.yearValue, it.monthValue, it.dateValue)]?.let { weekModel ->
                weekModel.weekSelected = true
                // Stores the day's index in the week list, 0 to 6 for a full week, which
                // CalendarWeekDetailAdapter uses to style the first and last days.
                weekModel.weekOfYear = list.indexOf(it)
                selectedWeeks.add(weekModel)
            }
        }
        // Rebinds every page, since the marked days can belong to any page.
        notifyDataSetChanged()
        // postValue delivers later on the main thread, so observers see the list as it is at
        // delivery time, not a snapshot.
        selectedWeeksLiveData.postValue(selectedWeeks)
    }

    private val selectedWeeksLiveData = MutableLiveData<List<WeekModel>>()

    fun getSelectedWeeksLiveData(): MutableLiveData<List<WeekModel>> {
        return selectedWeeksLiveData
    }

    /**
     * Adds without setting weekSelected or posting, and the next selectWeek clears it.
     */
    fun addSelectedWeek(week: WeekModel) {
        selectedWeeks.add(week)
    }

    override fun onBindViewHolder(holder: CalendarWeekViewHolder, position: Int) {
        val binding: CalendarWeekInfoBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            val weekModel = weekModels[position]
            // The title is the month, then the year; for example, month 3 of year Y gives "3/Y".
            val title = StringBuffer().append(weekModel.month).append("/").append(weekModel.year).toString()
            it.titleTv.text = title
            // A new nested adapter is built on every bind, so the configs and the listener are
            // attached again each time.
            val adapter = CalendarWeekDetailAdapter(weekModel.weekModels)
            adapter.setDateConfig(dateConfig)
            calendarViewConfig?.let { config ->
                adapter.setCalendarViewConfig(config)
                config.weekCopywriter?.let {
                    val week = binding.weekInfo
                    // Keys 1 to 7 set the Monday to Sunday labels. Other keys are ignored, and
                    // labels without a key keep their current text.
                    it.keys.forEach { id ->
                        when (id) {
                            1 -> {
                                week.monTv.text = it[id]
                            }
                            2 -> {
                                week.tueTv.text = it[id]
                            }
                            3 -> {
                                week.webTv.text = it[id]
                            }
                            4 -> {
                                week.thuTv.text = it[id]
                            }
                            5 -> {
                                week.friTv.text = it[id]
                            }
                            6 -> {
                                week.satTv.text = it[id]
                            }
                            7 -> {
                                week.sunTv.text = it[id]
                            }
                        }
                    }
                }
            }

            it.recyclerView.adapter = adapter
            // DAYS_PER_WEEK columns match the (index + 1) % 7 column rule in
            // CalendarWeekDetailAdapter.applyDayBackground.
            it.recyclerView.layoutManager = GridLayoutManager(it.recyclerView.context, DAYS_PER_WEEK)
            // Routes day taps from every page into this adapter's single selection.
            adapter.setOnItemClickListener { week ->
                selectWeek(week)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarWeekViewHolder {
        val binding = DataBindingUtil.inflate<CalendarWeekInfoBinding>(
            LayoutInflater.from(parent.context), R.layout.widget_item_calendar_week_info, parent, false
        )
        return CalendarWeekViewHolder(binding.root)
    }

    inner class CalendarWeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val DAYS_PER_WEEK = 7
    }
}
