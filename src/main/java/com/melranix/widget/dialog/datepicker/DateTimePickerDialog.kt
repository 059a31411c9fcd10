/*
 * Shows a bottom dialog of wheel pickers for choosing a date and time between a start and an end
 * moment, and passes the chosen Calendar to a listener when confirmed. The companion's create
 * shows and styles the dialog and sets the selection calendar to the current time, in the given
 * zone if one is named. Chained setters then supply the title, range, calendar and listener. When
 * the view handler runs, the date wheels are found and the range is loaded. Year, month and day
 * lists are then built in cascade, each clamping the shared calendar into range. Time lists are
 * rebuilt from that calendar whenever the day, hour or AM/PM changes, dropping any time before the
 * start on the start day.
 */
package com.melranix.widget.dialog.datepicker

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.logging.LogHelper
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.melranix.widget.R
import com.melranix.widget.R.id as ViewId
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import display.FormattableNumber
import display.MonthName
import display.TwoDigitNumber
import display.YearItem
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Every wheel writes into the single calendar field, and every list rebuild reads it back, so that
 * object is the one source of the current selection.
 */
class DateTimePickerDialog : BaseDialog<DateTimePickerDialog>() {
    /**
     * The start and end fields are copies of startCalendar and endCalendar taken by
     * loadRangeFields; months are 1-based here, unlike Calendar.MONTH.
     */
    var startYear = 0
    var startMonth = 0
    var startDay = 0
    var startHour = 0
    var startMinute = 0
    var endYear = 0
    var endMonth = 0
    var endDay = 0

    //默认的时和分
    var maxHour = HOURS_PER_DAY
    var maxMinute = 59

    private var title: String? = null
    private var listener: OnDateSelectedListener? = null

    var hourPicker: WheelPicker<FormattableNumber>? = null
    var minutePicker: WheelPicker<FormattableNumber>? = null
    var amPmPicker: WheelPicker<String>? = null

    var dayPicker: WheelPicker<TwoDigitNumber>? = null
    var monthPicker: WheelPicker<MonthName>? = null
    var yearPicker: WheelPicker<YearItem>? = null
    val yearList = ArrayList<YearItem>()

    var monthList = ArrayList<MonthName>()
    var dayList = ArrayList<TwoDigitNumber>()
    var hourList = ArrayList<FormattableNumber>()
    var minuteList = ArrayList<FormattableNumber>()
    var amPmList = ArrayList<String>()

    /**
     * Only setTimeRange and setDateRange change these before display; create gives them the time
     * zone of the selection calendar.
     */
    var startCalendar: Calendar = Calendar.getInstance()
    var endCalendar: Calendar = Calendar.getInstance()

    /** 系统默认当前日期  */
    private var calendar: Calendar = Calendar.getInstance()

    /** 函数选择器的的日历显示类型、  */ //日文版
    private val japaneseLocale = Locale("ja", "JP")

    //英文版
    private val englishLocale = Locale("en", "US")

