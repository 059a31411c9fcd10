/*
 * Shows a bottom-sheet time picker with hour and minute wheels, plus an AM/PM wheel when the
 * device uses 12-hour time, and reports the chosen time through OnTimeSetListener. The create
 * factory builds the dialog with a Calendar in the requested zone, and setCalendarTime, setTitle
 * and setOnTimeSetListener configure it before it is shown. When the view handler runs, it fills
 * the wheel lists, positions the wheels from the calendar and attaches listeners. Each wheel
 * change then writes into that same calendar, which the confirm button passes to the listener. The
 * 12- or 24-hour choice is read from the device's DateFormat setting at each use, so the item
 * lists, the wheel positions and the change handlers all depend on that setting.
 */
package com.melranix.widget.dialog.datepicker

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.widget.R
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import java.util.Calendar
import java.util.TimeZone

/**
 * 页面名称：TimePickerDialog
 */
@Deprecated("please use com.nortevik.widget.dialog.datepicker.TimePickerDialog,adjusted the display order of 12-hour numbers")
class TimePickerDialog : BaseBottomSheetDialog<TimePickerDialog>() {

    companion object {
        @JvmStatic
        fun create(manager: FragmentManager, timeZoneId: String?): TimePickerDialog {
            TimePickerDialog().also {
                it.setFragmentManager(manager)
                it.setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
                it.timeZoneId = timeZoneId
                it.calendar = if (timeZoneId.isNullOrEmpty()) {
                    Calendar.getInstance()
                } else {
                    Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
                }
                return it
            }
        }

        /**
         * This offset turns a 24-hour hour after noon into a zero-based index on the 12-hour list
         * "1".."12". It is 12 to drop the PM half plus 1 because the list starts at "1", so 15:00
         * maps to index 2, which shows "3".
         */
        const val HOUR_PM_OFFSET = 13
        const val AM_LABEL = "AM"
        const val PM_LABEL = "PM"
        const val MAX_HOUR_12_INDEX = 11
        const val MINUTES_PER_HOUR = 60
        const val HOURS_PER_DAY = 24
        const val HOURS_IN_HALF_DAY = 12
        const val TWO_DIGIT_LIMIT = 10
    }

    /**
     * This is the working time that the wheels display and edit in place. create replaces it with
     * a zone-specific instance.
     */
    private var calendar: Calendar = Calendar.getInstance()

    private var listener: OnTimeSetListener? = null
    private var title: String? = null

    private lateinit var hourPickerView: WheelPicker<String>
    private lateinit var minutePickerView: WheelPicker<String>
    private lateinit var ampmPickerView: WheelPicker<String>

    private var timeZoneId: String? = null

    /**
     * These lists are the wheels' data. The hour list holds "00".."23" or "1".."12" depending on
     * the device's hour format, and the AM/PM list stays empty in 24-hour mode.
     */
    private var hourItems: ArrayList<String>? = null
    private var minuteItems: ArrayList<String>? = null
    private var amPmItems: ArrayList<String>? = null


    interface OnTimeSetListener {
        fun onTimeSet(calendar: Calendar)
    }

    override fun getLayoutId(): Int = R.layout.widget_dialog_time_picker

    override fun getCustomView(): View? = null

    /**
     * These getters return null until the view handler has assigned the wheel views, because
     * reading an unassigned lateinit property would throw.
     */
    fun getAmPmPicker(): WheelPicker<String>? {
        return if (::ampmPickerView.isInitialized) ampmPickerView else null
    }

    fun getHourPicker(): WheelPicker<String>? {
        return if (::hourPickerView.isInitialized) hourPickerView else null
    }

