/*
 * Shows a bottom sheet for picking a start and end time and hands both back as seconds from
 * midnight. It uses two hour/minute wheel sets, plus AM/PM wheels on 12-hour devices. setTime
 * stores the incoming times. When the view handler runs, it builds the option lists for the
 * device's clock format, loads them into all six wheels, positions the wheels from the stored
 * seconds and wires the listeners. In 12-hour mode the hour wheel holds 24 entries, so its
 * position stays the 24-hour hour, and the AM/PM wheel is kept in step in both directions.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.device.R
import com.galdatec.pet.device.utils.DateUtils
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import display.FormattableNumber

class SleepModeDialog : BaseBottomSheetDialog<SleepModeDialog>() {

    /**
     * Seconds from midnight. selectCurrentTime splits them into hour and minute, and they are read
     * only while the view handler runs.
     */
    private var startTimeSec: Int = 0
    private var endTimeSec: Int = 0

    private var startHourPicker: WheelPicker<FormattableNumber>? = null
    private var startMinutePicker: WheelPicker<FormattableNumber>? = null
    private var startAmPmPicker: WheelPicker<String>? = null
    private var endHourPicker: WheelPicker<FormattableNumber>? = null
    private var endMinutePicker: WheelPicker<FormattableNumber>? = null
    private var endAmPmPicker: WheelPicker<String>? = null
    private var saveButton: AppCompatButton? = null

    /**
     * Receives the start and end seconds computed by calculateSeconds and the clicked save button.
     */
    private var onSaveClickListener: ((Int?, Int?, View) -> Unit)? = null

    /**
     * Shared by the start and end wheels. hours has 24 entries in both clock formats, and
     * amPmLabels stays empty in 24-hour mode.
     */
    private var hours: ArrayList<FormattableNumber> = ArrayList()
    private var minutes: ArrayList<FormattableNumber> = ArrayList()
    private var amPmLabels: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.device_dialog_sleep_mode

    override fun getCustomView(): View? = null

    /**
     * Example: 27000 seconds gives hour 7 and minute 30. Without a context, the hour wheels are
     * left unpositioned while the minute wheels are still set.
     */
    private fun selectCurrentTime() {
        val startHour = (startTimeSec.div(60).div(60))
        val startMinute = (startTimeSec.div(60).rem(60))
        val endHour = (endTimeSec.div(60).div(60))
        val endMinute = (endTimeSec.div(60).rem(60))
        context?.run {
            if (android.text.format.DateFormat.is24HourFormat(this)) {
                selectHour24(startHour, startHourPicker)
                selectHour24(endHour, endHourPicker)
            } else {
                selectHourAndAmPm(startHour, startHourPicker, startAmPmPicker)
                selectHourAndAmPm(endHour, endHourPicker, endAmPmPicker)
            }
        }
        selectMinute(startMinute, startMinutePicker)
        selectMinute(endMinute, endMinutePicker)
    }

    /**
     * The 12-hour list repeats 12, 1..11 twice, so the wheel position equals the 24-hour hour:
     * hour 15 selects position 15, labelled 3, with PM. Anything outside 0..23 falls back to
     * position 0 and AM. With a null hour picker, only the AM/PM wheel moves.
     */
    private fun selectHourAndAmPm(hour: Int, hourPicker: WheelPicker<FormattableNumber>?, ampmPicker: WheelPicker<String>?) {
        when {
            hour in 0..11 -> {
                hourPicker?.setCurrentPosition(hour)
                ampmPicker?.setCurrentPosition(0)
            }
            hour in 12..23 -> {
                hourPicker?.setCurrentPosition(hour)
                ampmPicker?.setCurrentPosition(1)
            }
            else -> {
                hourPicker?.setCurrentPosition(0)
                ampmPicker?.setCurrentPosition(0)
            }
        }
    }

    private fun selectHour24(hour: Int, hourPicker: WheelPicker<FormattableNumber>?) {
        if (hour in (0..23)) { //非法值则选择0
            hourPicker?.setCurrentPosition(hour)
        } else {
            hourPicker?.setCurrentPosition(0)
        }
    }

    private fun selectMinute(minute: Int, minutePicker: WheelPicker<FormattableNumber>?) {
        if (minute in (0..60)) { //非法值则选择0
            minutePicker?.setCurrentPosition(minute)
        } else {
            minutePicker?.setCurrentPosition(0)
        }
    }

    /**
     * Reads the labelled hour at the wheel position and converts it to seconds. In 12-hour mode it
     * corrects that with the AM/PM wheel, then adds the minutes. Example: position 13 shows 1, and
     * PM gives 3600 + 43200 = 46800; minute 30 adds 1800, for 48600.
     */
    private fun calculateSeconds(hourPicker: WheelPicker<FormattableNumber>?, minutePicker: WheelPicker<FormattableNumber>?, ampmPicker: WheelPicker<String>?): Int {
        var timeInSeconds = 0
        if (hourPicker != null) {
            val hourValue = hours[hourPicker.currentPosition].value
            timeInSeconds += hourValue * MINUTES_PER_HOUR * MINUTES_PER_HOUR
            context?.run {
                if (!android.text.format.DateFormat.is24HourFormat(this)) {
                    if (ampmPicker != null) {
                        // Under PM, label 12 is noon and gets no extra half day. Under AM it means
                        // midnight, so the 12 hours already added are taken back: 43200 - 43200 =
                        // 0.
                        if (ampmPicker.currentPosition == 1/*PM*/ && hourValue != HOURS_HALF_DAY) {
                            timeInSeconds += 12 * MINUTES_PER_HOUR * MINUTES_PER_HOUR
                        } else if (ampmPicker.currentPosition == 0/*AM*/ && hourValue == HOURS_HALF_DAY) {
                            timeInSeconds -= 12 * MINUTES_PER_HOUR * MINUTES_PER_HOUR
                        }
                    }
                }
            }

        }
        if (minutePicker != null) {
            val minuteValue = minutes[minutePicker.currentPosition].value
            timeInSeconds += minuteValue * MINUTES_PER_HOUR
        }
        return timeInSeconds
    }

    private fun setupPickers() {
        startHourPicker?.setInCanScrollView(true)
        startMinutePicker?.setInCanScrollView(true)
        startAmPmPicker?.setInCanScrollView(true)
        endHourPicker?.setInCanScrollView(true)
        endMinutePicker?.setInCanScrollView(true)
        endAmPmPicker?.setInCanScrollView(true)

        // Moving an hour wheel only updates its AM/PM wheel; null is passed so the hour wheel is
        // not repositioned from inside its own listener.
        startHourPicker?.setOnWheelChangeListener { _, i -> selectHourAndAmPm(i, null, startAmPmPicker) }
        endHourPicker?.setOnWheelChangeListener { _, i -> selectHourAndAmPm(i, null, endAmPmPicker) }

        // Switching AM/PM moves the hour wheel between the first and second half of the list
        startAmPmPicker?.setOnWheelChangeListener { _, ampmIndex ->
            startHourPicker?.let {
                // AM maps hour positions 12..23 back to 0..11, and PM maps 0..11 up to 12..23,
                // keeping the same label. A wheel already in the right half is left alone.
                if (ampmIndex == 0) {
                    if (it.currentPosition >= 12) {
                        it.scrollToPosition(it.currentPosition - 12, false)
                    }
                } else {
                    if (it.currentPosition < 12) {
                        it.scrollToPosition(it.currentPosition + 12, false)
                    }
                }
            }
        }
        // Same mapping for the end-time wheels.
        endAmPmPicker?.setOnWheelChangeListener { _, ampmIndex ->
            endHourPicker?.let {
                if (ampmIndex == 0) {
                    if (it.currentPosition >= 12) {
                        it.scrollToPosition(it.currentPosition - 12, false)
                    }
                } else {
                    if (it.currentPosition < 12) {
                        it.scrollToPosition(it.currentPosition + 12, false)
                    }
                }
            }
        }

        // Both times are computed from the wheels at the moment of the click, before the dialog is
        // dismissed.
        saveButton?.setOnClickListener {
            onSaveClickListener?.invoke(
                calculateSeconds(startHourPicker, startMinutePicker, startAmPmPicker),
                calculateSeconds(endHourPicker, endMinutePicker, endAmPmPicker),
                it
            )
            dismiss()
        }
    }

    private fun populateWheelData() {
        startHourPicker?.setDataList(hours)
        startMinutePicker?.setDataList(minutes)
        startAmPmPicker?.setDataList(amPmLabels)

        endHourPicker?.setDataList(hours)
        endMinutePicker?.setDataList(minutes)
        endAmPmPicker?.setDataList(amPmLabels)
    }

    /**
     * Must run before populateWheelData and selectCurrentTime, which load and index these lists.
     */
    private fun populateTimeOptions() {
        minutes.clear()
        hours.clear()
        amPmLabels.clear()
        for (minute in 0 until 60) {
            minutes.add(FormattableNumber(minute))
        }
        // In 24-hour mode the AM/PM wheels are hidden and get no labels.
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            for (hour in 0 until 24) {
                hours.add(FormattableNumber(hour))
            }
            startAmPmPicker?.visibility = View.GONE
            endAmPmPicker?.visibility = View.GONE
        } else {
            // 12-hour mode: 12, 1..11 for AM, then again for PM
            for (hour in 0 until 12) {
                hours.add(if (hour == 0) FormattableNumber(12, false) else FormattableNumber(hour, false))
            }
            // The second pass builds the PM half, so positions 12..23 line up with hours 12..23 of
            // the day.
            for (hour in 0 until 12) {
                hours.add(if (hour == 0) FormattableNumber(12, false) else FormattableNumber(hour, false))
            }
            // Index 0 is AM and index 1 is PM, the indexes that selectHourAndAmPm and
            // calculateSeconds rely on.
            amPmLabels.add(DateUtils.amSymbol)
            amPmLabels.add(DateUtils.pmSymbol)
        }
    }

    fun setOnSaveClickListener(onSaveClickListener: (startTime: Int?, endTime: Int?, view: View) -> Unit): SleepModeDialog {
        this.onSaveClickListener = onSaveClickListener

        return this
    }

    /**
     * The values take effect only if set before the view handler runs, since selectCurrentTime
     * reads them there.
     */
    fun setTime(startClkSec: Int, endClkSec: Int): SleepModeDialog {
        this.startTimeSec = startClkSec
        this.endTimeSec = endClkSec

        return this
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                startHourPicker = holder.getView(R.id.wheel_picker_start_hour)
                startMinutePicker = holder.getView(R.id.wheel_picker_start_minute)
                startAmPmPicker = holder.getView(R.id.wheel_picker_start_ampm)
                endHourPicker = holder.getView(R.id.wheel_picker_end_hour)
                endMinutePicker = holder.getView(R.id.wheel_picker_end_minute)
                endAmPmPicker = holder.getView(R.id.wheel_picker_end_ampm)
                saveButton = holder.getView(R.id.bt_save)

                // Order matters: wheels need their lists before they can be positioned, and
                // listeners are attached after the initial positions are set.
                populateTimeOptions()
                populateWheelData()
                selectCurrentTime()
                setupPickers()
            }
        }
    }

    companion object {
        /**
         * Also used as seconds per minute in calculateSeconds, so hour * 60 * 60 gives seconds.
         */
        private const val MINUTES_PER_HOUR = 60
        private const val HOURS_HALF_DAY = 12
        private const val MAX_HOUR_24 = 23
        private const val MAX_HOUR_12 = 11

        fun newInstance(fragmentManager: FragmentManager): SleepModeDialog =
            SleepModeDialog().apply {
                setFragmentManager(fragmentManager)
            }
    }

}