    //日期的国际化语言 默认
    private var locale = englishLocale

    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_date_time_picker
    }

    override fun getCustomView(): View? = null

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                // Views are looked up and lists built only here, so the title, range and locale
                // must be set before the handler runs.
                val tvTitle = holder.getView<TextView>(ViewId.tv_title)
                tvTitle.text = title
                //日期拾取器
                findDatePickers(holder)
                findTimePickers(holder)

                val ll_cancel = holder.getView<LinearLayout>(ViewId.ll_cancel_view)
                ll_cancel.setOnClickListener {
                    dismiss()
                }
                val btnDone = holder.getView<Button>(ViewId.btn_date_confirm)
                btnDone.setOnClickListener {
                    //点击确定后返回日期数据
                    listener?.onConfirm(calendar)
                    dismiss()
                }
            }
        }
    }


    /**
     * For example, with minutes 15..59 and a value of 20, the result is 5; a value of 10 is absent
     * and gives 0, the first item.
     */
    fun findIndexOfValue(data: List<FormattableNumber>, findValue: Int): Int {
        // index of the last matching item, 0 when nothing matches
        var foundIndex = 0
        val selectedData = data.filterIndexed { index, item ->
            val matched = item.value == findValue
            if (matched) foundIndex = index
            matched
        }
        return foundIndex
    }

    fun setCalendar(calendar: Calendar): DateTimePickerDialog {
        this.calendar = calendar
        return this
    }

    @Deprecated("replace to setSelectRangeTime")
    fun setDateRange(startTimeStr: String, endTimeStr: String): DateTimePickerDialog {
        // Both strings are read as year-month-day only, so the range ends fall on day boundaries.
        val startTimeMill = TimeUtils.string2Millis(startTimeStr, DATE_PATTERN)
        val endTimeMill = TimeUtils.string2Millis(endTimeStr, DATE_PATTERN)
        // New default-zone instances replace the calendars, so the zone that create copied onto
        // them is not kept.
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTimeMill
        endCalendar.timeInMillis = endTimeMill
        return this
    }


    /**
     * 设置日期范围
     */
    fun setTimeRange(startTime: Long, endTimeR: Long): DateTimePickerDialog {
        // Unlike setDateRange, this mutates the existing calendars and keeps their time zone; the
        // values take effect only when findDatePickers loads them.
        startCalendar.timeInMillis = startTime
        endCalendar.timeInMillis = endTimeR
        return this
    }


    /**
     * 设置标题栏
     */
    fun setTitle(title: String): DateTimePickerDialog {
        this.title = title
        return this
    }

    /**
     * 查找日期组件
     */
    fun findDatePickers(holder: ViewHolder) {
        // The same three layout views are reassigned per locale so the column order changes. For
        // Japanese, the view with the month id shows years and the one with the year id shows
        // days; for English the ids match their contents; any other locale shows days in the
        // month-id view.
        if (locale == japaneseLocale) {
            yearPicker = holder.getView(ViewId.wheel_picker_month)
            monthPicker = holder.getView(ViewId.wheel_picker_date)
            dayPicker = holder.getView(ViewId.wheel_picker_year)
        } else if (locale == englishLocale) {
            monthPicker = holder.getView(ViewId.wheel_picker_month)
            dayPicker = holder.getView(ViewId.wheel_picker_date)
            yearPicker = holder.getView(ViewId.wheel_picker_year)
        } else {
            dayPicker = holder.getView(ViewId.wheel_picker_month)
            monthPicker = holder.getView(ViewId.wheel_picker_date)
            yearPicker = holder.getView(ViewId.wheel_picker_year)
        }
        // Listeners are bound before resetRange so the wheels are already wired when the first
        // lists and positions are applied.
        bindWheelListeners()
        resetRange()
    }


    /**
     * 初始化日期和时间
     */
    fun loadRangeFields() {
        startYear = startCalendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so January is stored here as 1 to match MonthName and the
        // month range checks.
        startMonth = startCalendar[Calendar.MONTH] + 1
        startDay = startCalendar[Calendar.DAY_OF_MONTH]
        startHour = startCalendar[Calendar.HOUR_OF_DAY]
        startMinute = startCalendar[Calendar.MINUTE]
        endYear = endCalendar[Calendar.YEAR]
        endMonth = endCalendar[Calendar.MONTH] + 1
        endDay = endCalendar[Calendar.DAY_OF_MONTH]
        maxHour = startCalendar[Calendar.HOUR_OF_DAY]
        maxMinute = startCalendar[Calendar.MINUTE]
    }

    fun resetRange() {
        loadRangeFields()
        buildYearList()
    }

    fun buildYearList() {
        yearList.clear()
        // When startYear exceeds endYear the loop adds nothing and the year wheel is empty.
        for (y in startYear..endYear) {
            yearList.add(YearItem(y))
            if (y == endYear) break
        }
        yearPicker?.setDataList(yearList)
        val selectedYear = clampValue(calendar[Calendar.YEAR], startYear, endYear)
        calendar[Calendar.YEAR] = selectedYear
        // Position is the year offset from startYear. With a range of 2020..2025 and a selected
        // year of 2023, position 3 is used. A year outside the range is first clamped to the
        // nearest end of the range.
        yearPicker?.setCurrentPosition(selectedYear - startYear)
        buildMonthList()
    }

    fun bindWheelListeners() {
        yearPicker?.setOnWheelChangeListener { item, position ->
            calendar[Calendar.YEAR] = item.year
            buildMonthList()
            yearPicker?.announceForAccessibility("Current Select Year is ${item.year}")
        }
        monthPicker?.setOnWheelChangeListener { item, position ->
            val m = calendar[Calendar.MONTH] + 1
            calendar.add(Calendar.MONTH, item.month - m)
            updateDayList()
            monthPicker?.announceForAccessibility("Current Select Month is ${item.month}")
        }
        dayPicker?.setOnWheelChangeListener { item, position ->
            calendar[Calendar.DAY_OF_MONTH] = item.value
            refreshTimeWheels()
            dayPicker?.announceForAccessibility("Current Select Day is ${item.value}")
        }
    }

    private fun addAmPmItems(sameDay: Boolean) {
        // In 24-hour mode the list stays empty, and syncWheelPositions hides the AM/PM wheel.
        if (!DateFormat.is24HourFormat(Utils.getApp())) {
            // AM/PM
            if (sameDay) {
                // On the start day AM is offered only if the start is before noon; with a start
                // hour of 15 the wheel holds only PM.
                if (startHour < HOURS_IN_HALF_DAY) {
                    amPmList.add(AM_LABEL) // 12:00AM 开始
                }
            } else {
                amPmList.add(AM_LABEL)
            }
            amPmList.add(PM_LABEL)
        }
    }

    private fun addHourItems(sameDay: Boolean) {
        val is24Mode = DateFormat.is24HourFormat(Utils.getApp())
        if (is24Mode) {
            // 24 小时，不分 AM/PM
            for (h in 0 until HOURS_PER_DAY) {
                if (sameDay) {
                    if (h >= startHour) {
                        hourList.add(FormattableNumber(h))
                    }
                } else {
                    hourList.add(FormattableNumber(h))
                }
            }
        } else {
            // 12 小时
            val currentAmPm = getAmPmValue()
            for (h in 1..12) {
                if (sameDay) {
                    if (currentAmPm == AM_LABEL && startHour < HOURS_IN_HALF_DAY) {
                        if (h >= startHour) hourList.add(FormattableNumber(h, false))
                    } else {
                        // Start hours after noon are shifted to the 12-hour face; a start hour of
                        // 15 gives 3, so the list is 3..12.
                        val h24 = (startHour - HOURS_IN_HALF_DAY) //24制换成12制
                        if (h >= h24) hourList.add(FormattableNumber(h, false))
                    }
                } else {
                    hourList.add(FormattableNumber(h, false))
                }
            }
        }
    }

    /**
     * All three lists are cleared and refilled together. Callers must then reassign them to the
     * wheels and call syncWheelPositions.
     */
    private fun rebuildTimeLists() {
        hourList.clear()
        minuteList.clear()
        amPmList.clear()

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]

        // sameDay compares the selected date with the start date; only that day restricts the hour
        // and minute choices.
        val sameDay = year == startYear && month == startMonth && day == startDay
        // A time earlier than the start is raised to the start before the lists are built. For
        // example, with a start of 09:30 and a selection of 08:45 on that day, the selection
        // becomes 09:30.
        if (sameDay && (calendar[Calendar.HOUR_OF_DAY] < startHour ||
                (calendar[Calendar.HOUR_OF_DAY] == startHour && calendar[Calendar.MINUTE] < startMinute))
        ) {
            calendar[Calendar.HOUR_OF_DAY] = startHour
            calendar[Calendar.MINUTE] = startMinute
        }
        addHourItems(sameDay)
        // Minutes are cut only when both the day and the hour match the start; a start of 09:30
        // offers 30..59 at 9 o'clock and 0..59 at any later hour.
        val sameHour = sameDay && calendar[Calendar.HOUR_OF_DAY] == startHour
        // minute
        for (m in 0 until MINUTES_PER_HOUR) {
            if (sameHour) {
                if (m >= startMinute) minuteList.add(FormattableNumber(m))
            } else {
                minuteList.add(FormattableNumber(m))
            }
        }
        addAmPmItems(sameDay)
    }

    private fun getAmPmValue(): String {
        val h24 = calendar[Calendar.HOUR_OF_DAY]
        // The default comes from the calendar hour and applies while the wheel is not yet assigned
        // or has no item at its position.
        var def = if (h24 < HOURS_IN_HALF_DAY) AM_LABEL else PM_LABEL
        try {
            val current = amPmPicker?.dataList?.get(amPmPicker?.currentPosition ?: 0)
            if (current != null) def = current
        } catch (e: Exception) {
            LogHelper.logErrorOther(TAG, "getSelectAmPm error:${e.message}")
        }
        return def
    }

    private fun buildMonthList() {
        val selectedYear = calendar[Calendar.YEAR]
        val startM: Int
        val endM: Int
        // For a range of 2020-11 to 2022-03, a selected 2020 gives months 11..12, 2021 gives 1..12
        // and 2022 gives 1..3. A range inside one year always uses startMonth..endMonth.
        if (startYear == endYear) {
            startM = startMonth
            endM = endMonth
        } else if (selectedYear == startYear) {
            startM = startMonth
            endM = 12
        } else if (selectedYear == endYear) {
            startM = 1
            endM = endMonth
        } else {
            startM = 1
            endM = 12
        }
        monthList.clear()
        for (m in startM..endM) {
            monthList.add(MonthName(m))
            if (m == endM) break
        }
        monthPicker?.setDataList(monthList)
        // The calendar month is clamped into the new list before positioning; choosing 2022 while
        // on month 8 moves it to 3, at position 2.
        val targetMonth = clampValue(calendar[Calendar.MONTH] + 1, startM, endM)
        calendar[Calendar.MONTH] = targetMonth - 1
        monthPicker?.setCurrentPosition(targetMonth - startM)
        // The day list is rebuilt on a later pass of the view's message queue rather than straight
        // away.
        monthPicker?.postDelayed({ updateDayList() }, 0)
    }

    private fun updateDayList() {
        val selectedYear = calendar[Calendar.YEAR]
        val selectedMonth = calendar[Calendar.MONTH] + 1
        val startD: Int
        val endD: Int
        // Days follow the same cases as months; the month length comes from getActualMaximum on
        // the calendar's current year and month, so February 2024 ends at 29.
        if (startYear == endYear && startMonth == endMonth) {
            startD = startDay
            endD = endDay
        } else if (selectedYear == startYear && selectedMonth == startMonth) {
            startD = startDay
            endD = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            startD = 1
            endD = endDay
        } else {
            startD = 1
            endD = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        dayList.clear()
        for (d in startD..endD) {
            dayList.add(TwoDigitNumber(d))
            if (d == endD) break
        }
        dayPicker?.setDataList(dayList)
        // The day is clamped into the new bounds, so day 31 in a 30-day month becomes 30, and the
        // position is its offset from the first listed day.
        val targetDay = clampValue(calendar[Calendar.DAY_OF_MONTH], startD, endD)
        calendar[Calendar.DAY_OF_MONTH] = targetDay
        dayPicker?.setCurrentPosition(targetDay - startD)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun findTimePickers(holder: ViewHolder) {
        // The lists are built before the wheel references are assigned, so getAmPmValue falls back
        // to the calendar hour on this first pass.
        rebuildTimeLists()
        hourPicker = holder.getView(ViewId.wp_hour)
        minutePicker = holder.getView(ViewId.wp_minute)
        amPmPicker = holder.getView(ViewId.wp_am_pm)

        hourPicker?.dataList = hourList
        minutePicker?.dataList = minuteList
        amPmPicker?.dataList = amPmList

        syncWheelPositions(calendar)

        hourPicker?.setOnWheelChangeListener { hour, position ->
            if (DateFormat.is24HourFormat(Utils.getApp())) {
                calendar[Calendar.HOUR_OF_DAY] = hour.value
            } else {
                val selectAmPm = getAmPmValue()
                applyHour(hour.value, selectAmPm)
            }
            hourPicker?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            hourPicker?.contentDescription = "Current selected hour is $hour"
            // A new hour can add or remove the start-minute limit, so all time lists are rebuilt.
            refreshTimeWheels()
        }
        minutePicker?.setOnWheelChangeListener { minute, position ->
            calendar[Calendar.MINUTE] = minute.value
            minutePicker?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            minutePicker?.contentDescription = "Current selected minute is $minute"
        }
        amPmPicker?.setOnWheelChangeListener { item, position ->
            val hour24 = hourPicker?.dataList?.get(hourPicker?.currentPosition ?: 0)?.value
                ?: calendar[Calendar.HOUR_OF_DAY]
            amPmPicker?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            amPmPicker?.contentDescription = "Current selected time system is $item"
            applyHour(hour24, item)
            refreshTimeWheels()
        }
    }

    private fun refreshTimeWheels() {
        rebuildTimeLists()
        hourPicker?.dataList = hourList
        minutePicker?.dataList = minuteList
        amPmPicker?.dataList = amPmList
        // The wheels are repositioned from the calendar after each rebuild, since the lists can
        // shrink or grow.
        syncWheelPositions(calendar)
    }

    private fun syncWheelPositions(calendar: Calendar) {
        val minute = calendar[Calendar.MINUTE]
        minutePicker?.setCurrentPosition(findIndexOfValue(minuteList, minute))
        val isH24 = DateFormat.is24HourFormat(Utils.getApp())
        // In 24-hour mode only the hour and minute wheels are positioned, and the AM/PM wheel is
        // hidden.
        if (isH24) {
            hourPicker?.currentPosition = findIndexOfValue(hourList, calendar[Calendar.HOUR_OF_DAY])
            amPmPicker?.visibility = View.GONE
        } else {
            val hour24 = calendar[Calendar.HOUR_OF_DAY]
            when {
                // AM sits at position 0 when offered. The PM position is looked up in the list,
                // which holds only [PM] on the start day after noon.
                hour24 > HOURS_IN_HALF_DAY -> {
                    // For example, 15:00 selects face hour 3 and PM.
                    hourPicker?.currentPosition = findIndexOfValue(hourList, hour24 - HOURS_IN_HALF_DAY)
                    amPmPicker?.currentPosition = amPmList.indexOf(PM_LABEL)
                }

                hour24 in 1..11 -> {
                    hourPicker?.currentPosition = findIndexOfValue(hourList, hour24)
                    amPmPicker?.currentPosition = 0
                }

                hour24 == 0 -> {
                    // Midnight shows as 12 with AM.
                    hourPicker?.currentPosition = findIndexOfValue(hourList, 12)
                    amPmPicker?.currentPosition = 0
                }

                hour24 == 12 -> {
                    hourPicker?.currentPosition = findIndexOfValue(hourList, hour24)
                    // Noon shows as 12 with PM.
                    amPmPicker?.currentPosition = amPmList.indexOf(PM_LABEL)
                }
            }
        }

        hourPicker?.contentDescription = "Current selected hour is ${hourPicker?.currentPosition}"
        minutePicker?.contentDescription =
            "Current selected minute is ${minutePicker?.currentPosition}"
        amPmPicker?.contentDescription =
            "Current selected time system is ${amPmPicker?.currentPosition}"
    }

    /**
     * 设置事件监听
     */
    fun setListener(listener: OnDateSelectedListener): DateTimePickerDialog {
        this.listener = listener
        return this
    }

    /**
     * Converts a 12-hour face value to HOUR_OF_DAY. 12 AM gives 0, 12 PM gives 12, 7 AM gives 7
     * and 7 PM gives 19.
     */
    private fun applyHour(hour: Int, selectAmPm: String) {
        if (hour == 12) {
            if (selectAmPm == AM_LABEL) {
                calendar[Calendar.HOUR_OF_DAY] = 0
            } else {
                calendar[Calendar.HOUR_OF_DAY] = 12
            }
        } else {
            if (selectAmPm == AM_LABEL) {
                calendar[Calendar.HOUR_OF_DAY] = hour
            } else {
                calendar[Calendar.HOUR_OF_DAY] = hour + HOURS_IN_HALF_DAY
            }
        }
    }

    /**
     * Returns the value bounded to the inclusive range, for example clampValue(14, 1, 12) returns
     * 12 and clampValue(0, 1, 12) returns 1.
     */
    fun clampValue(value: Int, minValue: Int, maxValue: Int): Int {
        return when {
            value < minValue -> minValue
            value > maxValue -> maxValue
            else -> value
        }
    }

    /**
     * Implemented by callers to receive the confirmed selection; it is called only from the
     * confirm button, never on cancel.
     */
    interface OnDateSelectedListener {
        /**
         * 选中日期回调
         */
        fun onConfirm(calendar: Calendar)
    }

    companion object {
        const val TAG = "DateTimePickerDialog"
        const val HOURS_IN_HALF_DAY = 12
        const val DATE_PATTERN = "yyyy-MM-dd"
        const val MINUTES_PER_HOUR = 60
        const val CALENDAR_HOUR_FIELD = Calendar.HOUR
        const val CALENDAR_SECOND_FIELD = Calendar.SECOND
        const val HOURS_PER_DAY = 24
        const val CALENDAR_MINUTE_FIELD = Calendar.MINUTE
        const val CALENDAR_HOUR_OF_DAY_FIELD = Calendar.HOUR_OF_DAY
        const val AM_LABEL = "AM"
        const val PM_LABEL = "PM"

        fun create(
            fragmentManager: FragmentManager,
            originalLocale: Locale,
            timeZone: String?
        ): DateTimePickerDialog {
            val dialog = DateTimePickerDialog()
            // The dialog is shown first and configured afterwards through the returned instance.
            dialog.showDialog(fragmentManager)

            dialog.setBackgroundResource(R.drawable.widget_shape_bottom_dialog_bg)
            dialog.setWidthRatio(1F)
            dialog.setDimAmount(0F)

            dialog.setCancelable(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
            dialog.locale = originalLocale
            // A null or empty zone id uses the device default zone.
            if (timeZone.isNullOrEmpty()) {
                dialog.calendar = Calendar.getInstance()
            } else {
                dialog.calendar =
                    Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            }
            // The range calendars take the selection's zone so their year, month, day and hour
            // fields are compared in the same zone.
            dialog.startCalendar.timeZone = dialog.calendar.timeZone
            dialog.endCalendar.timeZone = dialog.calendar.timeZone
            // The initial selection is the current moment, which the range loading later clamps
            // into the start-end span.
            dialog.calendar.timeInMillis = System.currentTimeMillis()
            return dialog
        }
    }
}
