/*
 * Shows a bottom-sheet dialog with wheels for hour, minute and, in 12-hour locales, AM/PM, and
 * reports the chosen time as seconds since midnight. Callers get an instance from create and chain
 * the setters before the view handler runs, because the handler reads title and selectedSeconds
 * only when it binds the layout. Binding fills the item lists, attaches them to the wheels,
 * positions the wheels from selectedSeconds and then wires the listeners. In either clock mode, an
 * hour-wheel position equals the 24-hour value, so the hour and AM/PM wheels stay in step by
 * shifting 12 positions.
 */
package com.galdatec.settings.settings.ui.dialog

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.galdatec.settings.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import display.FormattableNumber
import time.TimeFormatUtil
import java.util.ArrayList

class PetTimePickerDialog : BaseBottomSheetDialog<PetTimePickerDialog>() {
    /**
     * Receives the confirmed time as seconds since midnight, plus the clicked confirm button.
     */
    interface OnTimeSelectedListener {
        fun onTimeSelected(
            selectedSeconds: Int,
            view: View,
        )
    }

    private var listener: OnTimeSelectedListener? = null
    /**
     * Seconds since midnight, read only by syncWheelsToTime during binding, so changing it later
     * does not move the wheels.
     */
    private var selectedSeconds = 0
    private var title: String? = null

    var hourPicker: WheelPicker<FormattableNumber>? = null
        private set
    var minutePicker: WheelPicker<FormattableNumber>? = null
        private set
    var amPmPicker: WheelPicker<String>? = null
        private set
    private var confirmButton: Button? = null

    /**
     * Wheel position i shows hourItems[i], so these lists must be filled before positions are read
     * or set.
     */
    private var hourItems = ArrayList<FormattableNumber>()
    private var minuteItems = ArrayList<FormattableNumber>()
    private var amPmItems = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.settings_dialog_time_picker

    override fun getCustomView(): View? = null

    override fun createViewHandler(): BottomSheetViewHandlerListener =
        object : BottomSheetViewHandlerListener() {
            @SuppressLint("ClickableViewAccessibility")
            override fun handle(
                holder: ViewHolder,
                dialog: BaseBottomSheetDialog<*>,
            ) {
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                tvTitle.text = title
                confirmButton = holder.getView(R.id.btn_time_confirm)
                hourPicker = holder.getView(R.id.wp_hour)
                minutePicker = holder.getView(R.id.wp_minute)
                amPmPicker = holder.getView(R.id.wp_am_pm)

                // Runs after the pickers are assigned, so that in 24-hour mode the AM/PM wheel
                // that is hidden is the bound one.
                populateWheels()

                hourPicker?.dataList = hourItems
                minutePicker?.dataList = minuteItems
                amPmPicker?.dataList = amPmItems

                syncWheelsToTime()
                setupListeners()
            }
        }

    fun populateWheels() {
        minuteItems.clear()
        hourItems.clear()
        amPmItems.clear()

        for (i in 0..<MINUTES_PER_HOUR) {
            minuteItems.add(FormattableNumber(i))
        }

        // Without a context, the minutes are filled but the hour and AM/PM lists stay empty.
        val context = context ?: return

        if (DateFormat.is24HourFormat(context)) {
            for (i in 0..LAST_HOUR_24) {
                hourItems.add(FormattableNumber(i))
            }
            amPmPicker?.visibility = View.GONE
        } else {
            // Two 12-hour halves (AM then PM) so a wheel position equals the 24-hour value
            addTwelveHourItems()
            addTwelveHourItems()
            // AM is index 0 and PM is index 1, which are the positions computeSeconds and
            // setHourAndAmPm test for.
            amPmItems.add(TimeFormatUtil.getAmLabel())
            amPmItems.add(TimeFormatUtil.getPmLabel())
        }
    }

    private fun computeSeconds(
        h: WheelPicker<FormattableNumber>?,
        m: WheelPicker<FormattableNumber>?,
        ap: WheelPicker<String>?,
    ): Int {
        var seconds = 0
        if (h != null) {
            // In 12-hour mode this is the displayed label (12 or 1 to 11), not the 24-hour hour,
            // so the AM/PM branch below corrects it.
            var hour = hourItems[h.currentPosition].value
            seconds += hour * MINUTES_PER_HOUR * SECONDS_PER_MINUTE
            val context = context
            if (context != null && !DateFormat.is24HourFormat(context) && ap != null) {
                // Position 15 has label 3, and with PM it gives 3*3600 + 43200 = 54000. Label 12
                // with AM gives 43200 - 43200 = 0 (midnight), and label 12 with PM stays 43200
                // (noon).
                if (ap.currentPosition == 1 && hour != 12) {
                    seconds += HALF_DAY_HOURS * MINUTES_PER_HOUR * SECONDS_PER_MINUTE
                } else if (ap.currentPosition == 0 && hour == 12) {
                    seconds -= HALF_DAY_HOURS * MINUTES_PER_HOUR * SECONDS_PER_MINUTE
                }
            }
        }
        if (m != null) {
            seconds += minuteItems[m.currentPosition].value * SECONDS_PER_MINUTE
        }
        return seconds
    }

