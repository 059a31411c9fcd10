/*
 * Hosts a reversed vertical list of years, each showing its months through CalendarMonthAdapter,
 * and builds those years in batches of five going back from a start year. Each built month is
 * marked when it matches the hasData list and is selected when it is the month of
 * currentDayInfoModel. When scrolling stops with the last loaded year fully in view, the next
 * older batch is appended. Once scrolling or resizing has been quiet for 800 ms, the unmarked
 * months of the visible years are posted in date order to visibleMonthInfoModel, and month clicks
 * from the adapter are forwarded to monthInfoModel.
 */
package com.melranix.widget.calendar.month

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melranix.widget.R
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.YearMonthsModel
import widget.databinding.RecycleViewBinding
import java.util.Calendar

class CalendarMonthView @JvmOverloads
constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    companion object {
        private const val VISIBLE_MONTH_COUNT = 5
        private const val REFRESH_DELAY_MS = 800L

        private fun dispatchScroll(monthView: CalendarMonthView, recyclerView: RecyclerView, newState: Int) {
            monthView.handleScrollState(recyclerView, newState)
        }

        /**
         * With nothing visible both finders return -1, and isValidPosition drops that position, so
         * an empty list is posted.
         */
        private fun refreshVisibleMonths(monthView: CalendarMonthView) {
            val layoutManager = monthView.binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val visibleMonths = mutableListOf<MonthModel>()
            (first..last).forEach { position ->
                if (monthView.isValidPosition(position)) {
                    // Only months not marked by hasData are reported.
                    visibleMonths.addAll(monthView.monthModels[position].months.filterNot { it.marked })
                }
            }
            if (visibleMonths.size > 1) {
                // Ordered by the epoch seconds of each month's first day, so 2023-11 comes before
                // 2024-02 even though the list holds newer years first.
                visibleMonths.sortWith(DateComparator())
            }
            monthView.visibleMonthInfoModel.postValue(visibleMonths)
        }
    }

    private val binding: RecycleViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_view_recycle, this, true)
    // Bound to the main looper so the refresh runnable runs on the UI thread.
    private val handler = Handler(Looper.getMainLooper())

    private val monthModels = ArrayList<YearMonthsModel>()
    private val hasDataModels = ArrayList<MonthModel>()

    private val monthAdapter = CalendarMonthAdapter(monthModels)

    private val refreshRunnable = Runnable { refreshVisibleMonths(this) }

    val monthInfoModel = MutableLiveData<MonthModel>()

    val visibleMonthInfoModel = MutableLiveData<List<MonthModel>>()

    private var dateConfig: CalendarConfig = CalendarConfig()

    // Assigning a new day discards all loaded years and loads a fresh batch, in which the new
    // day's month is the one selected.
    var currentDayInfoModel: DayModel = CalendarDateUtils.getToday() //当前时间
        set(value) {
            field = value
            monthModels.clear()
            initMonths()
        }

    // Runs after all properties above are set; months are built here with the default dateConfig,
    // so a config set later only affects batches loaded afterwards.
    init {
        setupAdapter()
        initMonths()
        setupScrollListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMonths(mYear: Int) {
        // When December of the start year is flagged by isMonthAvailable, the whole batch of five
        // years is skipped.
        if (dateConfig.isMonthAvailable(mYear, 12)) {
            return
        }
        val calendar = Calendar.getInstance()
        val loadedMonths = mutableListOf<YearMonthsModel>()

        repeat(VISIBLE_MONTH_COUNT) {
            // Counts back one year per pass, so a start year of 2024 builds 2024 down to 2020.
            calendar.set(Calendar.YEAR, mYear - it)
            val yearMonthsModel = YearMonthsModel(calendar.get(Calendar.YEAR))
            val monthsList = mutableListOf<MonthModel>()
            for (i in 1..12) {
                if (dateConfig.isMonthAvailable(yearMonthsModel.year, i)) {
                    continue
                }
                // Day 1 is set before the month so a date such as the 31st cannot roll past a
                // shorter target month, e.g. into March when February is set.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, i - 1)
                MonthModel(yearMonthsModel.year, i).apply {
                    daysInMonth = CalendarDateUtils.getDaysInMonthFromMillis(calendar.time.time)
                    fillModel(this)
                    monthsList.add(this)
                }
            }
            // Years whose months were all skipped are left out.
            if (monthsList.isNotEmpty()) {
                yearMonthsModel.months = monthsList
                loadedMonths.add(yearMonthsModel)
            }
        }
        monthModels.addAll(loadedMonths)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private class DateComparator : Comparator<MonthModel> {
        override fun compare(month1: MonthModel, month2: MonthModel): Int {
            val time1 = CalendarDateUtils.toEpochSeconds(month1.year, month1.month, 1)
            val time2 = CalendarDateUtils.toEpochSeconds(month2.year, month2.month, 1)
            return compareValues(time1, time2)
        }
    }

    private fun isValidPosition(position: Int) = position in monthModels.indices

    private fun hasData(monthModel: MonthModel) = hasDataModels.any { it.isSameMonth(monthModel) }

    // Removing any pending run before posting means only the last call within 800 ms fires.
    private fun scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS)
    }

    private fun handleScrollState(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            // With the reversed layout the last index is the oldest year; once it is fully shown
            // after scrolling stops, the year before it starts the next batch.
            if (last == layoutManager.itemCount - 1 && monthModels.isNotEmpty()) {
                val monthsModel = monthModels[monthModels.size - 1]
                loadMonths(monthsModel.year - 1)
            }
            scheduleRefresh()
        } else {
            // Any scroll activity cancels a pending refresh, so visible months are reported only
            // after the list settles.
            handler.removeCallbacks(refreshRunnable)

        }
    }

    private fun fillModel(monthModel: MonthModel) {
        val nowMonth = currentDayInfoModel.month
        val nowYear = currentDayInfoModel.year
        val nowMonthInfo = MonthModel(nowYear, nowMonth)
        monthModel.marked = hasData(monthModel)
        if (DateUtils.isSameMonth(monthModel, nowMonthInfo)) {
            monthModel.selected = true
            // Also handed to the adapter so that a later click can unselect this month.
            monthAdapter.selectModel(monthModel)
        }
    }

    private fun setupScrollListener() = binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            dispatchScroll(this@CalendarMonthView, recyclerView, newState)
        }
    })

    private fun initMonths() {
        val calendar = Calendar.getInstance()
        // Reads maxDate from a new default CalendarConfig, not dateConfig, and multiplies its
        // seconds by 1000 to get milliseconds.
        calendar.timeInMillis = CalendarConfig().maxDate * 1000
        loadMonths(calendar.get(Calendar.YEAR))
    }

    /**
     * 配置Recycler的适配器
     */
    private fun setupAdapter() {
        binding.recyclerView.adapter = monthAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            // Reversed so position 0, the newest year, sits at the bottom.
            reverseLayout = true
        }
        monthAdapter.selectedLiveData.observeForever {
            monthInfoModel.postValue(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * 自身大小变化后，采用检查一段时间后无变化再执行的方法
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scheduleRefresh()
    }

    fun setUpDateConfig(dateConfig: CalendarConfig) {
        this.dateConfig = dateConfig
    }

    // Replaces the list and recomputes the marked flag of every loaded month, but does not notify
    // the adapter; refreshAdapter rebinds the rows.
    fun setUpHasData(hasData: List<MonthModel>) {
        hasDataModels.clear()
        hasDataModels.addAll(hasData)
        monthModels.forEach { monthsModel ->
            monthsModel.months.forEach { month ->
                month.marked = hasData(month)

            }
        }
    }

    // The adapter passes this style to each year's grid as that row is bound.
    fun setUpStyle(calendarViewConfig: CalendarViewConfig) {
        monthAdapter.setCalendarViewConfig(calendarViewConfig)

    }
}
