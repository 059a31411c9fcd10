/*
 * A bottom dialog with year, month and day wheel pickers that edit one shared Calendar,
 * selectedTime, kept inside a range parsed from two "yyyy-MM-dd" strings. create() sets up the
 * dialog, sets selectedTime to now, optionally in a given time zone, and parses the range. When
 * the view is built, the view handler assigns the wheels, binds their listeners and calls
 * loadTimeRange. That call fills the years, which fills the months, which then fills the days.
 * Each fill clamps selectedTime into the allowed values and moves its wheel to match. Wheel
 * changes write back into selectedTime and rebuild the columns below, and confirm hands
 * selectedTime to the listener.
 */
package com.melranix.widget.dialog.datepicker

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.TimeUtils
import com.melranix.widget.R
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseDialog
import com.melranix.widget.dialog.base.ViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import display.MonthName
import display.TwoDigitNumber
import display.YearItem
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DatePickerDialog : BaseDialog<DatePickerDialog>() {

    private var timeLimit: Long = DEFAULT_LIMIT
    private val yearList = ArrayList<YearItem>()
    private var monthList = ArrayList<MonthName>()
    private var dayList: ArrayList<TwoDigitNumber> = ArrayList()

    /**
     * Defaults for the range bounds; setTimeRange replaces them, and they are parsed with
     * DATE_FORMAT only when initTimeRange runs.
     */
    private var startTimeText: String = "1970-01-01"
    private var endTimeText: String = "2030-01-01"

    private lateinit var beginTime: Calendar

    private lateinit var endTime: Calendar

    private lateinit var selectedTime: Calendar

    /**
     * The six bound fields are copied from beginTime and endTime by loadTimeRange; months are
     * 1-based here (January = 1), unlike Calendar.MONTH, which is 0-based.
     */
    private var beginYear: Int = 0

    private var beginMonth: Int = 0

    private var beginDay: Int = 0

    private var endYear: Int = 0

    private var endMonth: Int = 0

    private var endDay: Int = 0

    private val japanLocale : Locale = Locale("ja", "JP")
    private val usLocale : Locale = Locale("en", "US")

    /**
     * Matched with equals in createViewHandler, so only exactly ja_JP or en_US picks a specific
     * column layout; every other locale falls to the default.
     */
    private var currentLocale : Locale = usLocale

    private var title: String? = null

    private var listener: OnDateSelectedListener? = null

    private var cancelLayout: LinearLayout? = null

    /**
     * Receives the dialog's own selectedTime object, not a copy.
     */
    fun interface OnDateSelectedListener {
        fun onDateSelected(calendar: Calendar)
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_date_picker_dialog
    }

    override fun getCustomView(): View? {
        return null
    }

    private lateinit var yearPickerView: WheelPicker<YearItem>
    private lateinit var monthPickerView: WheelPicker<MonthName>
    private lateinit var dayPickerView: WheelPicker<TwoDigitNumber>

    /**
     * Example: clampValue(13, 1, 12) gives 12 and clampValue(0, 1, 12) gives 1.
     */
    private fun clampValue(value: Int, minValue: Int, maxValue: Int): Int {
        return when {
            value < minValue -> minValue
            value > maxValue -> maxValue
            else -> value
        }
    }

    /**
     * Reparses the range strings, so a setTimeRange call made after create() still takes effect.
     * It must run after the wheels are assigned, because the populate calls use the lateinit
     * picker views.
     */
    private fun loadTimeRange() {
        initTimeRange()
        beginYear = beginTime[Calendar.YEAR]
        beginMonth = beginTime[Calendar.MONTH] + 1
        beginDay = beginTime[Calendar.DAY_OF_MONTH]
        endYear = endTime[Calendar.YEAR]
        endMonth = endTime[Calendar.MONTH] + 1
        endDay = endTime[Calendar.DAY_OF_MONTH]
        populateYears()
    }

    /**
     * Example: with a range of 2020..2025 and a selected year of 2030, the year is clamped to 2025
     * and the wheel moves to position 5.
     */
    private fun populateYears() {
        yearList.clear()
        for (y in beginYear..endYear) {
            yearList.add(YearItem(y))
        }
        yearPickerView.setDataList(yearList)
        val validYear = clampValue(selectedTime[Calendar.YEAR], beginYear, endYear)
        selectedTime[Calendar.YEAR] = validYear
        yearPickerView.setCurrentPosition(validYear - beginYear)
        populateMonths()
    }

    private fun bindPickerListeners() {
        yearPickerView.setOnWheelChangeListener { data, _ ->
            selectedTime[Calendar.YEAR] = data.year
            populateMonths()
            yearPickerView.announceForAccessibility(
                "Current Select Year is ${data.year}"
            )
        }
        // The month is changed with add rather than set, so Calendar keeps the day inside the new
        // month. Example: from March 31, picking month 2 gives a diff of -1 and lands on February
        // 28 or 29.
        monthPickerView.setOnWheelChangeListener { data, _ ->
            val oldMonth = selectedTime[Calendar.MONTH] + 1
            val diffM: Int = data.month - oldMonth
            selectedTime.add(Calendar.MONTH, diffM)
            populateDays()
            monthPickerView.announceForAccessibility(
                "Current Select Month is ${data.month}"
            )
        }
        dayPickerView.setOnWheelChangeListener { picker, _ ->
            selectedTime[Calendar.DAY_OF_MONTH] = picker.value
            dayPickerView.announceForAccessibility(
                "Current Select Day is ${picker.value}"
            )
        }
    }

    /**
     * Both bounds are built with Calendar.getInstance(), so they use the default time zone
     * whatever zone selectedTime was given in create().
     */
    private fun initTimeRange() {
        val beginMs = TimeUtils.string2Millis(startTimeText, DATE_FORMAT)
        val endMs = TimeUtils.string2Millis(endTimeText, DATE_FORMAT)
        beginTime = Calendar.getInstance()
        endTime = Calendar.getInstance()
        beginTime.timeInMillis = beginMs
        endTime.timeInMillis = endMs
    }

    fun setListener(listener: OnDateSelectedListener): DatePickerDialog {
        this.listener = listener
        return this
    }

    /**
     * The given Calendar is stored by reference, so the wheels later change the caller's object.
     * It replaces the one set by create() and is read when the view is built.
     */
    fun setSelectedTime(calendar: Calendar): DatePickerDialog {
        selectedTime = calendar
        return this
    }

    /**
     * Both strings must match DATE_FORMAT; they are parsed again in loadTimeRange when the view is
     * built.
     */
    fun setTimeRange(startTime: String, endTime: String): DatePickerDialog {
        startTimeText = startTime
        endTimeText = endTime
        return this
    }

    fun setTitle(title: String): DatePickerDialog {
        this.title = title
        return this
    }

    /**
     * Picks the valid days for the selected month. A range within one month uses beginDay..endDay.
     * Otherwise the begin month starts at beginDay, the end month stops at endDay, and any other
     * month uses its real length. Example: for 2023-03-15..2024-02-10, March 2023 gives 15..31 and
     * February 2024 gives 1..10.
     */
    private fun populateDays() {
        val currentYear = selectedTime[Calendar.YEAR]
        val currentMonth = selectedTime[Calendar.MONTH] + 1
        val dayRange: IntRange
        if (beginYear == endYear && beginMonth == endMonth) {
            dayRange = beginDay..endDay
        } else {
            dayRange = when {
                currentYear == beginYear && currentMonth == beginMonth -> {
                    beginDay..selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)
                }
                currentYear == endYear && currentMonth == endMonth -> {
                    1..endDay
                }
                else -> {
                    1..selectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)
                }
            }
        }
        dayList.clear()
        for (d in dayRange) {
            dayList.add(TwoDigitNumber(d))
        }
        dayPickerView.setDataList(dayList)
        val currentDay = selectedTime[Calendar.DAY_OF_MONTH]
        // The old day is kept if it still fits the range, otherwise it is pulled to the nearer
        // end. Example: day 31 with range 1..10 becomes 10, at position 9.
        val validDay = clampValue(currentDay, dayRange.first, dayRange.last)
        selectedTime[Calendar.DAY_OF_MONTH] = validDay
        dayPickerView.setCurrentPosition(validDay - dayRange.first)
    }

    /**
     * Example: for a range of 2023-03..2024-02, the year 2023 gives months 3..12, 2024 gives 1..2,
     * and any year in between gives 1..12.
     */
    private fun populateMonths() {
        val currentYear = selectedTime[Calendar.YEAR]
        val monthRange: IntRange = when {
            beginYear == endYear -> beginMonth..endMonth
            currentYear == beginYear -> beginMonth..MAX_MONTH
            currentYear == endYear -> 1..endMonth
            else -> 1..MAX_MONTH
        }
        monthList.clear()
        for (month in monthRange) {
            monthList.add(MonthName(month))
        }
        monthPickerView.setDataList(monthList)
        val currentMonth = selectedTime[Calendar.MONTH] + 1
        val validMonth = clampValue(currentMonth, monthRange.first, monthRange.last)
        // The clamped month is written back as a 0-based value before the days are rebuilt, since
        // populateDays reads it from selectedTime.
        selectedTime[Calendar.MONTH] = validMonth - 1
        monthPickerView.setCurrentPosition(validMonth - monthRange.first)
        // The days are rebuilt in a later main-thread message, not inline, so populateDays runs
        // after this method has returned.
        monthPickerView.postDelayed({
            populateDays()
        }, 0)
    }

    override fun createViewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseDialog<*>) {
                cancelLayout = holder.getView(R.id.ll_cancel_view)
                // The three wheel columns are assigned in the locale's date order
                when (currentLocale) {
                    japanLocale -> {
                        yearPickerView = holder.getView(R.id.wheel_picker_month)
                        monthPickerView = holder.getView(R.id.wheel_picker_date)
                        dayPickerView = holder.getView(R.id.wheel_picker_year)
                    }
                    usLocale -> {
                        monthPickerView = holder.getView(R.id.wheel_picker_month)
                        dayPickerView = holder.getView(R.id.wheel_picker_date)
                        yearPickerView = holder.getView(R.id.wheel_picker_year)
                    }
                    else -> {
                        yearPickerView = holder.getView(R.id.wheel_picker_year)
                        monthPickerView = holder.getView(R.id.wheel_picker_date)
                        dayPickerView = holder.getView(R.id.wheel_picker_month)
                    }
                }
                holder.getView<TextView>(R.id.tv_title).text = title
                bindPickerListeners()
                val btnFinish = holder.getView<Button>(R.id.btn_date_confirm)
                btnFinish.setOnClickListener {
                    // Passes the same Calendar the wheels have been editing; it is not copied.
                    listener?.onDateSelected(selectedTime)
                    dismiss()
                }
                cancelLayout?.setOnClickListener { dismiss() }
                // Runs last, after the wheels are assigned and the listeners bound, because
                // filling the columns needs all three wheels.
                loadTimeRange()
            }
        }
    }

    companion object {
        /**
         * selectedTime starts at the current time, in the default zone when timeZoneId is null or
         * empty. initTimeRange runs here so beginTime and endTime are set before the view exists.
         */
        fun create(
            fragmentManager: FragmentManager,
            originalLocale: Locale,
            timeZoneId: String?,
        ): DatePickerDialog {
            val dialog = DatePickerDialog()
            dialog.setFragmentManager(fragmentManager)
            dialog.setBackgroundResource(R.drawable.widget_shape_bottom_dialog_bg)
            dialog.setWidthRatio(1.0f)
            dialog.setDimAmount(0.0f)
            dialog.setOutCancel(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
            dialog.currentLocale = originalLocale
            dialog.selectedTime = if (timeZoneId.isNullOrEmpty()) {
                Calendar.getInstance()
            } else {
                Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
            }
            dialog.selectedTime.timeInMillis = System.currentTimeMillis()
            dialog.initTimeRange()
            return dialog
        }

        /**
         * Highest 1-based month, used as the top of the month range in any year other than
         * endYear.
         */
        private const val MAX_MONTH = 12

        private const val DEFAULT_LIMIT = 100L

        private const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
