/*
 * Hosts a tab-style range selector above a ViewPager of calendar pages, each page described by a
 * CalendarModel. The constructor reads XML attributes into a style object before it builds the
 * CalendarAdapter, because the adapter receives that style when it is created. Selections and
 * visible ranges produced inside the adapter come back out through the view's own LiveData fields,
 * which are fed by posting. Setting currentDayInfo, currentWeek, currentMonth or currentYear
 * pushes the new selection down into the adapter, and setUpCalendarModel swaps the page list that
 * the adapter was built with.
 */
package com.melranix.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.melranix.util.ResourceUtil
import com.melranix.widget.R
import widget.databinding.CalendarBinding

class CalendarView(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding: CalendarBinding

    private var adapter: CalendarAdapter? = null

    /**
     * This same list instance is handed to CalendarAdapter in initAdapter; setUpCalendarModel
     * clears and refills it in place instead of replacing it.
     */
    private val calendarModels = ArrayList<CalendarModel>()

    /**
     * Readable from outside but only replaced through setUpDateConfig, which also forwards the new
     * config to the adapter.
     */
    var dateConfig = CalendarConfig()
        private set

    val dayInfoModel = MutableLiveData<DayModel>()

    val weekInfoModels = MutableLiveData<List<WeekModel>>()

    val monthInfoModel = MutableLiveData<MonthModel>()

    val yearModel = MutableLiveData<YearModel>()

    /**
     * Filled by applyAttributes before initAdapter passes it to the adapter; without attributes it
     * keeps its default values.
     */
    private var style = CalendarViewConfig()

    val visibleDayInfoModel = MutableLiveData<List<DayModel>>()

    val visibleWeekInfoModel = MutableLiveData<List<WeekModel>>()

    val visibleMonthInfoModel = MutableLiveData<List<MonthModel>>()

    val visibleYearInfoModel = MutableLiveData<List<YearModel>>()

    /**
     * Accepted only if some loaded model has the same modelType; otherwise the assignment is
     * silently dropped and the field stays unchanged. For models [DAY, WEEK] and a WEEK value,
     * index 1 is selected in both the range bar and the pager, with no scroll animation. If
     * several models share the type, the last match wins.
     */
    var currentCalendarModel: CalendarModel = CalendarModel(DateType.DAY_TYPE.type)
        set(value) {
            for ((index, calendarModel) in calendarModels.withIndex()) {
                if (value.modelType == calendarModel.modelType) {
                    field = value
                    binding.calendarRange.currentPosition = index
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
        }

    /**
     * Property initializers skip the custom setter, so today's value is not pushed to the adapter
     * at construction; only later assignments reach it, and they are no-ops while the adapter is
     * null.
     */
    var currentDayInfo: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            syncDayInfo(value)
        }
    var currentWeek: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            syncWeekInfo(value)
        }
    var currentMonth: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            syncMonthInfo(value)
        }
    var currentYear: DayModel = CalendarDateUtils.getToday()
        set(value) {
            field = value
            syncYearInfo(value)
        }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_view_calandar,
            this,
            true
        )
        // Must run before initAdapter because the adapter is created with the style object that
        // this call fills.
        applyAttributes(attributeSet, context)
        initAdapter()
        observeTabLayout()
        // The model list is still empty here, so the range bar starts hidden until
        // setUpCalendarModel supplies more than one model.
        binding.calendarRange.isVisible = calendarModels.size > 1
    }

    /**
     * 同步日信息
     */
    private fun syncDayInfo(dayInfoModel: DayModel) {
        adapter?.selectedDayModel = dayInfoModel
    }

    /**
     * 同步当前月的信息
     */
    private fun syncMonthInfo(currentMonth: DayModel) {
        adapter?.selectedMonthModel = currentMonth
    }

    /**
     * 同步当前周的信息
     */
    private fun syncWeekInfo(currentWeek: DayModel) {
        adapter?.selectedWeekModel = currentWeek
    }

    /**
     * 同步当前年的信息
     */
    private fun syncYearInfo(year: DayModel) {
        adapter?.selectedYearModel = year
    }

    private fun observeAdapter(adapter: CalendarAdapter) {
        // These observers are not bound to a lifecycle, so they stay active for as long as the
        // adapter's LiveData holds them. postValue delivers on the main thread later, and if
        // several values are posted before delivery, only the last one is dispatched.
        adapter.dayInfoModelLiveData.observeForever { dayInfoModels ->
            dayInfoModel.postValue(dayInfoModels)
        }
        adapter.weekInfoModelsLiveData.observeForever { weekInfoModels ->
            this.weekInfoModels.postValue(weekInfoModels)
        }
        adapter.monthInfoModelLiveData.observeForever {
            monthInfoModel.postValue(it)
        }
        adapter.yearModelLiveData.observeForever {
            yearModel.postValue(it)
        }
        adapter.visibleDayInfoModelsLiveData
            .observeForever { dayInfoModels ->
                visibleDayInfoModel.postValue(dayInfoModels)
            }
        adapter.visibleWeekInfoModelsLiveData
            .observeForever { weekInfoModels ->
                visibleWeekInfoModel.postValue(weekInfoModels)
            }
        adapter.visibleMonthInfoModelsLiveData
            .observeForever { monthInfoModels ->
                visibleMonthInfoModel.postValue(monthInfoModels)
            }
        adapter.visibleYearInfoModelsLiveData
            .observeForever { yearModels ->
                visibleYearInfoModel.postValue(yearModels)
            }
    }

    private fun applyAttributes(
        attributeSet: AttributeSet?, context: Context
    ) {
        // With no attribute set, nothing is read and the style keeps its defaults; with one, each
        // drawable and color falls back to a bundled resource when the attribute is absent.
        attributeSet?.let {
            context.obtainStyledAttributes(attributeSet, R.styleable.CommonCalenderView).run {
                style.weekSelPointBg = getDrawable(R.styleable.CommonCalenderView_calender_weekselpointbg)
                    ?: AppCompatResources.getDrawable(
                        context, R.drawable.widget_shape_002c5b_oval
                    )
                style.yearSelPointBg = getDrawable(R.styleable.CommonCalenderView_calender_yearSelPointBg)
                    ?: AppCompatResources.getDrawable(
                        context, R.drawable.widget_shape_002c5b_radius16
                    )
                style.dayNormalBg = getDrawable(R.styleable.CommonCalenderView_calender_dayNormalBg)
                    ?: AppCompatResources.getDrawable(
                        context, R.drawable.widget_shape_19002c5b_oval
                    )
                style.dayCurrentBg =
                    getDrawable(R.styleable.CommonCalenderView_calender_dayCurrentBg)
                        ?: AppCompatResources.getDrawable(
                            context, R.drawable.widget_shape_0f002c5b_oval
                        )
                style.weekCenterInBg =
                    getDrawable(R.styleable.CommonCalenderView_calender_weekCenterInBg)
                        ?: AppCompatResources.getDrawable(
                            context, R.drawable.widget_shape_19002c5b_rectangle
                        )
                style.timeSelTextColor = this.getColor(
                    R.styleable.CommonCalenderView_calender_timeSelTextColor,
                    ResourceUtil.getColor(com.melranix.widget.R.color.widget_color_white)
                )
                style.timeNormalTextColor = this.getColor(
                    R.styleable.CommonCalenderView_calender_timeNormalTextColor,
                    ResourceUtil.getColor(com.melranix.widget.R.color.widget_text_black_1)
                )
                style.timeDisabledTextColor = this.getColor(
                    R.styleable.CommonCalenderView_calender_timeDisabledTextColor,
                    ResourceUtil.getColor(com.melranix.widget.R.color.widget_text_black_3)
                )
                style.dayCurrentTextColor = this.getColor(
                    R.styleable.CommonCalenderView_calender_dayCurrentTextColor,
                    ResourceUtil.getColor(com.melranix.widget.R.color.widget_text_turquoise_focus_2)
                )
                style.daySelTextColor = this.getColor(
                    R.styleable.CommonCalenderView_calender_daySelTextColor,
                    ResourceUtil.getColor(com.melranix.widget.R.color.widget_text_black_0)
                )
                // The TypedArray is released here and must not be read after this point.
                recycle()
            }
        }
    }

    private fun initAdapter() {
        adapter = CalendarAdapter(calendarModels, style)
        adapter?.let {
            observeAdapter(it)
        }
        binding.viewPager.setAdapter(adapter)
        // Swiping is disabled, so the page changes only through the range bar or through
        // currentCalendarModel.
        binding.viewPager.setUserInputEnabled(false)
    }

    fun previousMonth() {
        adapter?.refreshDayView()
    }

    fun nextMonth() {
        adapter?.refreshMonthView()
    }

    fun previousYear() {
        adapter?.refreshWeekView()
    }

    fun nextYear() {
        adapter?.refreshYearView()
    }

    private fun observeTabLayout() {
        // A null selection is ignored. Unlike the currentCalendarModel setter, this calls
        // setCurrentItem without the false flag, so the change may be animated.
        binding.calendarRange.currentSelected.observeForever {
            it?.let {
                binding.viewPager.setCurrentItem(it)
            }
        }
    }

    fun setUpCalendarModel(models: List<CalendarModel>) {
        // The list is mutated in place so that the adapter, which holds this same instance, sees
        // the new models once it is notified below.
        this@CalendarView.calendarModels.clear()
        this@CalendarView.calendarModels.addAll(models)
        // The selector is shown only when there is more than one page to switch between; with zero
        // or one model it is hidden.
        binding.calendarRange.isVisible = calendarModels.size > 1
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    fun setUpCalendarTitle(titles: List<String>) {
        binding.calendarRange.settingTitle = titles
    }

    /**
     * 设置日期配置
     */
    fun setUpDateConfig(dateConfig: CalendarConfig) {
        // The config is stored even when the adapter is null, so it remains readable through
        // dateConfig.
        this@CalendarView.dateConfig = dateConfig
        adapter?.setDateConfig(dateConfig)
    }

    /**
     * 设置有数据天
     */
    fun setUpHashData(dayModels: List<DayModel>) {
        adapter?.setDayModels(dayModels)
    }

    /**
     * 设置有数据的月
     */
    fun setUpMonthHasData(monthInfoModels: List<MonthModel>) {
        adapter?.setMonthInfoModels(monthInfoModels)
    }

    /**
     * 设置有数据的周
     */
    fun setUpWeekHasData(weekInfoModels: List<WeekModel>) {
        adapter?.setWeekInfoModels(weekInfoModels)
    }
}
