/*
 * Shows a bottom sheet where the user scrolls a wheel to pick a feeding portion, then reports the
 * chosen FeedUnitModel. createDialog stores the step size, unit, preselected grams and optional
 * count on a new instance and shows it. The view handler then builds the portion list, picks a
 * starting index and fills one shared wheel with either ounce labels or gram numbers. Both kinds
 * of wheel index the same units list, so a wheel position maps straight back to a model when Save
 * is pressed.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.bubble.popup.BubblePopup
import app.settings.UnitConverter
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.device.model.feeder.FeedUnitModel
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.WheelPicker
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

/**
 * Bottom sheet that lets the user pick a portion count from 1 to maxValue multiples of
 * unitValue grams, shown in ounces or grams depending on unit.
 */
class ManualFeedingDialog : BaseBottomSheetDialog<ManualFeedingDialog>() {

    /**
     * Receives the model chosen on Save; it is attached through setOnUnitSelectedListener, since
     * createDialog takes no listener.
     */
    interface OnUnitSelectedListener {
        fun onUnitSelected(unit: FeedUnitModel)
    }

    companion object {
        const val CORNER_RADIUS = 8f
        const val MAX_UNIT_COUNT = 10
        const val MIN_UNIT_COUNT = 3

        /**
         * Every field is assigned inside apply before showDialog, so the view handler finds them
         * set; a null maxCount keeps MAX_UNIT_COUNT, giving ten portions.
         */
        fun createDialog(
            fragmentManager: FragmentManager,
            unitValue: Int,
            unit: String,
            selectedValue: Int,
            maxCount: Int?,
        ): ManualFeedingDialog {
            return ManualFeedingDialog().apply {
                this.unitValue = unitValue
                this.unit = unit
                this.selectedGValue = selectedValue
                maxCount?.let { this.maxValue = it }
                showDialog(fragmentManager)
            }
        }
    }

    private var ozPicker: WheelPicker<String>? = null
    private var gPicker: WheelPicker<Int>? = null

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_dialog_manual_feeding

    override fun getCustomView(): View? = null

    private var unitValue = 0
    private var maxValue = MAX_UNIT_COUNT
    private var units = emptyList<FeedUnitModel>()
    private var portionView: AppCompatTextView? = null
    private var saveButton: AppCompatButton? = null
    private var unitView: AppCompatTextView? = null
    private var helpImageView: ImageView? = null
    /**
     * Wheel position used only to start the picker; scrolling does not update it, and Save reads
     * the picker's currentPosition instead.
     */
    private var selectedIndex = 0
    /**
     * Grams to preselect, matched exactly against each entry's gValue.
     */
    private var selectedGValue = 0
    /**
     * Compared with the oz raw value to choose the ounce wheel; any other string gives the gram
     * wheel. The string is also shown as the unit label as it stands.
     */
    private var unit: String = FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw
    private var listener: OnUnitSelectedListener? = null

    /**
     * Builds maxValue entries; entry i holds i * unitValue grams, e.g. unitValue
     * 10 gives 10, 20 … 100 g with matching ounce values and labels.
     */
    private fun createUnitList(): MutableList<FeedUnitModel> {
        val list = mutableListOf<FeedUnitModel>()
        // 生成1到maxValue倍的单位
        for (i in 1 until maxValue + 1) {
            val oz = UnitConverter.gramsToOz(unitValue * i)
            val ozString = UnitConverter.formatGramsAsOz(unitValue * i)
            val model = FeedUnitModel(oz, unitValue * i, ozString)
            list.add(model)
        }
        return list
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                portionView = holder.getView(com.galdatec.pet.device.R.id.tv_portion) as AppCompatTextView?
                saveButton = holder.getView(com.galdatec.pet.device.R.id.bt_save) as AppCompatButton?
                unitView = holder.getView(com.galdatec.pet.device.R.id.tv_unit) as AppCompatTextView?
                helpImageView = holder.getView(com.galdatec.pet.device.R.id.img_help) as ImageView?
                units = createUnitList()
                unitView?.text = unit
                // A selectedGValue that is not an exact multiple in the list falls back to index
                // 2, the third portion, or the last portion when the list is shorter.
                val index = units.indexOfFirst { it.gValue == selectedGValue }
                // For example, unitValue 10 and selectedGValue 30 match the entry at index 2, so
                // the label reads portion 3. With an empty list the fallback is -1, which
                // formatUnitText shows as 1.
                selectedIndex = if (index > -1) index else minOf(2, units.size - 1)
                portionView?.text = formatUnitText(selectedIndex)
                // Only one of ozPicker and gPicker is assigned, both from the same wheel_picker
                // view, so later code must repeat this unit test to know which one to read.
                if (unit == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) {
                    ozPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker) as WheelPicker<String>?
                    ozPicker?.apply {
                        setDataList(units.map { unit -> unit.ozString })
                        setCurrentPosition(selectedIndex)
                        setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<String> {
                            override fun onWheelSelected(item: String, position: Int) {
                                // Only the portion label follows the wheel; the selection itself
                                // is read from the picker at save time.
                                portionView?.text = formatUnitText(position)
                            }
                        })
                        setInCanScrollView(true)
                    }
                } else {
                    gPicker = holder.getView(com.galdatec.pet.device.R.id.wheel_picker) as WheelPicker<Int>?
                    gPicker?.apply {
                        setDataList(units.map { unit -> unit.gValue })
                        setCurrentPosition(selectedIndex)
                        setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<Int> {
                            override fun onWheelSelected(item: Int, position: Int) {
                                portionView?.text = formatUnitText(position)
                            }
                        })
                        setInCanScrollView(true)
                    }
                }
                bindSaveClick()
                bindHelpClick()
            }
        }
    }

    private fun bindSaveClick() {
        // Indexes units with the current position of whichever picker was built, or 0 if it is
        // null; the sheet dismisses even when no listener is set.
        saveButton?.setOnClickListener { view: View ->
            val isOz: Boolean = unit == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw
            if (isOz) {
                listener?.onUnitSelected(units[ozPicker?.currentPosition ?: 0])
            } else {
                listener?.onUnitSelected(units[gPicker?.currentPosition ?: 0])
            }
            dismiss()
        }
    }

    private fun bindHelpClick() {
        // The bubble opens only while context is non-null. Its text formats unitValue with the
        // food weight formatter, and it anchors at the tapped icon with CORNER_RADIUS as the gap.
        helpImageView?.setOnClickListener { view: View ->
            context?.let {
                BubblePopup(it)
                    .setText(
                        ResourceUtils.formatString(
                            R.string.device_feedingPlan_addMealSheet_05,
                            UnitConverter.formatFoodWeightWithUnit(unitValue)
                        )
                    )
                    .setGap(CORNER_RADIUS)
                    .showAt(view)
            }
        }
    }

    /**
     * Returns this so the call can be chained onto the dialog that createDialog returns.
     */
    fun setOnUnitSelectedListener(listener: OnUnitSelectedListener): ManualFeedingDialog {
        this.listener = listener
        return this
    }

    /**
     * Turns a zero-based wheel position into the one-based portion number in the label, so
     * position 0 gives 1. A position of -1, from an empty list, also gives 1.
     */
    private fun formatUnitText(position: Int): String {
        return if (position == -1) ResourceUtils.formatString(R.string.device_home_addFood_02, 1)
            else ResourceUtils.formatString(R.string.device_home_addFood_02, position + 1)
    }
}
