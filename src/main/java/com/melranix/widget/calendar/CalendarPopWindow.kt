/*
 * Wraps a calendar view in a PopupWindow that either drops from an anchor or opens at the top of
 * the window, dims the host activity while shown and restores full alpha on dismissal.
 * Construction runs in a fixed order: the popup and calendar view are configured, outside-touch
 * and close handlers are attached, the shared CalendarConfig is handed to the view, observers are
 * registered, and then any initial day, week, month or year is applied. Each picked day, week,
 * month or year updates the header text, is re-posted to the matching public SingleLiveEvent and
 * closes the popup after a short delay. Visible-range changes are only re-posted.
 */
package com.melranix.widget.calendar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.melranix.common.framework.mvvm.SingleLiveEvent
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.melranix.widget.R
import java.util.TimeZone
import widget.databinding.CalendarPopBinding

/**
 * selectableTypes is a bit mask, and only the DATE_TYPES entries whose bits are all set in it
 * become calendar tabs (see buildCalendarModels).
 */
class CalendarPopWindow(
    val context: Context,
    val selectableTypes: Int,
    val titles: List<String> = ArrayList(),
    val initialDay: DayModel? = null,
    val initialWeek: DayModel? = null,
    val initialMonth: DayModel? = null,
    val initialYear: DayModel? = null,
) {

    /**
     * Passes null for day, week and month, and initialYear takes its default of null, so no
     * initial selection is applied.
     */
    constructor(
        context: Context,
        selectableTypes: Int,
        titles: List<String> = ArrayList()
    ) : this(context, selectableTypes, titles, null, null, null)

    /**
     * Bound to the main looper, so delayed dismissals run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The calendar view receives this same reference in bindDateConfig, and the date setters below
     * write to it in place.
     */
    private val config = CalendarConfig()
    val dayInfos = SingleLiveEvent<DayModel>()
    val weekInfos = SingleLiveEvent<List<WeekModel>>()
    val monthInfos = SingleLiveEvent<MonthModel>()
    val yearInfos = SingleLiveEvent<YearModel>()
    val visibleDayInfos = SingleLiveEvent<List<DayModel>>()
    val visibleWeekInfos = SingleLiveEvent<List<WeekModel>>()
    val visibleMonthInfos = SingleLiveEvent<List<MonthModel>>()
    val visibleYearInfos = SingleLiveEvent<List<YearModel>>()
    /**
     * A value that is not exactly one of DATE_TYPES is ignored, leaving both the field and the
     * view unchanged. A valid value replaces the view's current CalendarModel. The initial value
     * does not pass through this setter.
     */
    var selectedType = DateType.DAY_TYPE.type
        set(value) {
            if (!isValidType(value)) {
                return
            }
            field = value
            binding.calendarView.currentCalendarModel = CalendarModel(value)
        }
    /**
     * The default of today is not pushed to the view, because initializers skip the setter; only
     * later assignments call updateDayInfo.
     */
    var selectedDay: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            updateDayInfo(value)
        }
    /**
     * Declared before the init block, so it is already inflated when init calls initPopup, since
     * Kotlin runs initializers and init blocks in textual order.
     */
    private val binding = DataBindingUtil.inflate<CalendarPopBinding>(
        LayoutInflater.from(this.context),
        R.layout.widget_view_calendar_pop,
        null,
        false
    )
    /**
     * The height is WIDTH_RATIO of ScreenUtils.getScreenHeight(). For example, 1080 * 0.666667 gives 720.0, truncated
     * to 720.
     */
    private val popupWindow = PopupWindow(
        ScreenUtils.getScreenWidth(),
        (ScreenUtils.getScreenHeight() * WIDTH_RATIO).toInt()
    )

    /**
     * startTimestamp reads maxDate and endTimestamp reads minDate, the fields written by selectDay
     * and deselectDay respectively.
     */
    val startTimestamp: Long get() = config.maxDate
    val endTimestamp: Long get() = config.minDate

    init {
        initPopup()
        initTouchInterceptor()
        initCloseListener()
        bindDateConfig()
        initDayObserver()
        initWeekObserver()
        initMonthObserver()
        initYearObserver()
        applyInitialModels()
    }

    /**
     * ACTION_OUTSIDE arrives because initPopup makes the popup outside-touchable. Such a touch
     * runs the view's click handling, closes the popup and is consumed, while any other event
     * returns false so normal dispatch continues.
     */
    private fun onTouchIntercept(
        view: View,
        event: MotionEvent
    ): Boolean {
        var handled = false
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            view.performClick()
            popupWindow.dismiss()
            handled = true
        }
        return handled
    }

    /**
     * Stores the day's epoch value in config.maxDate, which startTimestamp then returns.
     */
    fun selectDay(dayModel: DayModel) {
        config.maxDate = CalendarDateUtils.getDayEpoch(dayModel)
    }

    /**
     * Stores the day's epoch value in config.minDate, which endTimestamp reads back.
     */
    fun deselectDay(dayModel: DayModel) {
        config.minDate = CalendarDateUtils.getDayEpoch(dayModel)
    }

    fun scrollPrevious() {
        binding.calendarView.previousMonth()
    }

    fun scrollNext() {
        binding.calendarView.nextMonth()
    }

    /**
     * Moves the calendar view to the previous year.
     */
    fun scrollPreviousMonth() {
        binding.calendarView.previousYear()
    }

    /**
     * Moves the calendar view to the next year.
     */
    fun scrollNextMonth() {
        binding.calendarView.nextYear()
    }

    /**
     * Writes the given value into config.maxCount on the shared config.
     */
    fun removeSelectedTimestamp(timestamp: Int) {
        config.maxCount = timestamp
    }

    /**
     * Keeps the view's selected day and the header text in step; it is reached through the
     * selectedDay setter.
     */
    private fun updateDayInfo(day: DayModel) {
        binding.calendarView.currentDayInfo = day
        binding.dateSelectView.dateString = CalendarDateUtils.formatDayInfo(day)
    }

    fun setDayHasData(dayModels: List<DayModel>) {
        binding.calendarView.setUpHashData(dayModels)
    }

    /**
     * Each Int is widened to Long and converted in the given zone, so one timestamp can map to
     * different days in different zones. The list is presized, and an empty input forwards an
     * empty list.
     */
    fun setDayHasDataFromTimestamps(timeZone: TimeZone, timestamps: List<Int>) {
        val dayModels = ArrayList<DayModel>(timestamps.size)
        for (timestamp in timestamps) {
            dayModels.add(CalendarDateUtils.getDayInfoFromEpoch(timestamp.toLong(), timeZone))
        }
        setDayHasData(dayModels)
    }

    fun setMonthHasData(monthInfoModels: List<MonthModel>) {
        binding.calendarView.setUpMonthHasData(monthInfoModels)
    }

    fun setWeekHasData(weekInfoModels: List<WeekModel>) {
        binding.calendarView.setUpWeekHasData(weekInfoModels)
    }

    /**
     * A type is kept when all of its bits are set in selectableTypes, so the types can be or-ed
     * together. Models come out in DATE_TYPES order: day, week, month, year.
     */
    private fun buildCalendarModels(): List<CalendarModel> {
        val models = ArrayList<CalendarModel>()
        for (type in DATE_TYPES) {
            if (selectableTypes and type == type) {
                models.add(CalendarModel(type))
            }
        }
        return models
    }

    /**
     * xor gives zero only for equal values, so this is an exact-match test against DATE_TYPES.
     * Every entry is checked, with no early exit.
     */
    private fun isValidType(type: Int): Boolean {
        var hasMatch = false
        for (item in DATE_TYPES) {
            hasMatch = hasMatch or (item xor type == 0)
        }
        return hasMatch
    }

    /**
     * Leaves the popup visible for 500 ms after a pick. Each call posts its own runnable, so
     * repeated picks queue repeated dismiss calls.
     */
    private fun triggerDismiss() {
        handler.postDelayed(
            Runnable { popupWindow.dismiss() },
            DISMISS_DELAY_MILLIS
        )
    }

    private fun initTouchInterceptor() {
        popupWindow.setTouchInterceptor { view, event -> onTouchIntercept(view, event) }
    }

    /**
     * Tapping dateLayout closes the popup at once, without the selection delay.
     */
    private fun initCloseListener() {
        binding.dateLayout.setOnClickListener(View.OnClickListener { view: View ->
            onCloseClick(view)
        }
        )
    }

    private fun onCloseClick(view: View) {
        popupWindow.dismiss()
    }

    /**
     * observeForever needs no LifecycleOwner, so these callbacks stay attached to the view's
     * LiveData regardless of any screen lifecycle. Null emissions are skipped.
     */
    private fun initDayObserver() {
        binding.calendarView.dayInfoModel
            .observeForever { day ->
                if (day != null) {
                    binding.dateSelectView.dateString = CalendarDateUtils.formatDayInfo(day)
                    dayInfos.postValue(day)
                    // 选后关闭
                    triggerDismiss()
                }
            }
        binding.calendarView.visibleDayInfoModel
            .observeForever { days ->
                if (days != null) {
                    visibleDayInfos.postValue(days)
                }
            }
    }

    /**
     * Follows the day pattern, with the header showing the range of the picked weeks.
     */
    private fun initWeekObserver() {
        binding.calendarView.weekInfoModels
            .observeForever { weeks ->
                if (weeks != null) {
                    binding.dateSelectView.dateString = CalendarDateUtils.formatWeekRange(weeks)
                    weekInfos.postValue(weeks)
                    // 选后关闭
                    triggerDismiss()
                }
            }
        binding.calendarView.visibleWeekInfoModel
            .observeForever { weeks ->
                if (weeks != null) {
                    visibleWeekInfos.postValue(weeks)
                }
            }
    }

    /**
     * Follows the day pattern, with the header formatted for the picked month.
     */
    private fun initMonthObserver() {
        binding.calendarView.monthInfoModel
            .observeForever { month ->
                if (month != null) {
                    binding.dateSelectView.dateString = CalendarDateUtils.formatMonthInfo(month)
                    monthInfos.postValue(month)
                    // 选后关闭
                    triggerDismiss()
                }
            }
        binding.calendarView.visibleMonthInfoModel
            .observeForever { months ->
                if (months != null) {
                    visibleMonthInfos.postValue(months)
                }
            }
    }

    /**
     * Follows the day pattern, with the header formatted for the picked year.
     */
    private fun initYearObserver() {
        binding.calendarView.yearModel
            .observeForever { year ->
                if (year != null) {
                    binding.dateSelectView.dateString = CalendarDateUtils.formatYearInfo(year)
                    yearInfos.postValue(year)
                    // 选后关闭
                    triggerDismiss()
                }
            }
        binding.calendarView.visibleYearInfoModel
            .observeForever { years ->
                if (years != null) {
                    visibleYearInfos.postValue(years)
                }
            }
    }

    /**
     * The dismiss listener undoes the dimming however the popup closes, whether by an outside
     * touch, a tap or a delayed dismiss. Tabs come from buildCalendarModels, and the header starts
     * on today's date.
     */
    private fun initPopup() {
        popupWindow.setContentView(binding.root)
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.setAnimationStyle(R.style.Common_PopMenuAnimation)
        popupWindow.setOnDismissListener(PopupWindow.OnDismissListener { onDismissed() })
        val models = buildCalendarModels()
        binding.calendarView.setUpCalendarModel(models)
        binding.calendarView.setUpCalendarTitle(titles)
        binding.dateSelectView.dateString = CalendarDateUtils.formatToday()
        binding.dateSelectView.arrowDrawable =
            ContextCompat.getDrawable(context, R.drawable.widget_ic_top_arrow)
        binding.tipLayout.setOnClickListener(View.OnClickListener { view: View ->
            onArrowClick(
                view
            )
        })
    }

    /**
     * Restores the activity window to full opacity, undoing the dim set by showDropDown or
     * showAtTop.
     */
    private fun onDismissed() {
        // popup 关闭后
        setWindowAlpha(FULL_ALPHA)
    }

    private fun bindDateConfig() {
        binding.calendarView.setUpDateConfig(config)
    }

    /**
     * Changes the alpha of the whole activity window. If context is not a FragmentActivity, the
     * call returns early and no dimming happens.
     */
    private fun setWindowAlpha(alpha: Float) {
        val activity = context as? FragmentActivity ?: return
        val window: Window = activity.window
        val attributes: WindowManager.LayoutParams = window.getAttributes()
        attributes.alpha = alpha
        window.setAttributes(attributes)
    }

    private fun onArrowClick(view: View) {
        popupWindow.dismiss()
    }

    /**
     * Applies each initial model only when it is non-null; initialWeek is a DayModel assigned to
     * currentWeek. It runs last in init, after the config and observers are set up.
     */
    private fun applyInitialModels() {
        // 日
        if (initialDay != null) {
            binding.calendarView.currentDayInfo = initialDay
        }
        if (initialWeek != null) {
            binding.calendarView.currentWeek = initialWeek
        }
        if (initialMonth != null) {
            binding.calendarView.currentMonth = initialMonth
        }
        if (initialYear != null) {
            binding.calendarView.currentYear = initialYear
        }
    }

    /**
     * With POPUP_OFFSET_DP at 44, the y offset is minus 44 dp in pixels, for example -132 px at a
     * screen density of 3.
     */
    fun showDropDown(attach: View) {
        // The negative offset moves the popup up by POPUP_OFFSET_DP, converted by ConvertUtils.w, so it
        // overlaps the anchor instead of sitting below it.
        popupWindow.showAsDropDown(attach, 0, -ConvertUtils.dp2px(POPUP_OFFSET_DP))
        // 开启弹窗时变暗
        setWindowAlpha(DIM_ALPHA)
    }

    /**
     * Gravity.TOP with zero offsets places the popup at the top of the window that holds attach,
     * not relative to the anchor view itself.
     */
    fun showAtTop(attach: View) {
        popupWindow.showAtLocation(attach, Gravity.TOP, 0, 0)
        // 开启弹窗时变暗
        setWindowAlpha(DIM_ALPHA)
    }

    /**
     * WIDTH_RATIO scales the popup's height, not its width (see popupWindow).
     */
    companion object {
        const val POPUP_OFFSET_DP = 44f
        const val DIM_ALPHA = 0.7f
        const val FULL_ALPHA = 1f
        const val WIDTH_RATIO = 0.666667f
        const val DISMISS_DELAY_MILLIS = 500L

        /**
         * The order of this list sets the tab order built in buildCalendarModels and the match set
         * used by isValidType.
         */
        val DATE_TYPES = arrayListOf(
            DateType.DAY_TYPE.type,
            DateType.WEEK_TYPE.type,
            DateType.MONTH_TYPE.type,
            DateType.YEAR_TYPE.type
        )
    }
}
