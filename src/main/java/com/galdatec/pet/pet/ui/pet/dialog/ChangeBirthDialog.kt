/*
 * Shows a bottom-sheet date picker for choosing a birth date and reports the confirmed date to a
 * DateSelectListener. Builder-style setters store the title, button texts, date range and initial
 * date in fields, and the handler from createViewHandler reads them when the layout's views are
 * bound, wires both buttons and calls syncPickerState. Values changed after that handler has run
 * are not pushed to the views already shown. Confirm hands the listener both a formatted string
 * and the Date, then dismisses; cancel only dismisses.
 */
package com.galdatec.pet.pet.ui.pet.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.pet.R.id as ViewIds
import com.galdatec.pet.pet.widget.DatePicker
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import pet.DateHelper
import java.util.Calendar
import java.util.Date

class ChangeBirthDialog(selectDate: Date? = null) :
    BaseBottomSheetDialog<ChangeBirthDialog>() {

    /**
     * Null means the picker keeps its own initial selection; set by the constructor or
     * setSelectDateByTimestamp.
     */
    private var selectDate: Date? = selectDate
    private var listener: DateSelectListener? = null
    private var datePicker: DatePicker? = null
    private var positiveButton: AppCompatButton? = null
    private var negativeButton: AppCompatButton? = null

    private var titleText: String = ResourceUtils.getString(R.string.pet_addpet_pet_12)
    private var confirmText: String = ResourceUtils.getString(R.string.setting_common_dialog_03)
    private var cancelText: String = ResourceUtils.getString(R.string.pet_tag_manualAdd_02)

    private var startDate: Calendar
    private var endDate: Calendar


    companion object {
        //提供便捷显示方法
        fun show(
            fragmentManager: FragmentManager,
            date: Date? = null
        ): ChangeBirthDialog {
            // showDialog is called before the dialog is returned, so setters chained on the result
            // run after showing has been requested.
            val dialog = ChangeBirthDialog(date)
            dialog.showDialog(fragmentManager)
            return dialog
        }

        const val MILLIS_PER_SECOND = 1000
        const val MAX_YEARS_BACK = 50
    }

    /**
     * If the current year is Y, startDate becomes 1 January of Y minus 50 at the current time of
     * day, and endDate is the moment of construction.
     */
    init {
        // 默认起始时间：50年前的1月1日
        startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - MAX_YEARS_BACK)
            set(Calendar.MONTH, 0)
            set(Calendar.DATE, 1)
        }
        // 默认结束时间：今天
        endDate = Calendar.getInstance()
    }

    fun setButtonTexts(btConfirm: String, btCancel: String): ChangeBirthDialog {
        this.confirmText = btConfirm
        this.cancelText = btCancel
        return this
    }

    fun setDateRange(
        startDate: Calendar,
        endDate: Calendar
    ): ChangeBirthDialog {
        // The Calendar objects are stored as given, so later changes the caller makes to them
        // alter the range.
        this.startDate = startDate
        this.endDate = endDate
        return this
    }

    fun setDialogTitle(title: String): ChangeBirthDialog {
        this.titleText = title
        return this
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_dialog_change_birth
    }

    override fun getCustomView(): View? {
        return null
    }

    fun setListener(listener: DateSelectListener): ChangeBirthDialog {
        this.listener = listener
        return this
    }

    /**
     * The timestamp is in seconds: 1,700,000,000 becomes 1,700,000,000,000 ms. A null timestamp
     * keeps the current selectDate.
     */
    fun setSelectDateByTimestamp(timestamp: Long?): ChangeBirthDialog {
        if (timestamp != null) {
            selectDate = Date(timestamp * MILLIS_PER_SECOND)
        }
        return this
    }

    /**
     * The range is applied before the selection; a fresh Calendar carries selectDate into the
     * picker, and with no selectDate only the range changes.
     */
    private fun syncPickerState() {
        datePicker?.setDateRange(startDate, endDate)
        Calendar.getInstance().apply {
            selectDate?.let { date ->
                time = date
                datePicker?.selectedTime = this
            }
        }
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(
                viewHolder: ViewHolder,
                dialog: BaseBottomSheetDialog<*>
            ) {
                datePicker = viewHolder.getView(ViewIds.pet_weight_date)
                positiveButton = viewHolder.getView(ViewIds.btn_positive)
                negativeButton = viewHolder.getView(ViewIds.btn_negative)

                val titleView = viewHolder.getView<TextView>(ViewIds.view_title)
                titleView.text = titleText
                negativeButton?.text = cancelText
                positiveButton?.text = confirmText

                // Must run after datePicker has been looked up, since every picker call here is
                // skipped while it is null.
                syncPickerState()

                positiveButton?.setOnClickListener {
                    onConfirmClick(it)
                }

                negativeButton?.setOnClickListener {
                    onCancelClick(it)
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(view: View) {
        // With no selected time the listener is not called, but the dialog is still dismissed.
        datePicker?.selectedTime?.let {
            listener?.onDateSelected(
                DateHelper.formatDate(it.time),
                it.time
            )
        }
        dismiss()
    }

    @SensorsDataInstrumented
    private fun onCancelClick(it: View) {
        dismiss()
    }

    interface DateSelectListener {
        fun onDateSelected(formattedTime: String, time: Date)
    }
}
