/*
 * Shows a vertically scrolling list of months, newest at the bottom, built in batches of up to
 * five months going back from the month of the configured maximum date. Month data lives in
 * dayModels, a list that DayAdapter reads by reference, so each load appends to it and then
 * notifies the adapter. Scrolling to the oldest loaded month appends another batch. Each idle
 * scroll or size change schedules a debounced recompute of the visible days into
 * visibleDayInfoModel. Selections published by the adapter are forwarded to dayInfoModel, and
 * assigning currentDayInfoModel rebuilds the list and scrolls to that date's month.
 */
package com.melranix.widget.calendar.day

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
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateUtils
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthDaysModel
import widget.databinding.RecycleViewBinding
import java.util.Calendar

@SuppressLint("NotifyDataSetChanged")
class CalendarDayView(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {

    companion object {
        /**
         * Batch size: one loadMonth call appends at most this many months, and fewer when
         * isMonthAvailable stops the loop.
         */
        const val VISIBLE_MONTH_COUNT = 5
        /**
         * Debounce for the visible-day recompute: a new idle or scroll event within this many
         * milliseconds cancels the pending one.
         */
        const val SCROLL_DELAY_MS = 800L
        const val ITEM_TOP_SPACING_DP = 6f
    }

    private val binding = DataBindingUtil.inflate<RecycleViewBinding>(
        LayoutInflater.from(context),
        R.layout.widget_view_recycle,
        this,
        true
    )

    /**
     * Months in adapter order, newest first: position 0 is the start month and each later index is
     * one month earlier. DayAdapter holds this same list, so changes here appear on screen only
     * after a notify.
     */
    private val dayModels: MutableList<MonthDaysModel> = arrayListOf()
    /**
     * Dates that have data; applyDayFlags and setUpHasData copy membership in this list into each
     * DayModel's today field.
     */
    private val hasDayInfos: MutableList<DayModel> = arrayListOf()
    private val handler = Handler(Looper.getMainLooper())

    private val adapter = DayAdapter(dayModels)

    private val scrollUpdateRunnable = Runnable { updateVisibleDayInfos() }

    private var dateConfig = CalendarConfig()

    val dayInfoModel = MutableLiveData<DayModel>()

    val visibleDayInfoModel = MutableLiveData<List<DayModel>>()


    /**
     * Assigning a date discards all loaded months, reloads from the maximum date's month and
     * scrolls, loading earlier batches as needed; applyDayFlags marks the matching day selected
     * while those months are built.
     */
    var currentDayInfoModel: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            dayModels.clear()
            loadInitialMonth()
            scrollToCurrentDay()
        }

    /**
     * setUpRecycler must run before the first load so the notify in loadMonth reaches an attached
     * adapter; this first batch uses the default CalendarConfig, since setUpDateConfig can only be
     * called after construction.
     */
    init {
        setUpRecycler()
        loadInitialMonth()
        observeAdapterSelection(adapter)
        setUpScrollListener()
    }


    /**
     * 更新当前可见日期对应的数据列表并推送给 UI。
     */
    private fun updateVisibleDayInfos() {
        // Both positions are NO_POSITION (-1) when nothing is laid out, giving the range -1..-1,
        // which isValidIndex skips, so an empty list is posted.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val visibleDays = mutableListOf<DayModel>()
        for (index in first..last) {
            if (!isValidIndex(index)) continue
            val monthModel = dayModels[index]
            // Keeps real days that are not marked; padding cells built in loadMonth carry inMonth
            // = true and are dropped here.
            val filtered = monthModel.dayModels.filter { day ->
                !day.marked && !day.inMonth
            }
            visibleDays.addAll(filtered)
        }
        // Months are visited newest first while each month's days ascend, so sorting by epoch
        // seconds turns the combined list into one ascending date order.
        if (visibleDays.size > 1) {
            visibleDays.sortWith(DateOrderComparator())
        }
        visibleDayInfoModel.postValue(visibleDays)
    }

    /**
     * Orders days by CalendarDateUtils.toEpochSeconds of year, month and day, giving ascending
     * date order.
     */
    private class DateOrderComparator<T : DayModel> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                CalendarDateUtils.toEpochSeconds(o1.year, o1.month, o1.day),
                CalendarDateUtils.toEpochSeconds(o2.year, o2.month, o2.day)
            )
        }
    }

    /**
     * 从指定月份起向前加载至多 5 个月的日历数据，包括补齐首周空位。
     */
    private fun loadMonth(year: Int, month: Int) {
        // Returns without building or notifying anything when isMonthAvailable reports true for
        // the requested start month.
        if (dateConfig.isMonthAvailable(year, month)) {
            return
        }
        val calendar = Calendar.getInstance()
        // Day 1 is set before the month so that, for example, a current day of 31 cannot roll a
        // 30-day month forward; the lenient Calendar also turns month argument 0 (MONTH -1) into
        // December of the previous year.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)

        val monthModels = ArrayList<MonthDaysModel>()
        for (index in 0 until VISIBLE_MONTH_COUNT) {
            // The first pass keeps the requested month and each later pass steps back one, so a
            // start at month 3 yields months 3, 2, 1, 12 and 11, the last two in the previous
            // year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - if (index == 0) 0 else 1)
            // DAY_OF_WEEK of the 1st runs from 1 (Sunday) to 7 (Saturday); a month starting on
            // Wednesday (4) gets three padding cells, aligning the 7-column grid to a Sunday-first
            // week.
            val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            val monthModel = MonthDaysModel().apply {
                this.year = calendar.get(Calendar.YEAR)
                this.month = calendar.get(Calendar.MONTH) + 1
            }
            // The batch ends at the first month for which isMonthAvailable reports true; months
            // already built in this pass are still appended.
            if (dateConfig.isMonthAvailable(monthModel.year, monthModel.month)) {
                break
            }
            val dayModels = ArrayList<DayModel>()
            repeat(firstDayOfWeek - 1) {
                dayModels.add(DayModel(inMonth = true))
            }

            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            repeat(daysInMonth) { dayIndex ->
                val dayModel = DayModel(
                    day = dayIndex + 1,
                    year = monthModel.year,
                    month = monthModel.month
                )
                applyDayFlags(dayModel)
                dayModels.add(dayModel)
            }

            monthModel.dayModels = dayModels
            monthModels.add(monthModel)
        }

        // Appending places the batch after the existing, newer months, keeping the rule that a
        // higher index means an earlier month.
        this.dayModels.addAll(monthModels)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /** 判断下标是否有效 */
    private fun isValidIndex(index: Int): Boolean {
        return index in dayModels.indices
    }


    /** 指定日期是否在 hasDayInfos 中 */
    private fun hasDataFor(model: DayModel): Boolean {
        // 遍历已标记的日期列表，检查是否存在相同日期
        return hasDayInfos.firstOrNull { it.isSameDay(model) } != null
    }

    /** 延迟触发一次可见天数信息刷新。 */
    private fun postVisibleUpdate() {
        // Removing first means only the last call within SCROLL_DELAY_MS runs
        // updateVisibleDayInfos.
        handler.removeCallbacks(scrollUpdateRunnable)
        handler.postDelayed(scrollUpdateRunnable, SCROLL_DELAY_MS)
    }

    /**
     * Returns the index of the month matching currentDayInfoModel's year and month, or -1 when
     * none is loaded; the scan runs to the end, so a duplicate month yields the later index.
     */
    private fun findCurrentDayPosition(): Int {
        var position = -1
        for ((index, monthModel) in dayModels.withIndex()) {
            if (monthModel.year == currentDayInfoModel.year && monthModel.month == currentDayInfoModel.month) {
                position = index
            }
        }
        return position
    }

    private fun handleScrollState(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With reverseLayout the highest position is the oldest month, shown at the top;
            // reaching it loads the batch starting one month before it.
            if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1 && dayModels.isNotEmpty()) {
                val lastMonth = dayModels[dayModels.size - 1]
                loadMonth(lastMonth.year, lastMonth.month - 1)
            }
            postVisibleUpdate()
        } else {
            // Any non-idle state cancels a pending update, so the visible list is recomputed only
            // after scrolling settles.
            handler.removeCallbacks(scrollUpdateRunnable)
        }
    }


    private fun observeAdapterSelection(adapter: DayAdapter) {
        adapter.selectedDayLiveData.observeForever {
            dayInfoModel.postValue(it)
        }
    }

    /**
     * 根据当前选中日期和有数据的日期设置某个日期的标记。
     */
    private fun applyDayFlags(dayModel: DayModel) {
        // The today field records whether the date has data, not whether it is today; the selected
        // day is also handed to the adapter so a later tap can clear its flag.
        val isCurrent = DateUtils.isSameDay(dayModel, currentDayInfoModel)
        dayModel.today = hasDataFor(dayModel)
        if (isCurrent) {
            dayModel.selected = true
            adapter.currentDay = dayModel
        }
    }

    /**
     * 从最大日期所在月份开始加载。
     */
    private fun loadInitialMonth() {
        val calendar = Calendar.getInstance()
        // maxDate is in seconds, hence the factor of 1000; Calendar.MONTH is zero-based, so one is
        // added before calling loadMonth.
        calendar.timeInMillis = dateConfig.maxDate * 1000
        val calendarYear = calendar.get(Calendar.YEAR)
        val calendarMonth = calendar.get(Calendar.MONTH)
        loadMonth(calendarYear, calendarMonth + 1)
    }

    private fun setUpScrollListener() {
        // Clearing first keeps exactly one listener attached.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                handleScrollState(recyclerView, newState)
            }
        })
    }

    private fun setUpRecycler() {
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(context).apply {
            // Position 0, the newest month, is laid out at the bottom and older months stack above
            // it.
            reverseLayout = true
        }
        binding.recyclerView.addItemDecoration(TopSpacingDecoration())
        binding.recyclerView.layoutManager = layoutManager
    }

    private class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every month item gets the same top gap, converted from dp to pixels.
            outRect.top = ConvertUtils.dp2px(ITEM_TOP_SPACING_DP)
        }
    }


    /**
     * Needed after setUpHasData or setUpStyle, which change flags or style without notifying the
     * adapter.
     */
    fun refreshAdapter() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Scheduling here computes the visible days once the view has a size, including after its
        // first layout.
        postVisibleUpdate()
    }

    /**
     * 滚动到当前日期所在月份的位置，必要时先向前加载月份。
     */
    private fun scrollToCurrentDay() {
        // Dates before the minimum are not scrolled to, and the list keeps its current position.
        if (dateConfig.isBeforeMinDate(
                currentDayInfoModel.year,
                currentDayInfoModel.month,
                currentDayInfoModel.day
            )
        ) {
            return
        }

        var lastMonth = dayModels.lastOrNull() ?: return
        // Each pass loads the batch before the oldest loaded month and moves lastMonth to the new
        // oldest one, until isOnOrAfter holds for the current date's month against it.
        while (!dateConfig.isOnOrAfter(
                currentDayInfoModel.year,
                currentDayInfoModel.month,
                lastMonth.year,
                lastMonth.month
            )
        ) {
            loadMonth(lastMonth.year, lastMonth.month - 1)
            lastMonth = dayModels.lastOrNull() ?: break
        }
        // A result of -1 fails the indices check, so nothing scrolls when the month is not loaded.
        val position = findCurrentDayPosition()
        if (position in dayModels.indices) {
            binding.recyclerView.scrollToPosition(position)
        }
    }


    // 设置可选择日期内容
    fun setUpDateConfig(dateConfig: CalendarConfig) {
        // Only swaps the config; months already loaded keep the flags they were built with until
        // currentDayInfoModel is assigned again.
        this.dateConfig = dateConfig
        this.adapter.dateConfig = dateConfig
    }

    // 设置哪几天有数据
    fun setUpHasData(hasDay: List<DayModel>) {
        hasDayInfos.clear()
        hasDayInfos.addAll(hasDay)
        // Reflags already loaded days in place without notifying the adapter; refreshAdapter
        // redraws them.
        dayModels.forEach { monthModel ->
            monthModel.dayModels.forEach { d ->
                d.today = hasDataFor(d)
            }
        }
    }


    // 配置整体 ui 样式
    fun setUpStyle(calendarViewConfig: CalendarViewConfig) {
        adapter.calendarViewConfig = calendarViewConfig
    }
}