    fun getMinutePicker(): WheelPicker<String>? {
        return if (::minutePickerView.isInitialized) minutePickerView else null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            @SuppressLint("ClickableViewAccessibility")
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                // The lists are filled first so they can be assigned to the wheels and used by
                // updatePickersFromCalendar, which selects wheel positions by index into them.
                initItemLists()

                holder.getView<TextView>(R.id.tv_title).text = title
                hourPickerView = holder.getView(R.id.wp_hour)
                minutePickerView = holder.getView(R.id.wp_minute)
                ampmPickerView = holder.getView(R.id.wp_am_pm)

                hourPickerView.dataList = hourItems
                minutePickerView.dataList = minuteItems
                ampmPickerView.dataList = amPmItems

                // This runs only after the three wheels are assigned, because it reads the
                // lateinit views directly.
                updatePickersFromCalendar(calendar)

                hourPickerView.setOnTouchListener { view, event -> onHourTouch(view, event) }
                minutePickerView.setOnTouchListener { view, event -> onMinuteTouch(view, event) }
                ampmPickerView.setOnTouchListener { view, event -> onAmPmTouch(view, event) }

                hourPickerView.setOnWheelChangeListener { data, position -> onHourChanged(this@TimePickerDialog, data, position) }
                minutePickerView.setOnWheelChangeListener { data, position -> onMinuteChanged(this@TimePickerDialog, data, position) }
                ampmPickerView.setOnWheelChangeListener { data, position -> onAmPmChanged(this@TimePickerDialog, data, position) }

                holder.getView<LinearLayout>(R.id.ll_close).setOnClickListener { view -> onCloseClick(this@TimePickerDialog, view) }
                holder.getView<Button>(R.id.btn_time_confirm).setOnClickListener { view -> onConfirmClick(this@TimePickerDialog, view) }
            }

