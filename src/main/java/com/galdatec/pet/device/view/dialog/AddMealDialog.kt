/*
 * Shows a bottom sheet for adding a meal: the user picks a feeding time on hour, minute and
 * optional AM/PM wheels, a portion size on one wheel shown in either oz or grams, and a display
 * unit. The companion's create stores the portion step, default portion, unit, start time and
 * portion limit on the new dialog before showing it, and the view handler reads those fields when
 * it wires the views. Portion choice lives in selectedPortionIndex, which indexes feedUnits and
 * survives unit switches. On save, the picked time is turned back into seconds and handed to
 * OnSaveListener with the chosen FeedUnitModel and unit.
 */
package com.galdatec.pet.device.view.dialog

import android.text.format.DateFormat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.device.model.feeder.FeedUnitModel
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import display.FormattableNumber
import app.bubble.popup.BubblePopup
import app.settings.UnitConverter

class AddMealDialog : BaseBottomSheetDialog<AddMealDialog>() {
    private var ozPicker: WheelPicker<String>? = null
    private var gramPicker: WheelPicker<Int>? = null
    private var portionLabel: AppCompatTextView? = null
    private var unitPicker: WheelPicker<String>? = null
    private var hourPicker: WheelPicker<FormattableNumber>? = null
    private var minutePicker: WheelPicker<FormattableNumber>? = null
    private var amPmPicker: WheelPicker<String>? = null
    private var helpImage: ImageView? = null
    private var saveButton: Button? = null
    private var saveListener: OnSaveListener? = null

    /**
     * Grams in one portion step; entry i of feedUnits holds (i + 1) times this value.
     */
    private var basePortion = 0
    /**
     * Default portion in grams, used only to find the starting index on the first applyUnit call.
     */
    private var selectedGram = 0
    /**
     * Index into feedUnits of the chosen portion; -1 means not chosen yet and makes applyUnit
     * search for selectedGram.
     */
    private var selectedPortionIndex = -1
    /**
     * Number of entries buildFeedUnits creates; create replaces it only when a non-null limit is
     * passed.
     */
    private var maxPortion = DEFAULT_PORTION_COUNT
    /**
     * Start time as seconds into the day, split by applyInitialTime into hour and minute.
     */
    private var timeSeconds = 0
    private var unit = FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw

    /**
     * Backing lists for the time wheels; a wheel position indexes straight into these, so
     * getSelectedSeconds reads values from them.
     */
    private val hourItems = ArrayList<FormattableNumber>()
    private val minuteItems = ArrayList<FormattableNumber>()
    private val amPmItems = ArrayList<String>()
    private val unitItems = arrayListOf("oz", "g")

    private var feedUnits: List<FeedUnitModel> = emptyList()

