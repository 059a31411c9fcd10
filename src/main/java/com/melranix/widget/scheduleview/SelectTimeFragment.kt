package com.melranix.widget.scheduleview

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.widget.util.TimeUtil
import app.widget.util.getColor2
import app.widget.util.getDrawable2
import com.blankj.utilcode.util.StringUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.widget.R
import widget.databinding.WidgetFragmentSelectTimeBinding
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * Time picker with up to three wheels: hour in minutePicker, minute in secondPicker, and AM/PM in
 * hourPicker, which is hidden in 24-hour mode. The selected time is held as wheel indices, not as
 * values.
 */
class SelectTimeFragment : Fragment() {

    companion object {
        const val ZERO = "0"
        const val CONTENT_DESCRIPTION_FORMAT = "Current selected item is %s"
        const val STYLE_TURQUOISE = 1
        const val STYLE_GREY = 2
        const val STYLE_TRANSPARENT = 3
        const val STYLE_DAY = 4

        @JvmStatic
        fun newInstance(userTimeZone: TimeZone,
                        defaultTime: String? = null,
                        isWheelInCanScrollView: Boolean = false,
                        scheduleThemeStyle: Int = STYLE_TURQUOISE,
                        selectedItemColor: Int? = null,
                        middleIndicatorStyle: Int? = null,
                        viewStyle: Int? = null,
                        leftWheelData: List<String>? = null,
                        rightWheelData: List<String>? = null
            ) = SelectTimeFragment().apply {
            arguments = Bundle().apply {
                // All options travel in one parcelable under the key "arguments" so they survive
                // fragment re-creation; onCreateView reads them back under the same key.
                putParcelable("arguments", SelectTimeArguments(userTimeZone, defaultTime, isWheelInCanScrollView, scheduleThemeStyle, selectedItemColor, middleIndicatorStyle, viewStyle, leftWheelData, rightWheelData))
            }
        }
    }

    /**
     * Receives the selected time as seconds from midnight after every wheel change.
     */
    private var onSelectTimeListener: ScheduleView.OnTimeSelectListener? = null
    var bindingView: WidgetFragmentSelectTimeBinding? = null

    /**
     * Index into firstDataList; it is read as the hour whatever the wheel is named.
     */
    private var currentIndex = 0
    private var currentIndex2 = 0
    private var currentIndex3 = 0
    private var initialTime: String? = null
    private var canScrollInView = false
    private var selectedItemColor: Int? = null
    private var middleIndicatorStyle: Int? = null
    private var viewStyle: Int? = null
    private var leftWheelData: List<String>? = null
    private var rightWheelData: List<String>? = null

    val firstDataList = mutableListOf<String>()
    val secondDataList = mutableListOf<String>()
    val thirdDataList = mutableListOf<String>()
    private var use24Hour = true
    /**
     * Used when no arguments are supplied; the time zone only matters when no initial time is
     * given and in getSelectedTimestamp.
     */
    private var userTimeZone: TimeZone = TimeZone.getDefault()
    private var scheduleThemeStyle = STYLE_TURQUOISE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.getParcelable<SelectTimeArguments>("arguments")?.let {
            userTimeZone = it.peekUserTimeZone()
            initialTime = it.peekDefaultTime()
            canScrollInView = it.peekWheelInCanScrollView()
            scheduleThemeStyle = it.peekScheduleThemeStyle()
            selectedItemColor = it.peekSelectedItemColor()
            middleIndicatorStyle = it.peekMiddleIndicatorStyle()
            viewStyle = it.peekWholeViewStyle()
            leftWheelData = it.peekLeftWheelData()
            rightWheelData = it.peekRightWheelData()
        }
        // The lists must be filled before setupPickers copies them into the wheels, and
        // onCreateView runs again when the view is re-created. They are cleared first, so a
        // second pass does not add the same entries again.
        firstDataList.clear()
        secondDataList.clear()
        thirdDataList.clear()
        prepareWheelData()
        bindingView = DataBindingUtil.inflate(inflater, R.layout.widget_fragment_select_time, container, false)
        setupPickers()
        setupWheelContent()
        return bindingView?.root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Prepares the wheel data based on whether 24-hour format is used.
     */
    private fun prepareWheelData() {
        // Follows the device's 12/24-hour setting when the fragment is created, not the user time
        // zone.
        use24Hour = DateFormat.is24HourFormat(context)

        leftWheelData?.let {
            it.forEach { s ->
                firstDataList.add(s)
            }
        }
        // Custom wheel data replaces the default values rather than being added to them. The
        // default hours in 24-hour mode are "00".."23"; in 12-hour mode they are "1".."12" with no
        // leading zero.
        if (leftWheelData == null) {
            if (use24Hour) {
                repeat(24) { hour ->
                    firstDataList.add(if (hour < 10) "$ZERO$hour" else "$hour")
                }
            } else {
                repeat(12) { i ->
                    val hour = i + 1  // Values 1 to 12
                    firstDataList.add("$hour")
                }
            }
        }
        rightWheelData?.let {
            it.forEach { s ->
                secondDataList.add(s)
            }
        }
        if (rightWheelData == null) {
            repeat(60) { minute ->
                secondDataList.add(if (minute < 10) "$ZERO$minute" else "$minute")
            }
        }
        if (!use24Hour) {
            thirdDataList.add("AM")
            thirdDataList.add("PM")
        } else {
            // Keeps the third list non-empty in 24-hour mode. The wheel is hidden, and
            // currentIndex3 is not read in 24-hour mode.
            thirdDataList.add("")
        }
    }