            /**
             * Asking the parent views not to intercept keeps a vertical drag on the wheel from
             * being taken over by a scrolling or dragging ancestor. Returning false lets the wheel
             * still handle the event itself.
             */
            private fun onHourTouch(view: View, event: MotionEvent): Boolean {
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

            private fun onMinuteTouch(view: View, event: MotionEvent): Boolean {
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

            private fun onAmPmTouch(view: View, event: MotionEvent): Boolean {
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

            /**
             * In 24-hour mode the item text is the hour of day. In 12-hour mode the current AM/PM
             * selection decides the result: "12" AM becomes 0, "12" PM becomes 12, and "7" PM
             * becomes 19.
             */
            private fun onHourChanged(dialog: TimePickerDialog, data: String, position: Int) {
                if (DateFormat.is24HourFormat(Utils.getApp())) {
                    dialog.calendar.set(Calendar.HOUR_OF_DAY, data.toInt())
                } else {
                    val amOrPm = dialog.amPmItems?.get(dialog.ampmPickerView.currentPosition)
                    if (data.toInt() == HOURS_IN_HALF_DAY) {
                        if (amOrPm == AM_LABEL) {
                            dialog.calendar.set(Calendar.HOUR_OF_DAY, 0)
                        } else {
                            dialog.calendar.set(Calendar.HOUR_OF_DAY, HOURS_IN_HALF_DAY)
                        }
                    } else {
                        if (amOrPm == AM_LABEL) {
                            dialog.calendar.set(Calendar.HOUR_OF_DAY, data.toInt())
                        } else {
                            dialog.calendar.set(Calendar.HOUR_OF_DAY, data.toInt() + HOURS_IN_HALF_DAY)
                        }
                    }
                }
                dialog.hourPickerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                dialog.hourPickerView.contentDescription = "Current selected hour is $data"
            }

            private fun onMinuteChanged(dialog: TimePickerDialog, data: String, position: Int) {
                dialog.calendar.set(Calendar.MINUTE, data.toInt())
                dialog.minutePickerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                dialog.minutePickerView.contentDescription = "Current selected minute is $data"
            }

            /**
             * This re-derives HOUR_OF_DAY from the hour wheel's current item, because switching
             * between AM and PM alone changes the hour. For example, "12" with AM gives 0 and "5"
             * with PM gives 17. The hour stays null if the hour list was never built, and in that
             * case the calendar is left unchanged.
             */
            private fun onAmPmChanged(dialog: TimePickerDialog, data: String, position: Int) {
                val hour = dialog.hourItems?.get(dialog.hourPickerView.currentPosition)?.toInt()
                dialog.ampmPickerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                dialog.ampmPickerView.contentDescription = "Current selected time system is $data"
                if (hour == HOURS_IN_HALF_DAY) {
                    if (data == AM_LABEL) {
                        dialog.calendar.set(Calendar.HOUR_OF_DAY, 0)
                    } else {
                        dialog.calendar.set(Calendar.HOUR_OF_DAY, HOURS_IN_HALF_DAY)
                    }
                } else {
                    if (data == AM_LABEL) {
                        hour?.let { dialog.calendar.set(Calendar.HOUR_OF_DAY, it) }
                    } else {
                        hour?.let { dialog.calendar.set(Calendar.HOUR_OF_DAY, it + HOURS_IN_HALF_DAY) }
                    }
                }
            }

            @SensorsDataInstrumented
            private fun onCloseClick(dialog: TimePickerDialog, view: View) {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            @SensorsDataInstrumented
            private fun onConfirmClick(dialog: TimePickerDialog, view: View) {
                dialog.listener?.onTimeSet(dialog.calendar)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    fun setOnTimeSetListener(listener: OnTimeSetListener): TimePickerDialog {
        this.listener = listener
        return this
    }

    /**
     * The minute wheel index equals the minute because the items run from "00" to "59". In 24-hour
     * mode the hour index also equals HOUR_OF_DAY, and the AM/PM wheel is hidden.
     */
    fun updatePickersFromCalendar(calendar: Calendar) {
        minutePickerView.setCurrentPosition(calendar[Calendar.MINUTE])
        if (DateFormat.is24HourFormat(Utils.getApp())) {
            hourPickerView.setCurrentPosition(calendar[Calendar.HOUR_OF_DAY])
            ampmPickerView.visibility = View.GONE
        } else {
            val hour = calendar[Calendar.HOUR_OF_DAY]
            when {
                // The four branches cover 0 to 23 without overlap. For example, 15 selects index 2
                // with PM, 5 selects index 4 with AM, 0 selects index 11 ("12") with AM, and 12
                // selects index 11 with PM.
                hour > HOURS_IN_HALF_DAY -> {
                    hourPickerView.setCurrentPosition(hour - HOUR_PM_OFFSET)
                    ampmPickerView.setCurrentPosition(1)
                }
                hour in 1 until HOURS_IN_HALF_DAY -> {
                    hourPickerView.setCurrentPosition(hour - 1)
                    ampmPickerView.setCurrentPosition(0)
                }
                hour == 0 -> {
                    hourPickerView.setCurrentPosition(MAX_HOUR_12_INDEX)
                    ampmPickerView.setCurrentPosition(0)
                }
                hour == HOURS_IN_HALF_DAY -> {
                    hourPickerView.setCurrentPosition(hour - 1)
                    ampmPickerView.setCurrentPosition(1)
                }
            }
        }

        hourPickerView.contentDescription = "Current selected hour is ${hourPickerView.currentPosition}"
        minutePickerView.contentDescription = "Current selected minute is ${minutePickerView.currentPosition}"
        ampmPickerView.contentDescription = "Current selected time system is ${ampmPickerView.currentPosition}"
    }

    /**
     * The time is copied by timeInMillis, so the instant carries over while the dialog keeps its
     * own calendar's zone for display.
     */
    fun setCalendarTime(calendar: Calendar): TimePickerDialog {
        this.calendar.set(Calendar.AM_PM, calendar.get(Calendar.AM_PM))
        this.calendar.timeInMillis = calendar.timeInMillis
        return this
    }

    fun setTitle(title: String): TimePickerDialog {
        this.title = title
        return this
    }

    /**
     * The lists are cleared before refilling, so running the view handler again doesn't append
     * duplicate items.
     */
    fun initItemLists() {
        if (hourItems == null) hourItems = ArrayList()
        if (minuteItems == null) minuteItems = ArrayList()
        if (amPmItems == null) amPmItems = ArrayList()
        hourItems?.clear()
        minuteItems?.clear()
        amPmItems?.clear()

        if (DateFormat.is24HourFormat(Utils.getApp())) {
            for (i in 0 until HOURS_PER_DAY) {
                // Hours below ten are zero-padded, giving "00".."23". The 12-hour branch is left
                // unpadded as "1".."12".
                hourItems?.add(if (i < TWO_DIGIT_LIMIT) "0$i" else "$i")
            }
        } else {
            for (i in 1..HOURS_PER_DAY / 2) {
                hourItems?.add("$i")
            }
        }

        for (i in 0 until MINUTES_PER_HOUR) {
            minuteItems?.add(if (i < TWO_DIGIT_LIMIT) "0$i" else "$i")
        }

        if (!DateFormat.is24HourFormat(Utils.getApp())) {
            amPmItems?.add(AM_LABEL)
            amPmItems?.add(PM_LABEL)
        }
    }
}
