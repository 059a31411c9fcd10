/*
 * Shows a fixed list of CalendarModel entries as RecyclerView pages, each holding one of four
 * calendar views (day, week, month or year) picked by the entry's modelType. onCreateViewHolder
 * inflates the data-binding layout for that type, and onBindViewHolder gets the binding back from
 * the item view and sets up the hosted view. Setting up means storing the view in dayView,
 * weekView, monthView or yearView, passing in the cached data, date config, style and selected
 * date, and forwarding the view's LiveData into this adapter's own LiveData fields. The data
 * setters and selected-date setters update the cache and also push to whichever view of that kind
 * was bound last, so values set before a page is bound are applied when it binds.
 */
package com.melranix.widget.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.melranix.widget.R
import com.melranix.widget.calendar.day.CalendarDayView
import com.melranix.widget.calendar.month.CalendarMonthView
import com.melranix.widget.calendar.week.CalendarWeekView
import com.melranix.widget.calendar.year.CalendarYearView
import widget.databinding.CalendarDayBinding
import widget.databinding.CalendarMonthItemBinding
import widget.databinding.CalendarWeekBinding
import widget.databinding.YearItemBinding

class CalendarAdapter(
    private val calendarModels: List<CalendarModel>,
    private val calendarViewConfig: CalendarViewConfig
) :
    RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder>() {
    /**
     * Holds the day view bound most recently; each bind overwrites it, and until the first bind it
     * is null, so the refresh and setter calls that use it do nothing.
     */
    var dayView: CalendarDayView? = null
    var weekView: CalendarWeekView? = null
    var monthView: CalendarMonthView? = null
    var yearView: CalendarYearView? = null

    /**
     * Cached day data, replaced as a whole by setDayModels and handed to the day view on each
     * bind; weekInfoModels and monthInfoModels work the same way for their views.
     */
    private var dayModels: MutableList<DayModel> = mutableListOf()

    private var weekInfoModels: MutableList<WeekModel> = mutableListOf()

    private var monthInfoModels: MutableList<MonthModel> = mutableListOf()

    /**
     * Passed to each view when it binds; setDateConfig only stores it, so a view that is already
     * bound keeps its old config until it is bound again.
     */
    private var dateConfig: CalendarConfig = CalendarConfig()

    /**
     * Republish what the bound views emit, fed by the observers added in the bind methods through
     * postValue, so values reach observers later on the main thread and fast successive posts can
     * merge into the last one.
     */
    val dayInfoModelLiveData = MutableLiveData<DayModel>()
    val weekInfoModelsLiveData = MutableLiveData<List<WeekModel>>()
    val monthInfoModelLiveData = MutableLiveData<MonthModel>()
    val yearModelLiveData = MutableLiveData<YearModel>()

    /**
     * Visible-range lists forwarded from the bound views, with the same postValue timing as the
     * fields above.
     */
    val visibleDayInfoModelsLiveData = MutableLiveData<List<DayModel>>()
    val visibleWeekInfoModelsLiveData = MutableLiveData<List<WeekModel>>()
    val visibleMonthInfoModelsLiveData = MutableLiveData<List<MonthModel>>()
    val visibleYearInfoModelsLiveData = MutableLiveData<List<YearModel>>()


    /**
     * Every selected date starts as today; the setter stores the value and pushes it to the bound
     * day view, and a later bind applies the stored value.
     */
    var selectedDayModel: DayModel = CalendarDateUtils.getToday()
        //刷新状态
        set(value) {
            field = value
            dayView?.currentDayInfoModel = value
        }
    /**
     * The month view takes a DayModel as its selected date, the same type the day view uses.
     */
    var selectedMonthModel: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            monthView?.currentDayInfoModel = value
        }

    var selectedWeekModel: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            weekView?.currentDayInfoModel = value
        }
    var selectedYearModel: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            yearView?.currentDayInfoModel = value
        }

    private fun createWeekBinding(parent: ViewGroup): CalendarWeekBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_week, parent, false
        )
    }

    private fun createYearBinding(parent: ViewGroup): YearItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_year, parent, false
        )
    }

    /**
     * Each refresh call goes to the view of its kind that was bound last and does nothing when
     * none has been bound.
     */
    fun refreshDayView() {
        dayView?.refreshAdapter()
    }

    fun refreshMonthView() {
        monthView?.refreshAdapter()
    }

    fun refreshWeekView() {
        weekView?.refreshAdapter()
    }

    fun refreshYearView() {
        yearView?.refreshAdapter()
    }


    /**
     * Reads the type again from getItemViewType and fetches the binding that was attached at
     * inflation, with its type inferred from the bind method's parameter; a type outside the four
     * DateType values binds nothing.
     */
    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == DateType.DAY_TYPE.type) {
            bindDayViewHolder(DataBindingUtil.getBinding(holder.itemView), position)
        } else if (viewType == DateType.WEEK_TYPE.type) {
            bindWeekViewHolder(DataBindingUtil.getBinding(holder.itemView), position)
        } else if (viewType == DateType.MONTH_TYPE.type) {
            bindMonthViewHolder(DataBindingUtil.getBinding(holder.itemView), position)
        } else if (viewType == DateType.YEAR_TYPE.type) {
            bindYearViewHolder(DataBindingUtil.getBinding(holder.itemView), position)
        }
    }

    /**
     * An unknown viewType falls back to the day layout, so a holder is always returned; each
     * layout is inflated with attachToRoot false because the RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val viewHolder: CalendarViewHolder
        if (viewType == DateType.DAY_TYPE.type) {
            viewHolder = CalendarViewHolder(createDayBinding(parent).root)
        } else if (viewType == DateType.WEEK_TYPE.type) {
            viewHolder = CalendarViewHolder(createWeekBinding(parent).root)
        } else if (viewType == DateType.MONTH_TYPE.type) {
            viewHolder = CalendarViewHolder(createMonthBinding(parent).root)
        } else if (viewType == DateType.YEAR_TYPE.type) {
            viewHolder = CalendarViewHolder(createYearBinding(parent).root)
        } else {
            viewHolder = CalendarViewHolder(createDayBinding(parent).root)
        }
        return viewHolder
    }


    /**
     * Only stores the config; it reaches a view on that view's next bind.
     */
    fun setDateConfig(dateConfig: CalendarConfig) {
        this.dateConfig = dateConfig
    }

    /**
     * clear plus addAll copies the caller's elements into this adapter's own list, so later
     * changes to the caller's list object do not change the cache.
     */
    fun setDayModels(dayModels: List<DayModel>) {
        this.dayModels.clear()
        this.dayModels.addAll(dayModels)
        dayView?.setUpHasData(this.dayModels)
    }

    fun setMonthInfoModels(monthInfoModels: List<MonthModel>) {
        this.monthInfoModels.clear()
        this.monthInfoModels.addAll(monthInfoModels)
        monthView?.setUpHasData(this.monthInfoModels)
    }

    fun setWeekInfoModels(weekInfoModels: List<WeekModel>) {
        this.weekInfoModels.clear()
        this.weekInfoModels.addAll(weekInfoModels)
        weekView?.setUpHasData(this.weekInfoModels)
    }


    /**
     * One page per entry in the constructor's list, which this adapter never changes.
     */
    override fun getItemCount(): Int {
        return calendarModels.size
    }

    /**
     * A position outside calendarModels throws from the list lookup.
     */
    override fun getItemViewType(position: Int): Int {
        // modelType must equal one of the DateType type values for the item to be bound.
        return calendarModels[position].modelType
    }


    /**
     * Steps run in this order: data, config, selected date, style. Both observers use
     * observeForever, so they are not tied to any lifecycle and stay registered after the holder
     * is recycled.
     */
    private fun bindDayViewHolder(binding: CalendarDayBinding?, position: Int) {
        binding?.let {
            dayView = binding.calendarDay
            dayView?.setUpHasData(dayModels)
            binding.calendarDay.setUpDateConfig(dateConfig)
            binding.calendarDay.currentDayInfoModel = selectedDayModel
            dayView?.setUpStyle(calendarViewConfig)

            binding.calendarDay.dayInfoModel.observeForever(FunctionObserver { dayInfoModel: DayModel? ->
                dayInfoModelLiveData.postValue(dayInfoModel)
            })

            // The cast only changes the static element type; no element is checked at runtime.
            binding.calendarDay.visibleDayInfoModel.observeForever(
                FunctionObserver { visibleDayInfoModels: List<DayModel?>? ->
                    visibleDayInfoModelsLiveData.postValue(
                        visibleDayInfoModels as List<DayModel>?
                    )
                }
            )
        }
    }

    /**
     * Same wiring as the day page, except the style is set before the selected date.
     */
    private fun bindMonthViewHolder(binding: CalendarMonthItemBinding?, position: Int) {
        binding?.let {
            monthView = binding.monthView
            monthView?.setUpHasData(monthInfoModels)
            binding.monthView.setUpDateConfig(dateConfig)
            monthView?.setUpStyle(calendarViewConfig)
            binding.monthView.currentDayInfoModel = selectedMonthModel
            binding.monthView.monthInfoModel.observeForever(FunctionObserver { monthInfoModel: MonthModel? ->
                monthInfoModelLiveData.postValue(
                    monthInfoModel
                )
            })
            binding.monthView.visibleMonthInfoModel
                .observeForever(FunctionObserver { visibleMonthInfoModels: List<MonthModel?>? ->
                    visibleMonthInfoModelsLiveData.postValue(
                        visibleMonthInfoModels as List<MonthModel>?
                    )
                })
        }
    }


    /**
     * Forwards the whole list of week models, not a single model, into weekInfoModelsLiveData,
     * alongside the visible range.
     */
    private fun bindWeekViewHolder(binding: CalendarWeekBinding?, position: Int) {
        binding?.let {
            weekView = binding.weekView
            weekView?.setUpHasData(weekInfoModels)
            binding.weekView.setUpDateConfig(dateConfig)
            weekView?.setUpStyle(calendarViewConfig)
            binding.weekView.currentDayInfoModel = selectedWeekModel
            binding.weekView.weekInfoModels
                .observeForever(FunctionObserver { weekInfoModels: List<WeekModel?>? ->
                    weekInfoModelsLiveData.postValue(
                        weekInfoModels as List<WeekModel>?
                    )
                })
            binding.weekView.visibleWeekInfoModel
                .observeForever(FunctionObserver { visibleWeekInfoModels: List<WeekModel?>? ->
                    visibleWeekInfoModelsLiveData.postValue(
                        visibleWeekInfoModels as List<WeekModel>?
                    )
                })
        }
    }

    /**
     * The year page receives no cached data list, only the config, selected date and style, before
     * its two observers are added.
     */
    private fun bindYearViewHolder(binding: YearItemBinding?, position: Int) {
        binding?.let {
            yearView = binding.yearView
            binding.yearView.setUpDateConfig(dateConfig)
            binding.yearView.currentDayInfoModel = selectedYearModel
            yearView?.setUpStyle(calendarViewConfig)
            binding.yearView.yearModel.observeForever(FunctionObserver { yearModel: YearModel? ->
                yearModelLiveData.postValue(yearModel)
            })
            binding.yearView.visibleYearInfoModel
                .observeForever(FunctionObserver { visibleYearInfoModels: List<YearModel?>? ->
                    visibleYearInfoModelsLiveData.postValue(
                        visibleYearInfoModels as List<YearModel>?
                    )
                })
        }
    }

    /**
     * Inflated by onCreateViewHolder both for the day type and for any unknown type.
     */
    private fun createDayBinding(parent: ViewGroup): CalendarDayBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_day, parent, false
        )
    }

    /**
     * Uses the month item layout, whose binding exposes monthView.
     */
    private fun createMonthBinding(parent: ViewGroup): CalendarMonthItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.widget_item_calendar_month, parent, false
        )
    }

    /**
     * Stores no binding; onBindViewHolder gets it back from itemView through
     * DataBindingUtil.getBinding.
     */
    inner class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
