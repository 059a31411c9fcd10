/*
 * A bottom-sheet date-range picker limited to the last two years. setupCalendar attaches a
 * CalendarSelectView whose range callback goes to applySelection. applySelection updates
 * startMillis, endMillis, the DayTimeEntity pair and the tv_date label. Save or reset calls
 * confirm, which reports those values and the label text to the DateSelectListener and dismisses.
 * setDayTimes and setDateText restore a previous selection and label, but only if called before
 * handle binds the views.
 */
package com.galdatec.pet.device.view.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galdatec.pet.device.R
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.pet.widget.dialog.DayTimeEntity
import com.galdatec.pet.widget.dialog.CalendarSelectView
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import app.settings.AppLanguageUtil
import java.util.Calendar

class BottomCalendarDialog : BaseBottomSheetDialog<BottomRecycleDialog>() {
    private var selectListener: DateSelectListener? = null

    // 起始日0点毫秒数
    private var startMillis: Long = 0
    // 结束时间毫秒数
    private var endMillis: Long = Calendar.getInstance().timeInMillis
    // 选中的起止天数详情
    private var startDayTime: DayTimeEntity? = null
    private var endDayTime: DayTimeEntity? = null
    private var dateText: String = ""

    /**
     * The default start is 00:00 on the same calendar day two years back, the same value
     * applySelection falls back to when no start is picked.
     */
    init {
        val startDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -2)
        }
        DateUtils.setStartOfDay(startDate)
        startMillis = startDate.timeInMillis
    }


    override fun getLayoutId(): Int {
        return R.layout.device_dialog_calendar_select
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(
                holder: ViewHolder,
                dialog: BaseBottomSheetDialog<*>
            ) {
                // The label starts from whatever setDateText stored, or empty text if it was never
                // called.
                holder.getView<TextView>(R.id.tv_date).text = dateText
                setupCalendar(holder)
                holder.getView<Button>(R.id.bt_save).setOnClickListener {
                    confirm(holder)
                }
                // Reset clears the calendar and then confirms at once, reporting whatever the
                // fields hold after the clear.
                holder.getView<Button>(R.id.bt_reset).setOnClickListener {
                    holder.getView<CalendarSelectView>(R.id.view_calendar).clearSelection()
                    confirm(holder)
                }
            }
        }
    }

    /**
     * 确认选择当前日期指定天数详情
     *
     */
    private fun confirm(holder: ViewHolder) {
        // The reported date text is read back from the label, so it is exactly what applySelection
        // or setDateText last put there.
        var dateRange = holder.getView<TextView>(R.id.tv_date).text.toString()
        selectListener?.onDateSelected(
            startMillis,
            endMillis,
            dateRange,
            startDayTime,
            endDayTime
        )
        dismiss()
    }

    fun setDayTimes(start: DayTimeEntity?,end: DayTimeEntity?) {
        startDayTime = start
        endDayTime = end

    }

    /**
     * 日历选择器设置
     */
    private fun setupCalendar(holder: ViewHolder) {
        val endCalendar = Calendar.getInstance()
        // The visible calendar spans from this moment two years back to now. Unlike startMillis,
        // it is not moved to the start of the day.
        val startCalendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, -2)
        }
        val view = holder.getView<CalendarSelectView>(R.id.view_calendar)
        view.setDateRange(startCalendar, endCalendar, null, null)
        view.initCalendar()
        view.setHasDataDayTime(emptyList())
        // This re-applies the DayTimeEntity pair given to setDayTimes, so reopening shows the
        // earlier pick.
        view.setSelectedDayTimes(startDayTime, endDayTime)
        view.setCalendarSelectDateCallback(object : CalendarSelectView.DateRangeCallback {
            override fun onDateRangeChanged(
                startDate: Calendar?,
                endDate: Calendar?,
                startDayTime: DayTimeEntity,
                endDayTime: DayTimeEntity
            ) {
                applySelection(holder,startDate, endDate, startDayTime, endDayTime)
            }
        })
    }

    private fun applySelection(
        holder: ViewHolder,
        startDate: Calendar?, endDate: Calendar?,
        startDay: DayTimeEntity?,
        endDay: DayTimeEntity?){
        // Both ends default to the same resource string. With no dates chosen they stay equal, so
        // the label shows that string once.
        var dateAll = ResourceUtils.getString(com.galdatec.resource.R.string.home_home_logPage_01)
        var dateStart = dateAll
        var dateEnd = dateAll
        var endDateChange = endDate
        // The start is moved to midnight before the comparison. Calendar.equals compares the
        // instant and the calendar settings, so a single-day pick, where both ends are at 00:00,
        // matches and its end is replaced by that day's end.
        startDate?.let { DateUtils.setStartOfDay(it) }
        startDate?.let {
            // 日历回调虽然同一日期endDate = 0点，但是全天选择需要endDate = 24点
            if (endDateChange != null) {
                if (startDate == endDateChange) {
                    endDateChange = DateUtils.getEndOfDay(
                        startDate.get(Calendar.YEAR),
                        startDate.get(Calendar.MONTH),
                        startDate.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
        }
        if (startDate != null){
            startMillis = startDate.timeInMillis
            dateStart = BestPatternDateFormatUtil.formatMillis(
                startDate.timeInMillis,
                AppLanguageUtil.resolveLocale(),
                "MM/dd/yyyy"
            )
        }else{
            // With no start chosen, the start reverts to the two-years-back midnight default.
            val pastOne = Calendar.getInstance().apply {
                add(Calendar.YEAR, -2)
            }
            DateUtils.setStartOfDay(pastOne)
            startMillis = pastOne.timeInMillis
        }
        endDateChange?.let {
            // For a pick ending today, endMillis is then replaced by the current time, so the
            // range never reaches past now. Other end days report the end of that day.
            DateUtils.setEndOfDay(endDateChange)
            endMillis = endDateChange.timeInMillis
            dateEnd = BestPatternDateFormatUtil.formatMillis(
                endDateChange.timeInMillis,
                AppLanguageUtil.resolveLocale(),
                "MM/dd/yyyy"
            )
            if (DateUtils.isToday(it)){
                endMillis = Calendar.getInstance().timeInMillis
            }
        }?:run{
            // With no end chosen, the range runs up to the current time.
            endMillis = Calendar.getInstance().timeInMillis
        }
        startDayTime = startDay
        endDayTime = endDay
        // A single-day pick gives the same start and end text and shows one date. A range shows
        // "start-end". A start with no end shows the formatted start joined to the default string.
        holder.getView<TextView>(R.id.tv_date).text =   if (dateStart != dateEnd) "$dateStart-$dateEnd" else dateStart

    }

    fun getSelectListener(): DateSelectListener? {
        return selectListener
    }

    fun setSelectListener(listener: DateSelectListener?) {
        this.selectListener = listener
    }

    fun setDateText(text: String) {
        this.dateText = text
    }


    /**
     * The DayTimeEntity pair passed back here is what a caller hands to setDayTimes to restore the
     * selection next time.
     */
    fun interface DateSelectListener {
        /**
         * 确定回调
         *
         * @param startTime      起始时间毫秒值
         * @param endTime        结束时间毫秒值
         * @param date           选中日期文字
         */
        fun onDateSelected(
            startTime: Long,
            endTime: Long,
            date: String,
            start:  DayTimeEntity?,
            end: DayTimeEntity?
        )
    }
}
