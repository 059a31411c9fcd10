/*
 * Shows a vertical list of months, each a grid of day cells, which grows into the past as the user
 * scrolls. Months are built backwards from CalendarConfig's maxDate, five per load, into
 * weekModels, and each day is also indexed by day number in dayModelsByKey; WeekAdapter is given
 * both. The layout is reversed, so newer months sit at the bottom, and an idle scroll that reaches
 * the last position loads older months. After scrolling stays idle for 800 ms, visible cells whose
 * marked and inMonth flags are both false are sorted and posted to visibleWeekInfoModel, while the
 * adapter's selected weeks are forwarded to weekInfoModels.
 */
package com.melranix.widget.calendar.week

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.CalendarUtils
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthWeeksModel
import com.melranix.widget.calendar.WeekModel
import widget.databinding.RecycleViewBinding
import java.util.Calendar

/**
 * 周日历视图
 */
@SuppressLint("NotifyDataSetChanged")
class CalendarWeekView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    companion object {
        private const val INITIAL_CAPACITY = 32
        private const val WEEKS_PER_LOAD = 5
        private const val DEBOUNCE_MS = 800L
        private const val ITEM_SPACING_DP = 6f

        /**
         * The companion helpers take the view explicitly and reach its private members; this one
         * only forwards to handleScroll.
         */
        private fun dispatchScrollState(
            view: CalendarWeekView,
            recyclerView: RecyclerView,
            newState: Int
        ) {
            view.handleScroll(recyclerView, newState)
        }