    /**
     * Configures the wheel pickers and sets up listeners.
     */
    private fun setupPickers() {
        bindingView?.let { binding ->
            binding.minutePicker.apply {
                // The wheels get copies, so later changes to the backing lists do not reach the
                // wheels.
                setDataList(firstDataList.toMutableList())
                setInCanScrollView(canScrollInView)
                setOnWheelChangeListener { _, position ->
                    currentIndex = position
                    val minuteValue = firstDataList.getOrNull(position) ?: ""
                    // Announces the selected value for accessibility, for example "Current
                    // selected item is 07".
                    contentDescription = StringUtils.format(CONTENT_DESCRIPTION_FORMAT, minuteValue)
                    updateOnChangeListener()
                }
            }

            binding.secondPicker.apply {
                setDataList(secondDataList.toMutableList())
                setInCanScrollView(canScrollInView)
                setOnWheelChangeListener { _, position ->
                    currentIndex2 = position
                    val secondValue = secondDataList.getOrNull(position) ?: ""
                    contentDescription = StringUtils.format(CONTENT_DESCRIPTION_FORMAT, secondValue)
                    updateOnChangeListener()
                }
            }

            binding.hourPicker.apply {
                setDataList(thirdDataList.toMutableList())
                setInCanScrollView(canScrollInView)
                setOnWheelChangeListener { _, position ->
                    currentIndex3 = position
                    val hourValue = thirdDataList.getOrNull(position) ?: ""
                    contentDescription = StringUtils.format(CONTENT_DESCRIPTION_FORMAT, hourValue)
                    updateOnChangeListener()
                }

                // Hidden in 24-hour mode; its index is then ignored by getSelectedTimeInMinutes.
                visibility = if (use24Hour) View.GONE else View.VISIBLE
            }
            context?.let { context ->
                when {
                    scheduleThemeStyle == STYLE_TURQUOISE -> {
                        binding.rootLayout.setBackgroundColor(getColor2(context, R.color.widget_white))
                        binding.divider.background = getDrawable2(context,R.drawable.widget_shape_1000c1bc_radius12)
                        binding.minutePicker.setSelectedItemTextColor(getColor2(context, R.color.widget_text_turquoise_focus_1))
                        binding.hourPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_text_turquoise_focus_1))
                        binding.secondPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_text_turquoise_focus_1))
                    }
                    scheduleThemeStyle == STYLE_TRANSPARENT -> {
                        binding.rootLayout.setBackgroundColor(getColor2(context, R.color.widget_transparent))
                        binding.divider.background = getDrawable2(context,R.drawable.widget_shape_bg_card_grey1_radius16)
                        binding.minutePicker.setSelectedItemTextColor(getColor2(context, R.color.widget_color_002c5b))
                        binding.hourPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_color_002c5b))
                        binding.secondPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_color_002c5b))
                    }
                    scheduleThemeStyle == STYLE_DAY -> {
                        binding.rootLayout.setBackgroundColor(getColor2(context, R.color.widget_white))
                        binding.divider.background = getDrawable2(context,R.drawable.widget_shape_day_ffffff_radius16)
                        binding.minutePicker.setTextColor(getColor2(context, R.color.widget_color_999999))
                        binding.secondPicker.setTextColor(getColor2(context, R.color.widget_color_999999))
                        binding.hourPicker.setTextColor(getColor2(context, R.color.widget_color_999999))
                        binding.minutePicker.setSelectedItemTextColor(getColor2(context, R.color.widget_color_002c5b))
                        binding.hourPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_color_002c5b))
                        binding.secondPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_color_002c5b))
                    }
                    else -> {
                        binding.rootLayout.setBackgroundColor(getColor2(context, R.color.widget_bg_grey))
                        binding.divider.background = getDrawable2(context,R.drawable.widget_bg_card_white_radius12)
                        binding.minutePicker.setSelectedItemTextColor(getColor2(context, R.color.widget_text_black_1))
                        binding.hourPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_text_black_1))
                        binding.secondPicker.setSelectedItemTextColor(getColor2(context, R.color.widget_text_black_1))
                    }
                }

                // A resource id of 0 means keep the theme's drawable. Explicit styles are applied
                // after the theme so that they override it.
                if (middleIndicatorStyle != null) {
                    if (middleIndicatorStyle != 0) binding.divider.background = context.resources.getDrawable(middleIndicatorStyle!!)
                }
                if (viewStyle != null) {
                    if (viewStyle != 0) binding.rootLayout.background = context.resources.getDrawable(viewStyle!!)
                }
            }
            // This runs last, so an explicit colour wins over every theme's selected-item colour.
            if (selectedItemColor != null) {
                binding.minutePicker.setSelectedItemTextColor(selectedItemColor!!)
                binding.hourPicker.setSelectedItemTextColor(selectedItemColor!!)
                binding.secondPicker.setSelectedItemTextColor(selectedItemColor!!)
            }
        }

    }

    /**
     * Initializes the wheel pickers with either an initial time or the current time.
     */
    private fun setupWheelContent() {
        initialTime?.let {
            setSelectedTimeFromMinutes(TimeUtil.parseMinutes(it))
        } ?: run {
            // Calendar.getInstance reads the JVM-wide default zone, so the default is swapped for
            // the lookup and then restored. This briefly affects every other thread in the
            // process.
            val oldTimezone = TimeZone.getDefault()
            TimeZone.setDefault(userTimeZone)
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)
            // Example: 14:05 gives 14*60+5 = 845 minutes.
            val currentMinutesOfDay = currentHour * 60 + currentMinute
            setSelectedTimeFromMinutes(currentMinutesOfDay)
            TimeZone.setDefault(oldTimezone)
        }
    }

    /**
     * Returns the selected time of the current day in the user's time zone as epoch seconds.
     */
    fun getSelectedTimestamp(): Int {
        val oldTimezone = TimeZone.getDefault()
        TimeZone.setDefault(userTimeZone)
        val calendar = Calendar.getInstance()
        // Minutes from the selected time to now; it is negative when the selection is still ahead
        // today. Example: now 10:30 with 09:00 selected gives 630-540 = 90.
        val minutesSinceSelected = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) - getSelectedTimeInMinutes()
        // This only changes the calendar's display zone; timeInMillis is still the current
        // instant.
        calendar.timeZone = SimpleTimeZone(0, "UTC")
        // Example: with minutesSinceSelected = 90, 5400 seconds are taken off the current epoch
        // seconds. The Int cast overflows for instants after 2038.
        val timestamp = (calendar.timeInMillis / 1000 - minutesSinceSelected * 60).toInt()
        TimeZone.setDefault(oldTimezone)
        return timestamp
    }

    /**
     * Updates the time selection callback whenever the time changes.
     */
    private fun updateOnChangeListener() {
        onSelectTimeListener?.onTimeSelected(getSelectedTimeInSeconds())
    }

    /**
     * Sets the listener that will be notified when the time is changed.
     */
    fun setOnSelectTimeListener(listener: ScheduleView.OnTimeSelectListener) {
        this.onSelectTimeListener = listener
    }

    /**
     * Converts the selected wheel positions into a single minute-of-day value.
     *
     * @return The total minutes from midnight.
     */
    private fun getSelectedTimeInMinutes(): Int {
        // Wheel entries are parsed with toInt, so custom wheel data must be numeric or this
        // throws. An index past the list end reads as "0".
        return if (use24Hour) {
            // For 24-hour format:
            // Value in index: Hours from 00 to 23, Minutes from 00 to 59.
            val hourValue = (firstDataList.getOrNull(currentIndex) ?: ZERO).toInt()
            val minuteValue = (secondDataList.getOrNull(currentIndex2) ?: ZERO).toInt()
            hourValue * 60 + minuteValue
        } else {
            // For 12-hour format:
            // Value in index: Hours from 1 to 12, Minutes from 00 to 59.
            // Value in index3: AM or PM.
            val hourValue = firstDataList.getOrNull(currentIndex) ?: ZERO
            val minuteValue = secondDataList.getOrNull(currentIndex2) ?: ZERO

            var hourInt = hourValue.toInt()
            // In 12-hour time, 12 AM is 00:xx and 12 PM is 12:xx. Example: 12 PM gives (0+12)*60 =
            // 720.
            if (hourInt == 12) {
                hourInt = 0  // Convert 12 to 0 for midnight or noon calculation.
            }
            // Index 0 is AM. Any other index counts as PM, matching the order "AM", "PM".
            val totalMinutes = if (currentIndex3 == 0) {
                // AM: hours remain the same.
                hourInt * 60
            } else {
                // PM: add 12 hours.
                (hourInt + 12) * 60
            }
            totalMinutes + minuteValue.toInt()
        }
    }

    /**
     * Converts the selected minute-of-day value into seconds.
     *
     * @return The selected time in seconds.
     */
    private fun getSelectedTimeInSeconds(): Int {
        val timeInMinutes = getSelectedTimeInMinutes()
        return timeInMinutes * 60
    }


    /**
     * Checks whether the specified integer exists in the list either as a plain number
     * (e.g., "8") or with a leading zero (e.g., "08").
     *
     * @param targetInt The integer to check in the list.
     * @param list      The list of strings representing the data.
     * @return true if the number is found (with or without a leading zero), false otherwise.
     */
    private fun containsNumber(targetInt: Int, list: List<String>): Boolean {
        val plainStr = "$targetInt"
        val zeroPrefixedStr = "0$targetInt"
        // Both forms are accepted because default hours in 12-hour mode have no leading zero,
        // while the 24-hour hours and the minutes have one.
        return list.contains(zeroPrefixedStr) || list.contains(plainStr)
    }


    /**
     * Updates the wheel selection based on a total minute value.
     * Values that are not found in the wheel data fall back to the first position.
     *
     * @param totalMinutes The time expressed in minutes from midnight.
     */
    private fun setSelectedTimeFromMinutes(totalMinutes: Int) {
        var minutes = totalMinutes
        // Only one day is subtracted, and only above 1440. Exactly 1440 gives hour 24, which is
        // not found and falls back to index 0. Negative input is not adjusted.
        if (minutes > 1440) {
            minutes -= 1440
        }

        val hour = minutes / 60
        val minute = minutes % 60
        val validMinute = if (containsNumber(minute, secondDataList)) minute else 0

        // Use formatTwoDigits to convert minute to a string with a leading zero if needed.
        val secondIndex = secondDataList.indexOf(formatTwoDigits(validMinute))
        val newSecondIndex = if (secondIndex == -1) 0 else secondIndex

        if (use24Hour) {
            // For 24-hour format, check that the hour exists in the dataset; default to 0 if not.
            val validHour = if (containsNumber(hour, firstDataList)) hour else 0
            bindingView?.minutePicker?.setCurrentPosition(validHour)
            currentIndex = validHour
            bindingView?.secondPicker?.setCurrentPosition(newSecondIndex)
            currentIndex2 = newSecondIndex
        } else {
            // For 12-hour format, select an AM or PM indicator.
            var newHour = hour
            var amPmIndex = 0
            if (hour >= 12) {
                // For hours 12, 13, ..., 23, select PM and subtract 12.
                amPmIndex = 1
                newHour -= 12
            }
            // Wheel data starts with hour 1 at index 0; hour 0 is shown as 12 at index 11.
            newHour = if (newHour == 0) 11 else newHour - 1
            // Validate the hour against the dataset.
            val validHour = if (containsNumber(newHour, firstDataList)) newHour else 0
            bindingView?.minutePicker?.setCurrentPosition(validHour)
            currentIndex = validHour
            bindingView?.secondPicker?.setCurrentPosition(newSecondIndex)
            currentIndex2 = newSecondIndex
            bindingView?.hourPicker?.setCurrentPosition(amPmIndex)
            currentIndex3 = amPmIndex
        }
    }

    /**
     * Formats an integer into a two-digit string.
     * Adds a leading zero if the number is between 0 and 9.
     *
     * @param num The number to format.
     * @return A two-digit string representation of the number.
     */
    private fun formatTwoDigits(num: Int): String {
        return if (num in 0..9) "0$num" else "$num"
    }
}
