/*
 * Shows a bottom-sheet calendar where the user picks a day, week, month or year, and reports the
 * pick through SingleLiveEvent streams. The type bitmask decides which of the four modes appear as
 * tabs. When the sheet's view handler runs, it binds the views, applies the min/max config,
 * registers observers on the calendar view and then pushes the default dates into it. Each
 * observer keeps a selected value and the date label in step with the view, while visible-range
 * changes are forwarded unchanged. Both buttons post the selection for the calendar's current mode
 * and dismiss the sheet, and one of them first resets everything to current dates.
 */
package com.galdatec.pet.widget.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.galdatec.pet.widget.R
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarModel
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.melranix.common.framework.mvvm.SingleLiveEvent
import app.settings.AppLanguageUtil
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * 底部弹出的日历选择弹窗，可按天、周、月、年选择日期
 */
class CalendarPopBottomDialog(
    private val type: Int, // 可选日期类型的位掩码
    private val titles: List<String> = mutableListOf(),
    private var defaultDay: DayModel?, // 默认的天时间
    private var defaultWeek: List<WeekModel>?, // 默认的周时间
    private var resetWeek: List<WeekModel>, // 重置周时间的回复时间
    private var defaultMonth: MonthModel?, // 默认的月时间
    private var defaultYear: YearModel?, // 默认的年时间
    private var lastDayType: DateType?, // 读取上次选择的类型
    private val locale: Locale = AppLanguageUtil.resolveLocale()
) : BaseBottomSheetDialog<CalendarPopBottomDialog>() {

    /**
     * initView fills calendarView and the other three view references from the sheet's layout;
     * until then every call through them does nothing because of the ?. calls.
     */
    private var calendarView: CalendarView? = null
    private var dateTextView: TextView? = null

    private var positiveButton: Button? = null
    private var negativeButton: Button? = null

    /**
     * The selected fields hold the last value seen for each mode, either from an observer or from
     * initDefaultDate. postSelectedDate sends exactly one of them, which may be null if that mode
     * never produced a value.
     */
    private var selectedDay: DayModel? = null // 被选中的天
    private var selectedWeeks: List<WeekModel>? = null // 这个用于记录选中的周
    private var selectedMonth: MonthModel? = null // 这个用于记录被选中的月
    private var selectedYear: YearModel? = null
    private val calendarConfig = CalendarConfig()


    /**
     * dayLiveData is private and reachable only through dayLiveDataManager, while the week, month
     * and year streams are public both directly and through their managers.
     */
    private val dayLiveData: SingleLiveEvent<DayModel> = SingleLiveEvent()
    val weekLiveData: SingleLiveEvent<List<WeekModel>> = SingleLiveEvent()
    val monthLiveData: SingleLiveEvent<MonthModel> = SingleLiveEvent()
    val yearLiveData: SingleLiveEvent<YearModel> = SingleLiveEvent()

    /**
     * These relay the lists the calendar view reports as visible and skip null emissions.
     */
    private val visibleDayLiveData = SingleLiveEvent<List<DayModel>>()
    private val visibleWeekLiveData: SingleLiveEvent<List<WeekModel>> = SingleLiveEvent()
    private val visibleMonthLiveData: SingleLiveEvent<List<MonthModel>> = SingleLiveEvent()
    private val visibleYearLiveData: SingleLiveEvent<List<YearModel>> = SingleLiveEvent()


    /**
     * calendarConfig is handed to the view once here; min/max setters called after the view
     * handler runs change the stored config, but this class does not pass it to the view again.
     */
    private fun initDateConfig() {
        this.calendarView?.setUpDateConfig(calendarConfig)

    }


    /**
     * observeForever is not bound to a lifecycle owner, so these callbacks run whenever the view
     * emits, whether or not the sheet is showing.
     */
    private fun initDayObserver() {

        // 如果是天回传回来的是 DayInfoModel
        calendarView?.dayInfoModel?.observeForever {
            // Unlike the week, month and year observers, a null day is ignored rather than falling
            // back to defaultDay, so selectedDay keeps its previous value.
            it?.let {
                dateTextView?.text = CalendarDateUtils.formatDayInfo(it, locale)
                selectedDay = it
            }
        }

        calendarView?.visibleDayInfoModel?.observeForever {
            it?.let {
                visibleDayLiveData.postValue(it)
            }
        }

    }


    /**
     * Each non-null default is pushed into the view and also stored as the selection, so a button
     * press with no user change still posts it; null defaults leave both untouched.
     */
    private fun initDefaultDate() {


        defaultDay?.let {
            calendarView?.currentDayInfo = it
            selectedDay = it
        }

        defaultWeek?.let {
            // The view takes a single week, so only the first entry is shown while the whole list
            // is kept as the selection; defaultWeek must not be empty or first() throws
            // NoSuchElementException.
            calendarView?.currentWeek = it.first()
            selectedWeeks = it
        }
        defaultMonth?.let {
            calendarView?.currentMonth = it
            selectedMonth = it
        }
        defaultYear?.let {
            calendarView?.currentYear = it
            selectedYear = it
        }
        lastDayType?.let {
            // lastDayType picks the tab to open on by building a CalendarModel from its type
            // value.
            calendarView?.currentCalendarModel = CalendarModel(it.type)
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.pet_view_calendar_bottom_pop
    }

    override fun getCustomView(): View? {
        return null
    }

    /**
     * Order matters here: views must be bound before any other step uses them, and observers are
     * registered before the defaults are pushed into the view.
     */
    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {

                initView(holder)

                initDateConfig()

                initDayObserver()

                initWeekObserver()

                initMonthObserver()

                initYearObserver()

                initDefaultDate()
            }
        }
    }

    private fun initView(holder: ViewHolder){
        calendarView = holder.getView(R.id.calendar)
        dateTextView = holder.getView(R.id.tv_date)
        positiveButton = holder.getView(R.id.btn_positive)
        negativeButton = holder.getView(R.id.btn_negative)

        // Tabs and date types are built in dayTypeValues order filtered by the mask, so titles are
        // expected to line up with the enabled modes in that same order.
        calendarView?.setUpCalendarModel(generateCalendarSheetData())
        calendarView?.setUpDayTypes(toCalendarDateTypes())
        calendarView?.setTabTitles(titles)
        initDateText()

        // Closes with whatever the user currently has selected.
        negativeButton?.setOnClickListener {
            postSelectedDate()
            dismiss()
        }
        positiveButton?.setOnClickListener {
            // Resets every default to the current period (resetWeek for the week), reapplies them
            // to the view and selections through initDefaultDate, then posts the reset value for
            // the active mode.
            defaultDay = CalendarDateUtils.getToday()
            defaultWeek = resetWeek
            defaultMonth = CalendarDateUtils.getCurrentMonth()
            defaultYear = CalendarDateUtils.getCurrentYear()
            initDefaultDate()
            postSelectedDate()
            dismiss()
        }
    }

    // 按日历当前的日期类型回传选中的值
    private fun postSelectedDate() {
        // A null mode (view not bound) or any type other than week, month or day falls into the
        // else branch and posts the year.
        when (calendarView?.getCurrentDayType()) {
            DateType.WEEK_TYPE -> weekLiveData.postValue(selectedWeeks)
            DateType.MONTH_TYPE -> monthLiveData.postValue(selectedMonth)
            DateType.DAY_TYPE -> dayLiveData.postValue(selectedDay)
            else -> yearLiveData.postValue(selectedYear)
        }
    }

    private fun initWeekObserver() {
        // 周的时间event回调

        // 如果是周回传的是 WeekInfoModel
        calendarView?.weekInfoModels?.observeForever {
            // A null emission falls back to defaultWeek, so the label and selection revert to the
            // default; if both are null nothing changes.
            val week = it ?: defaultWeek
            week?.let {
                dateTextView?.text = CalendarDateUtils.formatWeekRange(it, locale)
                selectedWeeks = it
            }

        }

        calendarView?.visibleWeekInfoModel?.observeForever {
            it?.let {
                visibleWeekLiveData.postValue(it)
            }
        }

    }

    private fun initMonthObserver() {
        // 月份的时间event回调

        calendarView?.monthInfoModel?.observeForever {
            // Same fallback as the week observer, using defaultMonth.
            val month = it ?: defaultMonth
            month?.let {
                dateTextView?.text = CalendarDateUtils.formatMonthInfo(it, locale)
                selectedMonth = it
            }

        }

        calendarView?.visibleMonthInfoModel?.observeForever {
            it?.let {
                visibleMonthLiveData.postValue(it)
            }
        }

    }

    private fun initYearObserver() {
        // 年的时间event回调

        calendarView?.yearModel?.observeForever {
            // Same fallback using defaultYear; the year label is formatted without the locale.
            val year = it ?: defaultYear
            year?.let {
                dateTextView?.text = CalendarDateUtils.formatYearInfo(it)
                selectedYear = it
            }
        }
        calendarView?.visibleYearInfoModel?.observeForever {
            it?.let {
                visibleYearLiveData.postValue(it)
            }
        }

    }


    /**
     * The Int is widened to Long as-is with no unit conversion; the maximum setter does the same.
     */
    fun setMinimumTimeMillis(mixTimeMillis: Int) {
        this.calendarConfig.minDate = mixTimeMillis.toLong()
    }

    fun setMaximumTimeMillis(maxTimeMillis: Int) {
        this.calendarConfig.maxDate = maxTimeMillis.toLong()
    }

    /**
     * CalendarDateUtils.getDayEpoch turns the DayModel into its epoch value, which becomes the
     * lower bound.
     */
    fun setMinimumDayModel(dayModel: DayModel) {
        this.calendarConfig.minDate = CalendarDateUtils.getDayEpoch(dayModel)
    }

    fun setMaximumDayModel(dayModel: DayModel) {
        this.calendarConfig.maxDate = CalendarDateUtils.getDayEpoch(dayModel)
    }


    private fun generateCalendarSheetData(): List<CalendarModel> {
        // Keeps each mode whose bits are all set in type; `and` binds tighter than `==`, so this
        // reads (type and it) == it. For example, a mask built as WEEK_TYPE.type or
        // MONTH_TYPE.type yields two models, week then month.
        return dayTypeValues.mapNotNull {
            if (type and it == it) {
                CalendarModel(it)
            } else {
                null
            }
        }
    }


    private fun toCalendarDateTypes(): List<DateType> {
        return dayTypeValues.mapNotNull {
            // Same filter as generateCalendarSheetData, so the two lists keep the same length and
            // order.
            if (type and it == it) {
                DateType.fromType(it)
            } else {
                null
            }
        }
    }


    fun getPositiveButton(): Button? = positiveButton

    /**
     * Replacing a button only swaps the reference; the click listeners from initView stay on the
     * views found in the layout.
     */
    fun setButtonPositive(positiveButton: Button?) {
        this.positiveButton = positiveButton
    }

    fun getNegativeButton(): Button? = negativeButton

    fun setNegativeButton(negativeButton: Button?) {
        this.negativeButton = negativeButton
    }

    fun getMinimumTimeMillis(): Long = calendarConfig.minDate

    fun getMaximumTimeMillis(): Long = calendarConfig.maxDate

    fun getLocale(): Locale = locale

    fun getLastDayType(): DateType? = lastDayType

    fun setLastDayType(lastDayType: DateType?) {
        this.lastDayType = lastDayType
    }

    fun getDefaultWeek(): List<WeekModel>? = defaultWeek

    fun setDefaultWeek(defaultWeek: List<WeekModel>?) {
        this.defaultWeek = defaultWeek
    }

    fun setResetWeek(resetWeek: List<WeekModel>) {
        this.resetWeek = resetWeek
    }

    fun getResetWeek(): List<WeekModel> = resetWeek


    /**
     * The parameter shadows the constructor's type. (type xor it) == 0 holds only when type equals
     * one mode value exactly, so a mask combining two modes returns false.
     */
    fun isDateType(type: Int): Boolean =
        dayTypeValues.any { type xor it == 0 }

    fun getDefaultMonth(): MonthModel? = defaultMonth

    fun setDefaultMonth(defaultMonth: MonthModel?) {
        this.defaultMonth = defaultMonth
    }

    fun getDefaultYear(): YearModel? = defaultYear

    fun setDefaultYear(defaultYear: YearModel?) {
        this.defaultYear = defaultYear
    }


    private fun updateCurrentDayInfo(dayInfo: DayModel?) {

        // A null argument returns before assigning, leaving the view's current day unchanged.
        this.calendarView?.currentDayInfo = dayInfo ?: return
    }

    fun setDefaultDay(defaultDay: DayModel?) {
        this.defaultDay = defaultDay
    }

    fun getDefaultDay(): DayModel? = defaultDay

    fun getCalendarView(): CalendarView? = calendarView

    fun setCalendarView(calendarView: CalendarView?) {
        this.calendarView = calendarView
    }

    fun getDateTextView(): TextView? = dateTextView

    fun setDateTextView(dateTextView: TextView?) {
        this.dateTextView = dateTextView
    }

    /**
     * Each refresh method delegates to a single paging call on the calendar view and does nothing
     * before the view is bound.
     */
    fun refreshWeekPage() {
        this.calendarView?.pageUp()
    }

    fun refreshMonthPage() {
        this.calendarView?.pageNext()
    }

    fun refreshDayPage() {
        this.calendarView?.pagePrevious()

    }

    fun refreshYearPage() {
        this.calendarView?.pageDown()
    }

    fun setUpDayHasDataByTimestamps(timeZone: TimeZone, timestamps: List<Int>) {
        // Each Int timestamp is widened to Long and converted to a DayModel in the given time
        // zone, keeping input order, and the list is passed to setUpDayHasData.
        setUpDayHasData(timestamps.map {
            CalendarDateUtils.getDayInfoFromEpoch(
                it.toLong(),
                timeZone
            )
        })
    }

    fun setUpDayHasData(dayModels: List<DayModel>) {
        // Like the week and month variants, this has no effect until initView has bound
        // calendarView.
        calendarView?.setUpHashData(dayModels)
    }

    fun setUpWeekHasData(weekInfoModels: List<WeekModel>) {
        calendarView?.setUpWeekHasData(weekInfoModels)
    }

    fun setUpMonthHasData(monthInfoModels: List<MonthModel>) {
        calendarView?.setUpMonthHasData(monthInfoModels)
    }

    val dayLiveDataManager: SingleLiveEvent<DayModel>
        get() = dayLiveData

    val weekLiveDataManager: SingleLiveEvent<List<WeekModel>>
        get() = weekLiveData

    val monthLiveDataManager: SingleLiveEvent<MonthModel>
        get() = monthLiveData

    val yearLiveDataManager: SingleLiveEvent<YearModel>
        get() = yearLiveData

    val visbleLiveDayDataManager: SingleLiveEvent<List<DayModel>>
        get() = visibleDayLiveData

    val visbleWeekDataManager: SingleLiveEvent<List<WeekModel>>
        get() = visibleWeekLiveData

    val visbleMonthDataManager: SingleLiveEvent<List<MonthModel>>
        get() = visibleMonthLiveData

    val visbleYearDataManager: SingleLiveEvent<List<YearModel>>
        get() = visibleYearLiveData

    private fun initDateText() {
        // The label starts from lastDayType: no type or DAY_TYPE shows today, and the other modes
        // show their formatted default, falling back to today when that default is null.
        // return@let returns from the let lambda, not from initDateText.
        dateTextView?.text = lastDayType?.let { lastDateType ->
            when (lastDateType) {
                DateType.DAY_TYPE -> return@let CalendarDateUtils.formatToday(locale)
                DateType.WEEK_TYPE -> return@let defaultWeek?.let {
                    CalendarDateUtils.formatWeekRange(it, locale)
                } ?: CalendarDateUtils.formatToday(locale)

                DateType.MONTH_TYPE -> return@let defaultMonth?.let {
                    CalendarDateUtils.formatMonthInfo(it, locale)
                } ?: CalendarDateUtils.formatToday(locale)

                DateType.YEAR_TYPE -> return@let defaultYear?.let {
                    CalendarDateUtils.formatYearInfo(it)
                } ?: CalendarDateUtils.formatToday(locale)

            }
        } ?: CalendarDateUtils.formatToday(locale)
    }


    companion object {

        /**
         * The order of this list sets the order of tabs and date types; it is a shared mutable
         * list, so changing it affects every instance.
         */
        val dayTypeValues: ArrayList<Int> = arrayListOf(
            DateType.DAY_TYPE.type,
            DateType.WEEK_TYPE.type,
            DateType.MONTH_TYPE.type,
            DateType.YEAR_TYPE.type
        )

        // 创建并显示弹窗
        fun newInstance(
            fragmentManager: FragmentManager,
            type: Int,
            titles: List<String>,
            defaultDay: DayModel? = null,
            defaultWeek: List<WeekModel>? = null,
            resetWeek: List<WeekModel>,
            defaultMonth: MonthModel? = null,
            defaultYear: YearModel? = null,
            lastDateType: DateType? = null,
            locale: Locale = Locale.ENGLISH,
        ): CalendarPopBottomDialog {
            // The sheet is shown as soon as it is built; locale defaults to Locale.ENGLISH here,
            // unlike the constructor, which resolves it through AppLanguageUtil.
            return CalendarPopBottomDialog(
                type = type,
                titles = titles,
                defaultDay = defaultDay,
                defaultWeek = defaultWeek,
                resetWeek = resetWeek,
                defaultMonth = defaultMonth,
                defaultYear = defaultYear,
                lastDayType = lastDateType,
                locale = locale,
            ).apply {
                showDialog(fragmentManager)
            }
        }
    }

}