    private fun addTwelveHourItems() {
        hourItems.add(FormattableNumber(12, false))
        for (i in 1..<HALF_DAY_HOURS) {
            hourItems.add(FormattableNumber(i, false))
        }
    }

    private fun setupListeners() {
        hourPicker?.setInCanScrollView(true)
        minutePicker?.setInCanScrollView(true)
        amPmPicker?.setInCanScrollView(true)

        // The hour position is already a 24-hour value, and passing null for the hour wheel
        // updates only the AM/PM wheel. Position 15 selects PM, and position 3 selects AM.
        hourPicker?.setOnWheelChangeListener { _, i ->
            setHourAndAmPm(i, null, amPmPicker)
        }
        amPmPicker?.setOnWheelChangeListener { _, i ->
            hourPicker?.let { h ->
                if (i == 0) {
                    // Switching to AM from hour position 15 moves the hour wheel to 3 (same
                    // label), and switching to PM from 3 moves it to 15.
                    if (h.currentPosition >= HALF_DAY_HOURS) {
                        h.scrollToPosition(h.currentPosition - HALF_DAY_HOURS, false)
                    }
                } else {
                    if (h.currentPosition < HALF_DAY_HOURS) {
                        h.scrollToPosition(h.currentPosition + HALF_DAY_HOURS, false)
                    }
                }
            }
        }

        // The dialog is dismissed and the click is tracked even when no listener is set.
        confirmButton?.setOnClickListener { v ->
            listener?.let { l ->
                val seconds = computeSeconds(hourPicker, minutePicker, amPmPicker)
                l.onTimeSelected(seconds, v)
            }
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun syncWheelsToTime() {
        // 54000 seconds gives 900 minutes, so hour24 is 15 and minute is 0. Leftover seconds below
        // a full minute are dropped.
        val totalMinutes = selectedSeconds / SECONDS_PER_MINUTE
        val hour24 = totalMinutes / MINUTES_PER_HOUR
        val minute = totalMinutes % MINUTES_PER_HOUR

        // With no context the hour wheel is left where it was, but the minute wheel is still set.
        val context = context

        if (context != null) {
            if (DateFormat.is24HourFormat(context)) {
                setHourOnly(hour24, hourPicker)
            } else {
                setHourAndAmPm(hour24, hourPicker, amPmPicker)
            }
        }
        setMinuteOnly(minute, minutePicker)
    }

    private fun setHourAndAmPm(
        hour24: Int,
        h: WheelPicker<FormattableNumber>?,
        ap: WheelPicker<String>?,
    ) {
        // Hours outside 0..23, for example from a value of 86400 seconds or more, reset both
        // wheels to position 0, which is 12 AM.
        if (hour24 in 0..<HALF_DAY_HOURS) {
            h?.currentPosition = hour24
            ap?.currentPosition = 0
        } else if (hour24 in HALF_DAY_HOURS..<HOURS_PER_DAY) {
            h?.currentPosition = hour24
            ap?.currentPosition = 1
        } else {
            h?.currentPosition = 0
            ap?.currentPosition = 0
        }
    }

    private fun setHourOnly(
        hour: Int,
        h: WheelPicker<FormattableNumber>?,
    ) {
        // Because the 24-hour list runs 0..23, the hour value is used as the position directly.
        if (hour in 0..<HOURS_PER_DAY) {
            h?.currentPosition = hour
        } else {
            h?.currentPosition = 0
        }
    }

    private fun setMinuteOnly(
        minute: Int,
        m: WheelPicker<FormattableNumber>?,
    ) {
        // A negative selectedSeconds yields a negative remainder, which falls to position 0 here.
        if (minute in 0..MAX_MINUTE_VALUE) {
            m?.currentPosition = minute
        } else {
            m?.currentPosition = 0
        }
    }

    /**
     * Each setter returns this dialog so the calls can be chained after create.
     */
    fun setListener(listener: OnTimeSelectedListener) = apply { this.listener = listener }

    fun setSelectedSeconds(second: Int) = apply { selectedSeconds = second }

    fun setTitle(title: String) = apply { this.title = title }

    companion object {
        const val SECONDS_PER_MINUTE: Int = 60
        const val MINUTES_PER_HOUR: Int = 60

        const val HOURS_PER_DAY: Int = 24

        const val LAST_HOUR_24: Int = 23

        const val HALF_DAY_HOURS: Int = 12

        const val MAX_MINUTE_VALUE: Int = MINUTES_PER_HOUR

        const val TEN_VALUE: Int = 10

        const val ELEVEN_VALUE: Int = 11

        const val THIRTEEN_VALUE: Int = 13

        /**
         * The dialog keeps the fragment manager that showDialog later shows it in, and its
         * animation style. The builder setters are called on the returned instance.
         */
        @JvmStatic
        fun create(fragmentManager: FragmentManager): PetTimePickerDialog {
            val dialog = PetTimePickerDialog()
            dialog.setFragmentManager(fragmentManager)
            dialog.setAnimStyle(com.melranix.widget.R.style.WidgetDialogAnimationOfPicker)
            return dialog
        }
    }
}
