/*
 * Shows a three-wheel date chooser (year, month and day) limited to a start–end range, and keeps
 * one Calendar as the current selection. Every change of range or selection runs syncRange. It
 * caches the range bounds as 1-based fields, then rebuilds the wheels in a chain: populateYears
 * clamps the year and calls populateMonths, which clamps the month and posts populateDays to run
 * later. The wheel listeners write user picks back into the same Calendar and rebuild only the
 * lists below the wheel that changed. The range bounds and the selected Calendar are shared
 * mutable state that each step both reads and writes.
 */
package com.galdatec.pet.pet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding3.DatePickerBinding
import com.galdatec.pet.pet.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.WheelPicker
import display.MonthName
import display.TwoDigitNumber
import display.YearItem
import java.util.Calendar
import java.util.Locale

class DatePicker(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Range bounds cached by syncRange. Months are 1-based (January = 1), so they compare directly
     * with MonthName.month and the month wheel values.
     */
    private var startYear: Int = 0
    private var startMonth: Int = 0
    private var startDay: Int = 0
    private var endYear: Int = 0
    private var endMonth: Int = 0
    private var endDay: Int = 0

    /**
     * Role slots for the three wheels, filled by bindPickers from the layout's views. Every use
     * goes through a safe call, so a null slot is skipped.
     */
    private var yearPicker: WheelPicker<YearItem>? = null
    private var monthPicker: WheelPicker<MonthName>? = null
    private var dayPicker: WheelPicker<TwoDigitNumber>? = null

    /**
     * Backing lists handed to the wheels as dataList. Each populate step clears and refills its
     * own list, and the same list object is assigned again with the new contents.
     */
    private val yearItems = ArrayList<YearItem>()
    private val monthItems = ArrayList<MonthName>()
    private val dayItems = ArrayList<TwoDigitNumber>()

    /**
     * The live selection. Every populate step and listener changes it in place, so whichever
     * Calendar object is stored here is itself modified.
     */
    private var _selectedTime: Calendar = Calendar.getInstance()

    var selectedTime: Calendar
        get() = _selectedTime
        set(value) {
            // The caller's Calendar object becomes the selection. syncRange then clamps it into
            // the range, which can change the object the caller passed in.
            _selectedTime = value
            syncRange()
        }

    /**
     * Both default to the moment of construction, so until setDateRange is called the range
     * normally covers a single day and the selection is clamped to it.
     */
    private var startTime: Calendar = Calendar.getInstance()
    private var endTime: Calendar = Calendar.getInstance()

    private var locale: Locale = Locale.US
    /**
     * Inflated and attached to this view at construction. It is declared before the init block, so
     * it already exists when init reads its views.
     */
    private val binding: DatePickerBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.pet_view_picker_date, // XML Layout
            this,
            true
        ) as DatePickerBinding

    init {
        // Reads the PetDatePicker attributes. Dimensions default to 0, and a resource id of 0
        // means the attribute was not set, in which case the layout's own background stays.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PetDatePicker)
        val paddingMargin = a.getDimension(
            R.styleable.PetDatePicker_paddingHorizontal,
            0f
        ).toInt()
        val paddingTop = a.getDimension(R.styleable.PetDatePicker_paddingTop, 0f).toInt()
        val paddingBottom = a.getDimension(R.styleable.PetDatePicker_paddingBottom, 0f).toInt()
        val background = a.getResourceId(R.styleable.PetDatePicker_background, 0)
        val backgroundView = a.getResourceId(R.styleable.PetDatePicker_backgroundView, 0)
        // paddingHorizontal is applied to both the left and the right edge.
        binding.rootLayout.setPadding(
            paddingMargin,
            paddingTop,
            paddingMargin,
            paddingBottom
        )
        if (background != 0) {
            val backgroundDrawable = ContextCompat.getDrawable(context, background)
            binding.rootLayout.background = backgroundDrawable
        }
        if (backgroundView != 0) {
            val backgroundViewDrawable = ContextCompat.getDrawable(context, backgroundView)
            binding.divider.background = backgroundViewDrawable
        }
        // The TypedArray must be recycled once all attributes have been read.
        a.recycle()

        // Order matters here: the wheels must be bound before listeners can be attached to them,
        // and syncRange fills them only after both steps.
        bindPickers()
        setListeners()
        syncRange()
    }

    /**
     * Only the year field changes. populateMonths then rebuilds the month list for that year,
     * which also clamps the month and, through the posted day rebuild, the day.
     */
    private fun onYearSelected(selection: YearItem, index: Int) {
        _selectedTime.set(Calendar.YEAR, selection.year)
        populateMonths()
        yearPicker?.announceForAccessibility(
            "Current Select Year is ${selection.year}"
        )
    }

    private fun onMonthSelected(selection: MonthName, index: Int) {
        // MonthName.month is 1-based, so the Calendar month is shifted to match before taking the
        // difference. Calendar.add moves by that many months and pins the day to the new month's
        // length. For example, Jan 31 with selection 2 becomes Feb 28 or 29 instead of rolling
        // into March.
        val currentMonth: Int = _selectedTime.get(Calendar.MONTH) + 1
        _selectedTime.add(Calendar.MONTH, (selection.month - currentMonth))
        populateDays()
        monthPicker?.announceForAccessibility(
            "Current Select Month is ${selection.month}"
        )
    }

    private fun onDaySelected(selection: TwoDigitNumber, index: Int) {
        // The day wheel only offers days from the range computed by populateDays, so the picked
        // value fits the current month.
        _selectedTime.set(Calendar.DAY_OF_MONTH, selection.value)
        dayPicker?.announceForAccessibility(
            "Current Select Day is ${selection.value}"
        )
    }

    /**
     * Returns target limited to min..max. The min check runs first, so if min exceeds max, targets
     * below min give min and all other targets give max.
     */
    private fun clamp(target: Int, min: Int, max: Int): Int {
        return when {
            (target < min) -> {
                min
            }
            (target > max) -> {
                max
            }
            else -> {
                target
            }
        }
    }

    // Wheel order in the layout depends on the locale's date format
    private fun bindPickers() {
        // Each branch gives the layout's three wheel views the year, month and day roles in a
        // different order. The binding field names often differ from the role assigned, so read
        // the role from the variable on the left. The generic casts are not checked at run time.
        // This runs only from init, so the order is fixed at construction.
        if (locale == Locale.JAPAN) {
            yearPicker = binding.monthPicker as WheelPicker<YearItem>
            monthPicker = binding.yearPicker as WheelPicker<MonthName>
            dayPicker = binding.dayPicker as WheelPicker<TwoDigitNumber>
        } else if (locale == Locale.US) {
            monthPicker = binding.monthPicker as WheelPicker<MonthName>
            dayPicker = binding.yearPicker as WheelPicker<TwoDigitNumber>
            yearPicker = binding.dayPicker as WheelPicker<YearItem>
        } else {
            dayPicker = binding.monthPicker as WheelPicker<TwoDigitNumber>
            monthPicker = binding.yearPicker as WheelPicker<MonthName>
            yearPicker = binding.dayPicker as WheelPicker<YearItem>
        }
    }

    //Set date range from this method.
    fun setDateRange(beginTime: Calendar, endTime: Calendar) {
        // The given Calendar objects are kept, not copied. If begin is after end, start becomes
        // the same object as end, which collapses the range to that single instant.
        this.startTime = beginTime
        this.endTime = endTime
        if (this.startTime.after(this.endTime)) {
            this.startTime = this.endTime
        }
        syncRange()
    }

    /**
     * Sets the number of item to show on each side of this wheel when the wheel view is idle.
     * @param halfVisibleItemCount The number of item to show on each side of this wheel when the wheel view is idle.
     */
    fun setHalfItem(halfVisibleItemCount: Int) {
        yearPicker?.setHalfVisibleItemCount(halfVisibleItemCount)
        dayPicker?.setHalfVisibleItemCount(halfVisibleItemCount)
        monthPicker?.setHalfVisibleItemCount(halfVisibleItemCount)
    }

    /**
     * Caches the range as year, 1-based month and day fields, then starts the year → month → day
     * rebuild. It must run after any change to startTime, endTime or the selection.
     */
    private fun syncRange() {
        startYear = startTime.get(Calendar.YEAR)
        startMonth = startTime.get(Calendar.MONTH) + 1
        startDay = startTime.get(Calendar.DAY_OF_MONTH)
        endYear = endTime.get(Calendar.YEAR)
        endMonth = endTime.get(Calendar.MONTH) + 1
        endDay = endTime.get(Calendar.DAY_OF_MONTH)
        populateYears()
    }

    private fun populateYears() {
        yearItems.clear()
        // The list holds one item per year, both ends included, so a year's wheel position is year
        // - startYear. For example, 2020..2024 gives five items, and 2023 sits at position 3.
        for (year in startYear..endYear) {
            yearItems.add(YearItem(year))
        }
        yearPicker?.dataList = yearItems
        // The selected year is clamped into the range and written back. Adding the difference
        // keeps Feb 29 from rolling over into March in a non-leap year.
        val clampYear = clamp(_selectedTime.get(Calendar.YEAR), startYear, endYear)
        _selectedTime.add(Calendar.YEAR, clampYear - _selectedTime.get(Calendar.YEAR))
        yearPicker?.currentPosition = clampYear - startYear
        populateMonths()
    }

    /**
     * Picks the month bounds from where the selected year sits in the range. A range inside one
     * year uses its own months, the first and last years are cut at startMonth and endMonth, and
     * middle years get all 12. For example, the range Mar 2020 – Aug 2022 with year 2020 gives
     * 3..12.
     */
    private fun populateMonths() {
        val year = _selectedTime.get(Calendar.YEAR)
        val minMonth: Int
        val maxMonth: Int
        when {
            startYear == endYear -> {
                minMonth = startMonth
                maxMonth = endMonth
            }
            year == startYear -> {
                minMonth = startMonth
                maxMonth = Calendar.DECEMBER + 1
            }
            year == endYear -> {
                minMonth = Calendar.JANUARY + 1
                maxMonth = endMonth
            }
            else -> {
                minMonth = Calendar.JANUARY + 1
                maxMonth = Calendar.DECEMBER + 1
            }
        }

        monthItems.clear()

        for (month in minMonth..maxMonth) {
            // Maps month numbers 1..12 to their display strings. Each MonthName receives the map
            // together with its own number.
            val monthNameMap = mutableMapOf(
                Calendar.JANUARY + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_00),
                Calendar.FEBRUARY + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_01),
                Calendar.MARCH + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_02),
                Calendar.APRIL + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_03),
                Calendar.MAY + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_04),
                Calendar.JUNE + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_05),
                Calendar.JULY + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_06),
                Calendar.AUGUST + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_07),
                Calendar.SEPTEMBER + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_08),
                Calendar.OCTOBER + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_09),
                Calendar.NOVEMBER + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_10),
                Calendar.DECEMBER + 1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_11)
            )
            monthItems.add(MonthName(month, monthNameMap))
        }

        monthPicker?.dataList = monthItems
        // Clamps the 1-based selected month into the bounds and moves the Calendar by the
        // difference, which pins the day as in onMonthSelected. For example, bounds 3..12 with
        // January selected give clamp 3, an add of 2 months and wheel position 0.
        val clamp = clamp(_selectedTime.get(Calendar.MONTH) + 1, minMonth, maxMonth)
        _selectedTime.add(Calendar.MONTH, clamp - (_selectedTime.get(Calendar.MONTH) + 1))
        monthPicker?.currentPosition = clamp - minMonth
        // The day list is rebuilt in a posted task instead of directly, so it runs after the
        // current call returns. If monthPicker is null, populateDays is not run from here.
        monthPicker?.postDelayed({
            populateDays()
        }, 0)
    }

    /**
     * calendar is the selection itself, not a copy, so the final set changes the selection. The
     * day bounds follow the month pattern: only the start and end months of the range are cut at
     * startDay or endDay. Other months run up to getActualMaximum, for example 29 for February
     * 2024 and 28 for February 2023.
     */
    private fun populateDays() {
        val calendar = _selectedTime
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val minDay: Int
        val maxDay: Int
        when {
            startYear == endYear && startMonth == endMonth -> {
                minDay = startDay
                maxDay = endDay
            }
            year == startYear && month == startMonth -> {
                minDay = startDay
                maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            year == endYear && month == endMonth -> {
                minDay = 1
                maxDay = endDay
            }
            else -> {
                minDay = 1
                maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
        }

        dayItems.clear()
        for (day in minDay..maxDay) {
            dayItems.add(TwoDigitNumber(day))
        }
        dayPicker?.dataList = dayItems
        // Keeps the chosen day inside the bounds. For example, if the range starts on the 10th and
        // the selected day is 5, the day becomes 10 at wheel position 0.
        val clampDay = clamp(calendar.get(Calendar.DAY_OF_MONTH), minDay, maxDay)
        calendar.set(Calendar.DAY_OF_MONTH, clampDay)
        dayPicker?.currentPosition = clampDay - minDay
    }

    /**
     * Sends each wheel's change callback to its selection handler and adds a touch listener to
     * each wheel.
     */
    private fun setListeners() {
        yearPicker?.setOnWheelChangeListener { item, position ->
            onYearSelected(
                item,
                position
            )
        }
        monthPicker?.setOnWheelChangeListener { item, position ->
            onMonthSelected(
                item,
                position
            )
        }
        dayPicker?.setOnWheelChangeListener { item, position ->
            onDaySelected(
                item,
                position
            )
        }
        // On every touch, the wheel asks its parent not to intercept the gesture, so an enclosing
        // scrolling container does not take over the drag. Returning false leaves the wheel's own
        // touch handling in place.
        yearPicker?.setOnTouchListener { view: View, motionEvent: MotionEvent ->  onYearTouch(view, motionEvent) }
        monthPicker?.setOnTouchListener { view: View, motionEvent: MotionEvent ->  onMonthTouch(view, motionEvent) }
        dayPicker?.setOnTouchListener { view: View, motionEvent: MotionEvent ->  onDayTouch(view, motionEvent) }
    }

    private fun onYearTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    private fun onMonthTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    private fun onDayTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    companion object {

        private const val MONTHS_PER_YEAR = 12

    }

}