    interface OnSaveListener {
        // changeUnit is true when the unit chosen on the unit wheel differs from the unit the
        // dialog was created with.
        fun onSave(second: Int, feedUnit: FeedUnitModel, unit: String, changeUnit: Boolean)
    }

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_dialog_add_meal
    override fun getCustomView(): View? = null

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(
                holder: ViewHolder,
                dialog: BaseBottomSheetDialog<*>
            ) {
                // The oz and gram wheels share the same view
                ozPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker)
                gramPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker)
                portionLabel = holder.getView(com.galdatec.pet.device.R.id.tv_portion)
                saveButton = holder.getView<Button>(com.galdatec.pet.device.R.id.bt_save)
                unitPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker_unit)
                hourPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker_hour)
                minutePicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker_minute)
                amPmPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker_am_pm)
                helpImage = holder.getView(com.galdatec.pet.device.R.id.img_help)

                // Order matters: the time wheels need their data before positions are set, and
                // applyUnit reads feedUnits, so buildFeedUnits must run first.
                populateWheels()
                applyInitialTime()
                buildFeedUnits()
                applyUnit(unit)
                bindListeners()
                populateUnitWheel()
                selectUnitWheel()
            }
        }
    }

    /**
     * For basePortion 10 and maxPortion 10 this yields ten entries of 10, 20, up to 100 grams,
     * each with its oz value and oz text; a maxPortion below 1 yields an empty list.
     */
    private fun buildFeedUnits() {
        val units = mutableListOf<FeedUnitModel>()
        for (count in 1..maxPortion) {
            val ozValue = UnitConverter.gramsToOz(basePortion * count)
            val ozString = UnitConverter.formatGramsAsOz(basePortion * count)
            units.add(FeedUnitModel(ozValue, basePortion * count, ozString))
        }
        feedUnits = units
    }

    private fun populateWheels() {
        minuteItems.clear()
        hourItems.clear()
        amPmItems.clear()

        for (minute in 0 until 60) {
            minuteItems.add(FormattableNumber(minute))
        }

        // Without a context no hours or AM/PM items are added and those wheels get empty lists.
        context?.let { ctx ->
            if (DateFormat.is24HourFormat(ctx)) {
                for (hour in 0 until 24) {
                    hourItems.add(FormattableNumber(hour))
                }
                amPmPicker?.visibility = View.GONE
            } else {
                // Two passes give 24 entries, 12, 1..11, 12, 1..11, so positions 0–11 are the AM
                // half and 12–23 the PM half, matching the 24-hour positions used by
                // setHourWithAmPm.
                fillHours12()
                fillHours12()
                amPmItems.add(DateUtils.amSymbol)
                amPmItems.add(DateUtils.pmSymbol)
            }
        }

        hourPicker?.setDataList(hourItems)
        minutePicker?.setDataList(minuteItems)
        amPmPicker?.setDataList(amPmItems)
    }

    private fun fillHours12() {
        // Twelve comes first so position 0 of each half reads as 12 o'clock.
        hourItems.add(FormattableNumber(HALF_DAY_HOURS, false))
        for (hour in 1 until HALF_DAY_HOURS) {
            hourItems.add(FormattableNumber(hour, false))
        }
    }

    private fun applyInitialTime() {
        // For example 49500 seconds gives 825 minutes, hour 13 and minute 45; in 12-hour mode
        // position 13 reads 1 with PM selected.
        val totalMinutes = timeSeconds / 60
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60

        context?.let { ctx ->
            if (DateFormat.is24HourFormat(ctx)) {
                setHour24(hour, hourPicker)
            } else {
                setHourWithAmPm(hour, hourPicker, amPmPicker)
            }
        }
        setMinute(minute, minutePicker)

        hourPicker?.setInCanScrollView(true)
        minutePicker?.setInCanScrollView(true)
        amPmPicker?.setInCanScrollView(true)
    }

    private fun populateUnitWheel() {
        unitPicker?.setDataList(unitItems)
    }

    private fun selectUnitWheel() {
        // The wheel starts on the entry equal to the current unit; changing it re-runs applyUnit
        // with the selected string.
        val unitIndex = unitItems.indexOf(unit)
        unitPicker?.setCurrentPosition(unitIndex)
        unitPicker?.setOnWheelChangeListener { selectedUnit, _ ->
            applyUnit(selectedUnit)
        }
        unitPicker?.setInCanScrollView(true)
    }

    private fun bindListeners() {
        // Time, portion and unit are read from the wheels at click time, not from cached values.
        saveButton?.setOnClickListener {
            saveListener?.onSave(
                getSelectedSeconds(hourPicker, minutePicker, amPmPicker),
                feedUnits[selectedPortionIndex],
                unitItems.getOrNull(unitPicker?.currentPosition ?: -1) ?: unit,
                unitItems.getOrNull(unitPicker?.currentPosition ?: -1) != unit
            )
        }

        // Keeps the AM/PM wheel in step with the hour position; null is passed for the hour wheel
        // so it is not moved back.
        hourPicker?.setOnWheelChangeListener { item, position ->
            setHourWithAmPm(position, null, amPmPicker)
        }

        // Moves the hour wheel into the half that matches the new AM/PM choice, keeping the same
        // clock hour, e.g. AM position 3 becomes 15 on switching to PM.
        amPmPicker?.setOnWheelChangeListener { _, position ->
            hourPicker?.let { picker ->
                if (position == 0) {
                    if (picker.currentPosition >= HALF_DAY_HOURS) {
                        picker.scrollToPosition(
                            picker.currentPosition - HALF_DAY_HOURS,
                            false
                        )
                    }
                } else {
                    if (picker.currentPosition < HALF_DAY_HOURS) {
                        picker.scrollToPosition(
                            picker.currentPosition + HALF_DAY_HOURS,
                            false
                        )
                    }
                }
            }
        }

        // The popup text shows the size of one portion step in the current weight format.
        helpImage?.setOnClickListener { view: View ->
            context?.let {
                BubblePopup(it)
                    .setText(
                        ResourceUtils.formatString(
                            R.string.device_feedingPlan_addMealSheet_05,
                            UnitConverter.formatFoodWeightWithUnit(basePortion)
                        )
                    )
                    .setGap(8.0f)
                    .showAt(view)
            }
        }
    }
    //region setTime
    private fun setHourWithAmPm(
        hour: Int,
        hourPicker: WheelPicker<FormattableNumber>?,
        amPmPicker: WheelPicker<String>?
    ) {
        // Hours 0–11 map to AM and 12–23 to PM at the same wheel position; anything else resets to
        // 12 AM.
        if (hour in 0 until HALF_DAY_HOURS) {
            hourPicker?.setCurrentPosition(hour)
            amPmPicker?.setCurrentPosition(0)
        } else if (hour in HALF_DAY_HOURS until LAST_HOUR_INDEX + 1) {
            hourPicker?.setCurrentPosition(hour)
            amPmPicker?.setCurrentPosition(1)
        } else {
            hourPicker?.setCurrentPosition(0)
            amPmPicker?.setCurrentPosition(0)
        }
    }

    private fun setHour24(hour: Int, hourPicker: WheelPicker<FormattableNumber>?) {
        if (hour in 0 until LAST_HOUR_INDEX + 1) {
            hourPicker?.setCurrentPosition(hour)
        } else {
            hourPicker?.setCurrentPosition(0)
        }
    }

    private fun setMinute(minute: Int, minutePicker: WheelPicker<FormattableNumber>?) {
        if (minute in 0 until 61) {
            minutePicker?.setCurrentPosition(minute)
        } else {
            minutePicker?.setCurrentPosition(0)
        }
    }
    //endregion

    private fun getSelectedSeconds(
        hourPicker: WheelPicker<FormattableNumber>?,
        minutePicker: WheelPicker<FormattableNumber>?,
        amPmPicker: WheelPicker<String>?
    ): Int {
        var seconds = 0
        hourPicker?.let {
            // In 12-hour mode hourItems holds clock values, so the AM/PM wheel adjusts the total:
            // PM 1 at position 13 gives 1 h plus 12 h, AM 12 at position 0 gives 12 h minus 12 h,
            // that is midnight.
            val hourValue = hourItems[it.currentPosition].value
            seconds += hourValue * 60 * 60
            val ctx = context
            if (ctx != null && !DateFormat.is24HourFormat(ctx) && amPmPicker != null) {
                if (amPmPicker.currentPosition == 1 && hourValue != 12) {
                    seconds += 60 * 60 * HALF_DAY_HOURS
                } else if (amPmPicker.currentPosition == 0 && hourValue == 12) {
                    seconds -= 60 * 60 * HALF_DAY_HOURS
                }
            }
        }
        minutePicker?.let {
            seconds += minuteItems[it.currentPosition].value * 60
        }
        return seconds
    }

    private fun applyUnit(unitValue: String) {
        // The search runs only while no portion is chosen, so later unit switches keep the user's
        // pick.
        if (selectedPortionIndex <= -1) {
            var index = -1
            for ((itemIndex, item) in feedUnits.withIndex()) {
                if (item.gValue == selectedGram) {
                    index = itemIndex
                    break
                }
            }
            // Looks for the entry whose gram value equals the default portion. If none matches, it
            // falls back to index 2, the third portion, or to the last entry when there are fewer.
            selectedPortionIndex = if (index > -1) index else minOf(2, feedUnits.size - 1)
        }

        // The label shows the portion count rather than the weight, so it is the same in both
        // units.
        portionLabel?.text = formatPortionLabel(selectedPortionIndex)

        // The oz and gram wheels are one view, so each switch replaces its data list and listener
        // with values for the chosen unit at the same index.
        if (unitValue == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) {
            ozPicker?.let {
                val values = ArrayList<String>(feedUnits.size)
                for (item in feedUnits) {
                    values.add(item.ozString.orEmpty())
                }
                it.setDataList(values)
                it.setCurrentPosition(selectedPortionIndex)
                it.setInCanScrollView(true)
                it.setOnWheelChangeListener { _, position ->
                    selectedPortionIndex = position
                    portionLabel?.text = formatPortionLabel(position)
                }
            }
        } else {
            gramPicker?.let {
                val values = ArrayList<Int>(feedUnits.size)
                for (item in feedUnits) {
                    values.add(item.gValue)
                }
                it.setDataList(values)
                it.setCurrentPosition(selectedPortionIndex)
                it.setInCanScrollView(true)
                it.setOnWheelChangeListener { _, position ->
                    selectedPortionIndex = position
                    portionLabel?.text = formatPortionLabel(position)
                }
            }
        }
    }

    /**
     * Index i holds i + 1 portion steps, so the label shows position + 1; the unset index -1 is
     * shown as 1.
     */
    private fun formatPortionLabel(position: Int): String {
        return if (position == -1) {
            ResourceUtils.formatString(R.string.device_feedingPlan_addMealSheet_03, 1)
        } else {
            ResourceUtils.formatString(R.string.device_feedingPlan_addMealSheet_03, position + 1)
        }
    }

    companion object {
        const val DEFAULT_PORTION_COUNT = 10
        const val MIN_PORTION_STEP = 3
        const val LAST_HOUR_INDEX = 23
        const val MAX_MINUTE_PICKER_INDEX = 11
        const val HALF_DAY_HOURS = 12

        fun create(
            fragmentManager: FragmentManager,
            basePortion: Int,
            defaultPortion: Int,
            displayUnit: String,
            initialTime: Int,
            maxPortion: Int?
        ): AddMealDialog {
            // Fields are set inside apply before showDialog, so they are in place when the view
            // handler reads them.
            return AddMealDialog().apply {
                this.basePortion = basePortion
                this.unit = displayUnit
                this.selectedGram = defaultPortion
                this.timeSeconds = initialTime
                if (maxPortion != null) {
                    this.maxPortion = maxPortion
                }
                showDialog(fragmentManager)
            }
        }

        const val CORNER_RADIUS = 8f
    }

    /**
     * Returns the dialog so it can be chained after create.
     */
    fun setSaveListener(listener: OnSaveListener): AddMealDialog {
        this.saveListener = listener
        return this
    }
}