        private fun updateVisibleWeeks(view: CalendarWeekView) {
            val layoutManager =
                view.binding.recyclerView.layoutManager as? LinearLayoutManager ?: return

            // When nothing is laid out, both positions are -1 (RecyclerView.NO_POSITION), so the
            // range holds only -1; isValidWeekIndex drops it and an empty list is posted.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // Flattens the day cells of every visible month and keeps those whose marked and
            // inMonth flags are both false.
            val visibleWeeks = (firstVisible..lastVisible).asSequence()
                .filter { view.isValidWeekIndex(it) }
                .flatMap { view.weekModels[it].weekModels.asSequence() }
                .filter { !it.marked && !it.inMonth }
                .toMutableList()

            if (visibleWeeks.size > 1) {
                visibleWeeks.sortWith(DateComparator())
            }

            // postValue delivers on the main thread, and a newer post made before delivery
            // replaces this list.
            view.visibleWeekInfoModel.postValue(visibleWeeks)
        }
    }

    private val binding = DataBindingUtil.inflate<RecycleViewBinding>(
        LayoutInflater.from(context),
        R.layout.widget_view_recycle,
        this,
        true
    )

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Day cells keyed by CalendarUtils.dayNumber, filled as months are built; WeekAdapter receives
     * this same map.
     */
    private val dayModelsByKey = HashMap<Long, WeekModel>(INITIAL_CAPACITY)
    private val hasDataList = ArrayList<WeekModel>()
    /**
     * One MonthWeeksModel per loaded month, newest first; index 0 is drawn at the bottom because
     * the layout is reversed.
     */
    private val weekModels = ArrayList<MonthWeeksModel>()

    private val weekAdapter = WeekAdapter(weekModels, dayModelsByKey)

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending update before a new one is
     * posted.
     */
    private val visibleWeekUpdater = Runnable { updateVisibleWeeks(this) }

    val weekInfoModels = MutableLiveData<List<WeekModel>>()
    val visibleWeekInfoModel = MutableLiveData<List<WeekModel>>()

    /**
     * Setting a day rebuilds the list from maxDate so that updateDayState marks the new day's
     * week, then loads older months until that day is reached and scrolls to it; rebuilt days
     * overwrite their entries in dayModelsByKey.
     */
    var currentDayInfoModel: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            weekModels.clear()
            loadCurrentMonth()
            scrollToCurrentDay()
        }

    private var dateConfig = CalendarConfig()

    private fun loadMonthWeeks(nextYear: Int, nextMonth: Int) {
        // Returns at once when isMonthAvailable reports true for the requested start month.
        if (dateConfig.isMonthAvailable(nextYear, nextMonth)) return

        // Day 1 is set first so a change of month cannot spill past the end of a short month.
        // Calendar is lenient, so loadMonthWeeks(2024, 0) sets MONTH to -1 and builds from
        // December 2023.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, nextYear)
            set(Calendar.MONTH, nextMonth - 1)
        }

        val newWeeks = ArrayList<MonthWeeksModel>()
        // Stays 0 until the first month has been added, then steps back one month per pass
        var monthStep = 0

        // Builds up to WEEKS_PER_LOAD (five) months per call, one per pass, going back in time.
        repeat(WEEKS_PER_LOAD) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - monthStep)
            // This is DAY_OF_WEEK of the 1st, with Sunday as 1: a month that starts on Wednesday
            // (4) gets three leading blank cells with inMonth false.
            val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            val monthModel = MonthWeeksModel().apply {
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH) + 1
            }

            // A month for which isMonthAvailable reports true is skipped without being added, and
            // monthStep keeps its value.
            if (dateConfig.isMonthAvailable(monthModel.year, monthModel.month)) return@repeat

            val emptyDays = (0 until (firstDayOfWeek - 1)).map {
                WeekModel(inMonth = false)
            }.toMutableList()

            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (day in 1..maxDay) {
                val dayModel = WeekModel(
                    year = monthModel.year,
                    month = monthModel.month,
                    day = day
                )
                dayModel.weekEnabled = DateUtils.isSameWeek(monthModel.year, monthModel.month, day)
                updateDayState(dayModel)
                emptyDays.add(dayModel)
                // Indexed by day number so a cell can be found by date through the shared map.
                dayModelsByKey[CalendarUtils.dayNumber(
                    dayModel.year,
                    dayModel.month,
                    dayModel.day
                )] = dayModel
            }

            monthModel.weekModels = emptyDays
            newWeeks.add(monthModel)
            monthStep = 1
        }

        // New months are appended after the existing ones, so they appear above them in the
        // reversed list; a full adapter refresh follows.
        weekModels.addAll(newWeeks)
        refreshAdapter()
    }

    private fun isValidWeekIndex(index: Int): Boolean {
        return index >= 0 && index < weekModels.size
    }

    private fun isMarked(model: WeekModel): Boolean {
        // Scans the data days once per cell, comparing each with isSameDay.
        return hasDataList.any { it.isSameDay(model) }
    }

    private fun scheduleScrollUpdate() {
        // Debounce: each call cancels the pending update and restarts the 800 ms delay, so
        // updateVisibleWeeks runs once after activity stops.
        handler.removeCallbacks(visibleWeekUpdater)
        handler.postDelayed(visibleWeekUpdater, DEBOUNCE_MS)
    }

    private fun findCurrentWeekIndex(): Int {
        // Index of the loaded month that matches the current day's year and month, or -1 if that
        // month is not loaded.
        return weekModels.indexOfLast {
            it.year == currentDayInfoModel.year && it.month == currentDayInfoModel.month
        }
    }

    private fun handleScroll(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        when (newState) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE. When the top-most (last) position is visible,
            // the month before the oldest loaded one is requested; for example, an oldest month of
            // March 2024 leads to loadMonthWeeks(2024, 2).
            0 -> {
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1 && weekModels.isNotEmpty()) {
                    val last = weekModels.last()
                    loadMonthWeeks(last.year, last.month - 1)
                }
                scheduleScrollUpdate()
            }

            else -> handler.removeCallbacks(visibleWeekUpdater)
        }
    }

    private fun updateDayState(dayModel: WeekModel) {
        dayModel.marked = isMarked(dayModel)
        // Dates of the current day's week. A cell that matches one of them is flagged selected,
        // stores its index in that list as weekOfYear and is registered with the adapter. This
        // runs only while cells are built, so a new currentDayInfoModel takes effect through the
        // rebuild in its setter.
        val dates =
            DateUtils.getWeekDates(currentDayInfoModel.year, currentDayInfoModel.month, currentDayInfoModel.day)
        dates.forEachIndexed { index, localDate ->
            if (localDate.yearValue == dayModel.year
                && localDate.monthValue == dayModel.month
                && localDate.dateValue == dayModel.day
            ) {
                dayModel.weekSelected = true
                dayModel.weekOfYear = index
                weekAdapter.addSelectedWeek(dayModel)
            }
        }
    }

    private fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                dispatchScrollState(this@CalendarWeekView, recyclerView, newState)
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = weekAdapter
            val layoutManager = LinearLayoutManager(context).apply {
                // Reversed so position 0, the newest month, sits at the bottom and older months
                // are reached by scrolling up.
                reverseLayout = true
            }

            addItemDecoration(SpacingDecoration())
            setLayoutManager(layoutManager)
            // Forwards the adapter's selected weeks to weekInfoModels for as long as the view
            // exists.
            weekAdapter.getSelectedWeeksLiveData().observeForever {
                weekInfoModels.postValue(it)
            }
        }
    }

    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds a 6 dp gap above every month item.
            outRect.top = ConvertUtils.dp2px(ITEM_SPACING_DP)
        }
    }

    private class DateComparator : Comparator<WeekModel> {
        override fun compare(first: WeekModel, second: WeekModel): Int {
            // Orders cells by date, comparing each date as epoch seconds.
            return compareValues(
                CalendarDateUtils.toEpochSeconds(first.year,first.month,first.day),
                CalendarDateUtils.toEpochSeconds(second.year,second.month,second.day)
            )
        }
    }

    private fun loadCurrentMonth() {
        val calendar = Calendar.getInstance().apply {
            // maxDate is in seconds, hence the factor of 1000; loading starts at maxDate's month
            // and goes back from there.
            timeInMillis = dateConfig.maxDate * 1000
        }
        loadMonthWeeks(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
    }

    fun refreshAdapter() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun scrollToCurrentDay() {

        // Days before the minimum date are not scrolled to.
        if (dateConfig.isBeforeMinDate(
                currentDayInfoModel.year,
                currentDayInfoModel.month,
                currentDayInfoModel.day
            )
        ) {
            return
        }

        var last = weekModels.lastOrNull() ?: return

        // Loads older batches until the oldest loaded month is at or before the current day's
        // month, and stops if the list becomes empty.
        while (!dateConfig.isOnOrAfter(
                currentDayInfoModel.year,
                currentDayInfoModel.month,
                last.year,
                last.month
            )
        ) {
            loadMonthWeeks(last.year, last.month - 1)
            last = weekModels.lastOrNull() ?: break
        }

        val position = findCurrentWeekIndex()
        // findCurrentWeekIndex returns -1 when the month is still not loaded, and this range check
        // filters that out.
        if (position in weekModels.indices) {
            binding.recyclerView.scrollToPosition(position)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the visible cells once the view has a size, which includes the first layout.
        scheduleScrollUpdate()
    }

    fun setUpDateConfig(dateConfig: CalendarConfig) {
        // Only swaps the config and passes it to the adapter; months already built keep the flags
        // computed under the previous config.
        this.dateConfig = dateConfig
        weekAdapter.setDateConfig(dateConfig)
    }

    fun setUpHasData(hasData: List<WeekModel>) {
        hasDataList.clear()
        hasDataList.addAll(hasData)
        // Recomputes marked on the loaded cells without notifying the adapter; refreshAdapter
        // redraws them.
        weekModels.forEach { week ->
            week.weekModels.forEach { day ->
                day.marked = isMarked(day)
            }
        }
    }

    fun setUpStyle(calendarViewConfig: CalendarViewConfig) {
        weekAdapter.setCalendarViewConfig(calendarViewConfig)
    }

    init {
        // The adapter is attached before the first load so that refreshAdapter inside
        // loadMonthWeeks has an adapter to notify; this first load uses the default
        // CalendarConfig.
        setupRecyclerView()
        addScrollListener()
        loadCurrentMonth()
    }
}
