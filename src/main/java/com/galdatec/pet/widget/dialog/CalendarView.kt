/*
 * Wraps a paged calendar in a FrameLayout. Construction inflates the layout and fills a
 * CalendarViewConfig with drawables, colors and month and week label maps. It then builds a
 * CalendarAdapter from that config and attaches it to the pager. Selection and visible-range data
 * flow from the adapter's LiveData into this view's own MutableLiveData fields, which callers
 * observe, while the current* setters and setUp* methods push values back into the adapter. The
 * tab range view picks the page, and dayTypes maps each page index to a DateType, so the lists
 * given to setUpCalendarModel and setUpDayTypes must share one order.
 */
package com.galdatec.pet.widget.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.widget.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.CalendarAdapter
import com.melranix.widget.calendar.CalendarConfig
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.CalendarModel
import com.melranix.widget.calendar.CalendarViewConfig
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import pet.widget.databinding.ViewCalendarBinding

class CalendarView(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout, so
     * no separate addView is needed.
     */
    private val binding: ViewCalendarBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.pet_widget_view_calandar, this, true
        )

    /**
     * The adapter's constructor receives this list instance, and setUpCalendarModel clears and
     * refills it rather than replacing it.
     */
    private val calendarModels = arrayListOf<CalendarModel>()

    private var calendarAdapter: CalendarAdapter? = null

    /**
     * Indexed by pager position in getCurrentDayType, so it needs an entry for every page the
     * pager can show.
     */
    private var dayTypes = listOf<DateType>()

    /**
     * The initializer writes the backing field directly, so the default CalendarConfig is not
     * forwarded to the adapter; only later assignments through setUpDateConfig are.
     */
    var dateConfig: CalendarConfig = CalendarConfig()
        private set(value) {
            field = value
            calendarAdapter?.setDateConfig(value)
        }

    private val calendarStyle: CalendarViewConfig = CalendarViewConfig()

    /**
     * Each of these fields is filled by postValue from an adapter observer in bindAdapterData, so
     * updates reach observers on the main thread and rapid updates may be coalesced.
     */
    val dayInfoModel = MutableLiveData<DayModel?>()
    val weekInfoModels = MutableLiveData<List<WeekModel>>()
    val monthInfoModel = MutableLiveData<MonthModel?>()
    val yearModel = MutableLiveData<YearModel?>()

    val visibleDayInfoModel = MutableLiveData<List<DayModel>>()
    val visibleWeekInfoModel = MutableLiveData<List<WeekModel>>()
    val visibleMonthInfoModel = MutableLiveData<List<MonthModel>>()
    val visibleYearInfoModel = MutableLiveData<List<YearModel>>()

    var currentCalendarModel: CalendarModel = CalendarModel(
        DateType.DAY_TYPE.type
    )
        set(value) {
            // The loop does not break, so if two models share a modelType the last match decides
            // the page; if none match, the field and the pager stay unchanged.
            for ((i, c) in calendarModels.withIndex()) {
                if (value.modelType == c.modelType) {
                    field = value
                    binding.calendarDateRangeView.setCurrent(i)
                    // Passing false moves the pager without a smooth-scroll animation.
                    binding.viewPager.setCurrentItem(i, false)
                }
            }
        }

    /**
     * As with dateConfig, the initial today value skips the setter and is not sent to the adapter
     * until the property is assigned.
     */
    var currentDayInfo: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            applyDayInfo(value)
        }

    var currentWeek: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            applyWeekInfo(value)
        }

    var currentMonth: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            applyMonthInfo(value)
        }

    var currentYear: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            applyYearInfo(value)
        }

    init {
        initCalendarStyle()

        observeCurrentPosition()

        // calendarModels is still empty at this point, so the tab range view always starts GONE
        // until setUpCalendarModel supplies more than one model.
        binding.calendarDateRangeView.visibility = if (calendarModels.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun applyDayInfo(dayInfo: DayModel) {
        calendarAdapter?.selectedDayModel = dayInfo
    }

    fun applyMonthInfo(dayInfo: DayModel) {
        calendarAdapter?.selectedMonthModel = dayInfo
    }

    fun applyWeekInfo(dayInfo: DayModel) {
        calendarAdapter?.selectedWeekModel = dayInfo
    }

    fun applyYearInfo(dayInfo: DayModel) {
        calendarAdapter?.selectedYearModel = dayInfo
    }


    /**
     * The observers are registered with observeForever and are not removed here, so each call adds
     * another set that forwards into the same fields.
     */
    fun bindAdapterData(calendarAdapter: CalendarAdapter) {
        calendarAdapter.dayInfoModelLiveData.observeForever {
            dayInfoModel.postValue(it)
        }

        calendarAdapter.weekInfoModelsLiveData.observeForever {
            weekInfoModels.postValue(it)
        }

        calendarAdapter.monthInfoModelLiveData.observeForever {
            monthInfoModel.postValue(it)
        }

        calendarAdapter.yearModelLiveData.observeForever {
            yearModel.postValue(it)
        }

        calendarAdapter.visibleDayInfoModelsLiveData.observeForever {
            visibleDayInfoModel.postValue(it)
        }

        calendarAdapter.visibleWeekInfoModelsLiveData.observeForever {
            visibleWeekInfoModel.postValue(it)
        }

        calendarAdapter.visibleMonthInfoModelsLiveData.observeForever {
            visibleMonthInfoModel.postValue(it)
        }

        calendarAdapter.visibleYearInfoModelsLiveData.observeForever {
            visibleYearInfoModel.postValue(it)
        }
    }

    fun getCurrentDayType(): DateType {
        // Throws IndexOutOfBoundsException if dayTypes has no entry at the pager's current item,
        // for example before setUpDayTypes has been called.
        return dayTypes[binding.viewPager.currentItem]
    }

    fun initMonthNames() {
        // Keys 1 to 12 take the resource strings suffixed _00 to _11 in order, so key 1 reads
        // month_00 and key 12 reads month_11.
        calendarStyle.monthCopywriter = mapOf(
            1 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_00),
            2 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_01),
            3 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_02),
            4 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_03),
            5 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_04),
            6 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_05),
            7 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_06),
            8 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_07),
            9 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_08),
            10 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_09),
            11 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_10),
            12 to ResourceUtils.getString(com.galdatec.resource.R.string.platform_calendar_month_11)
        )
    }

    fun setTabTitles(titles: List<String>) {
        binding.calendarDateRangeView.tabContents = titles
    }

    /**
     * The style, week labels and month names are all set before the adapter is built from
     * calendarStyle.
     */
    fun initCalendarStyle() {
        calendarStyle.let {
            it.dayCurrentBg =
                AppCompatResources.getDrawable(
                    context,
                    com.galdatec.resource.R.drawable.resource__shape_galdatec_brand_01_a_oval
                )
            it.dayCurrentTextColor =
                ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_a)
            it.dayNormalBg =
                AppCompatResources.getDrawable(context, R.drawable.pet_widget_shape_19002c5b_oval)
            it.daySelTextColor =
                ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_05_a)
            it.timeDisabledTextColor =
                ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b)
            it.timeNormalTextColor =
                ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a)
            it.timeSelTextColor =
                ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_02_a)
            it.weekCenterInBg =
                AppCompatResources.getDrawable(context, R.drawable.pet_widget_shape_4328a9_rectangle)
            it.weekSelPointBg =
                AppCompatResources.getDrawable(
                    context,
                    com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_02_a_oval
                )
            it.yearSelPointBg =
                AppCompatResources.getDrawable(context, R.drawable.pet_widget_shape_4328a9_radius16)
        }
        initChartLabels()

        initMonthNames()

        // Called from init, so calendarAdapter is non-null once construction finishes.
        calendarAdapter = CalendarAdapter(calendarModels, calendarStyle)
        calendarAdapter?.let {
            bindAdapterData(it)
        }

        binding.viewPager.adapter = calendarAdapter
        // Swiping is disabled, so the page changes only through setCurrentItem, called from the
        // tab observer or the currentCalendarModel setter.
        binding.viewPager.isUserInputEnabled = false
    }

    fun initChartLabels() {
        // Keys 1 to 6 map to weightchart_15 through weightchart_20, and key 7 maps to
        // weightchart_14.
        calendarStyle.weekCopywriter = mapOf(
            1 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_15),
            2 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_16),
            3 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_17),
            4 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_18),
            5 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_19),
            6 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_20),
            7 to ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_weightchart_14),
        )
    }

    fun pagePrevious() {
        calendarAdapter?.refreshDayView()
    }

    fun pageNext() {
        calendarAdapter?.refreshMonthView()
    }

    fun pageUp() {
        calendarAdapter?.refreshWeekView()
    }

    fun pageDown() {
        calendarAdapter?.refreshYearView()
    }

    // Switches the pager to the selected tab and re-publishes the adapter's current selection for that page type.
    fun observeCurrentPosition() {
        // The DateType is read back from the pager's current item after the move.
        binding.calendarDateRangeView.currentPosition.observeForever { position ->
            binding.viewPager.setCurrentItem(position)
            when (getCurrentDayType()) {
                DateType.WEEK_TYPE -> {
                    // These branches use value rather than postValue, so they run synchronously
                    // and must stay on the main thread. Because LiveData dispatches every set,
                    // observers are notified again even when the value is unchanged.
                    weekInfoModels.value = calendarAdapter?.weekInfoModelsLiveData?.value
                }
                DateType.MONTH_TYPE -> {
                    monthInfoModel.value = calendarAdapter?.monthInfoModelLiveData?.value
                }
                DateType.YEAR_TYPE -> {
                    yearModel.value = calendarAdapter?.yearModelLiveData?.value
                }
                else -> {
                    dayInfoModel.value = calendarAdapter?.dayInfoModelLiveData?.value
                }
            }
        }
    }

    fun syncCurrentPosition() {
        // Example: with dayTypes [DAY_TYPE, WEEK_TYPE] and the pager on item 1, type is WEEK_TYPE
        // and position is 1. indexOf returns the first match, so a repeated type resolves to its
        // earliest index.
        val type = getCurrentDayType()
        val position = dayTypes.indexOf(type)
        binding.calendarDateRangeView.setCurrent(position)
    }

    fun setUpCalendarModel(models: List<CalendarModel>) {
        calendarModels.clear()
        calendarModels.addAll(models)
        // Example: one model hides the tab range view, two or more show it.
        binding.calendarDateRangeView.visibility = if (calendarModels.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The adapter is notified through the pager rather than through calendarAdapter, so it
        // sees the refilled list.
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    fun setUpDateConfig(dateConfig: CalendarConfig) {
        // The private setter also forwards the config to the adapter if one exists.
        this.dateConfig = dateConfig
    }

    fun setUpDayTypes(upDateTypes: List<DateType>) {
        // Stores the list without touching the pager, so a caller can call syncCurrentPosition
        // afterwards to update the tab range view.
        dayTypes = upDateTypes
    }

    fun setUpHashData(dayModels: List<DayModel>) {
        // Does nothing if the adapter is null. The same holds for the month and week variants
        // below.
        calendarAdapter?.setDayModels(dayModels)
    }

    fun setUpMonthHasData(monthInfoModels: List<MonthModel>) {
        calendarAdapter?.setMonthInfoModels(monthInfoModels)
    }

    fun setUpWeekHasData(weekInfoModels: List<WeekModel>) {
        calendarAdapter?.setWeekInfoModels(weekInfoModels)
    }
}
