/*
 * Shows two independent charts on one screen, feeding amount and eating speed, each with its own
 * week, month and year tabs and its own calendar picker. The pet id from the launching intent goes
 * to the view model, which publishes chart lists, date labels and statistics through LiveData
 * observed in onReady. Tab changes and calendar picks update that chart's own set of date fields,
 * then call switchAmountType or switchSpeedType. Those methods move the pager and the tab, and ask
 * the view model for data for the chosen period.
 */
package com.galdatec.pet.pet.ui.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.chart.HeartDataModel
import com.galdatec.pet.pet.ui.chart.PetChartModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.widget.dialog.CalendarPopBottomDialog
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import app.databinding3.FeedDetailChartBinding
import pet.DateHelper
import app.settings.AppLanguageUtil
import app.settings.UnitConverter

/**
 * 喂食详情图表页：喂食量 + 吃食速度 两张图表卡片。
 *
 * 喂食量在 amountContainer，吃食速度在 speedContainer，
 * 两者的日期类型与日期选择（CalendarPopBottomDialog）各自独立。
 */
class FeedDetailChartActivity : BasePetMvvmActivity<FeedDetailChartBinding, FeedDetailChartViewModel>() {

    companion object Launcher {
        /**
         * The pet id is stored under the key "DEFAULT_SEL_PETID", which initData reads back with
         * -1 as the default.
         */
        fun start(context: Context, petId: Int) {
            val intent = Intent(context, FeedDetailChartActivity::class.java)
            intent.putExtra("DEFAULT_SEL_PETID", petId)
            context.startActivity(intent)
        }
    }

    /**
     * Position i in this list matches the date type that initDateTypeTabs picks for tab i: 0 is
     * week, 1 is month and 2 is year. The same list is given to both tab layouts and to every
     * calendar dialog.
     */
    private val tabTitles = arrayListOf(
            ResourceUtils.getString(R.string.pet_chart_chart_08),
            ResourceUtils.getString(R.string.pet_chart_chart_09),
            ResourceUtils.getString(R.string.pet_chart_chart_10)
    )
    /**
     * The amount ChartAdapter is built with this list, and showChartItems clears and refills this
     * same list before notifying the adapter.
     */
    private val chartItems = mutableListOf<PetChartModel>() // 喂食量
    private val foodItems = mutableListOf<HeartDataModel>() // 吃食速度

    // 喂食量日期相关
    private var amountDateType = DateType.WEEK_TYPE
    /**
     * True when the selected week ends on the same day as DateHelper.getRecentWeekDays(). It only
     * matters for weeks, because switchAmountType passes false for months and years.
     */
    private var amountIsRecentWeek = true
    private var amountLastDayInfo: DayModel? = null
    private var amountCurrentWeekDays: List<WeekModel> = DateHelper.getRecentWeekDays()
    private var amountCurrentMonth = CalendarDateUtils.getCurrentMonth()
    private var amountCurrentYear = CalendarDateUtils.getCurrentYear()
    /**
     * This holds the last type chosen, either from a tab or from the dialog. It is handed to the
     * next dialog, and every assignment in this class sets a non-null value.
     */
    private var amountLastDayType: DateType? = DateType.WEEK_TYPE

    // 吃食速度日期相关
    private var speedDateType = DateType.WEEK_TYPE
    private var speedIsRecentWeek = true
    private var speedLastDayInfo: DayModel? = null
    private var speedCurrentWeekDays: List<WeekModel> = DateHelper.getRecentWeekDays()
    private var speedCurrentMonth = CalendarDateUtils.getCurrentMonth()
    private var speedCurrentYear = CalendarDateUtils.getCurrentYear()
    private var speedLastDayType: DateType? = DateType.WEEK_TYPE

    override fun getLayoutId() = com.galdatec.pet.pet.R.layout.pet_activity_feed_detail_chart

    override fun getVariableId() = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): FeedDetailChartViewModel {
        return ViewModelProvider(this).get(FeedDetailChartViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // -1 means the intent carried no pet id, so viewModel.petId is left as it is and
        // initCaches is skipped.
        val petId = intent.getIntExtra("DEFAULT_SEL_PETID", -1)
        if (petId != -1) {
            viewModel.petId = petId
            viewModel.initCaches()
        }
        initTitleBar(binding.toolbar)
        // initCharts runs before initDateTypeTabs, so both pagers already have adapters when a tab
        // observer sets currentItem.
        initCharts()
        initDateTypeTabs()
        bindViewListeners()

        // 分别设置各统计项的标签（从资源文件读取）
        binding.amountChartFirst.titleText.text = ResourceUtils.getString(R.string.pet_chart_eat_05)
        binding.amountChartSecond.titleText.text = ResourceUtils.getString(R.string.pet_chart_eat_06)
        binding.amountChartThird.titleText.text = ResourceUtils.getString(R.string.pet_chart_eat_07)
        binding.speedChart.titleText.text = ResourceUtils.getString(R.string.pet_chart_eat_10)
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        // Page data is requested only after binding, once the base class has attached the view
        // model to the layout.
        viewModel.initPageData()
    }

    override fun onReady() {
        super.onReady()
        viewModel.amountChartsLiveData.observe(this) { chartItems ->
            showChartItems(chartItems)
        }

        viewModel.speedChartsLiveData.observe(this) { speeds ->
            showFoodItems(speeds)
        }

        // An empty label is ignored, so the date text already shown stays in place.
        viewModel.amountDateLabel.observe(this) { date ->
            if (date.isNotEmpty()) binding.amountDateSelect.dateString = date
        }
        viewModel.speedDateLabel.observe(this) { date ->
            if (date.isNotEmpty()) binding.speedDateSelect.dateString = date
        }

        // A null stats value leaves the three amount texts unchanged. Each amount is formatted
        // with a space between the number and its unit.
        viewModel.amountStatsLiveData.observe(this) { stats ->
            stats?.let {
                // 分别显示平均、最大、最小喂食量
                binding.amountChartFirst.dataText.text = UnitConverter.formatFoodWeightWithUnit(it.averageIntake, " ")
                binding.amountChartSecond.dataText.text = UnitConverter.formatFoodWeightWithUnit(it.maxIntake, " ")
                binding.amountChartThird.dataText.text = UnitConverter.formatFoodWeightWithUnit(it.minIntake, " ")
            }
        }

        viewModel.speedStatsLiveData.observe(this) { stats ->
            stats?.let {
                // 使用 DateHelper 格式化吃食速度，保留整数部分
                val avgSpeed = it.averageSpeed
                if (avgSpeed != null) {
                    // toInt drops the fraction, so an average of 12.9 is shown as 12.
                    val intSpeed = avgSpeed.toInt()
                    binding.speedChart.dataText.text = DateHelper.formatSpeed(intSpeed)
                } else {
                    // 无数据时显示提示文案
                    val noDataPrompt = ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
                    // A null average shows the no-data hint, then one space, then the suffix
                    // string.
                    val suffixText = ResourceUtils.getString(R.string.pet_home_home_20)
                    binding.speedChart.dataText.text = "$noDataPrompt $suffixText"
                }
            }
        }
    }

    private fun initCharts() {
        val amountAdapter = ChartAdapter(chartItems)
        // Only the amount charts get a y-axis builder; the speed adapter is created without one.
        amountAdapter.setYAxisDataFunc { PetGraphsChartFactory.buildFoodAxis(it) }
        binding.amountViewPager.adapter = amountAdapter
        // Swiping is disabled, so the page changes only through switchAmountType, which sets
        // currentItem to the tab position. Page index therefore equals tab index.
        binding.amountViewPager.isUserInputEnabled = false

        val speedAdapter = IntakeSpeedAdapter(foodItems)
        binding.speedViewPager.adapter = speedAdapter
        binding.speedViewPager.isUserInputEnabled = false
    }

    private fun initDateTypeTabs() {
        binding.amountTabLayout.tabContents = tabTitles
        // Each emitted position sets the remembered type and reloads. For example, position 1
        // gives MONTH_TYPE, then switchAmountType(MONTH_TYPE, 1).
        binding.amountTabLayout.currentPosition.observe(this) {
            when (it) {
                0 -> amountLastDayType = DateType.WEEK_TYPE
                1 -> amountLastDayType = DateType.MONTH_TYPE
                2 -> amountLastDayType = DateType.YEAR_TYPE
            }
            amountLastDayType?.let { t -> switchAmountType(t, it) }
        }

        binding.speedTabLayout.tabContents = tabTitles
        // This is the same mapping as the amount tabs, but it writes only speedLastDayType and
        // calls switchSpeedType.
        binding.speedTabLayout.currentPosition.observe(this) {
            when (it) {
                0 -> speedLastDayType = DateType.WEEK_TYPE
                1 -> speedLastDayType = DateType.MONTH_TYPE
                2 -> speedLastDayType = DateType.YEAR_TYPE
            }
            speedLastDayType?.let { t -> switchSpeedType(t, it) }
        }
    }

    /**
     * The listener is public because the layout gets it through data binding. It reads the amount
     * fields at click time, so the dialog opens on the latest selection.
     */
    val amountClickListener = View.OnClickListener {
        showAmountCalendar(
            isRecentWeek = amountIsRecentWeek,
            currentWeek = amountCurrentWeekDays,
            lastDayInfo = amountLastDayInfo,
            currentMonth = amountCurrentMonth,
            currentYear = amountCurrentYear,
            lastDayType = amountLastDayType
        )
    }

    val speedClickListener = View.OnClickListener {
        showSpeedCalendar(
            isRecentWeek = speedIsRecentWeek,
            currentWeek = speedCurrentWeekDays,
            lastDayInfo = speedLastDayInfo,
            currentMonth = speedCurrentMonth,
            currentYear = speedCurrentYear,
            lastDayType = speedLastDayType
        )
    }

    private fun bindViewListeners() {
        // The layout must declare binding variables with these BR ids, or the buttons get no
        // listener.
        binding.setVariable(BR.amountClickListener, amountClickListener)
        binding.setVariable(BR.speedClickListener, speedClickListener)
    }

    // ---- 喂食量日期 ----

    private fun showChartItems(data: List<PetChartModel>) {
        // The container becomes visible when the first chart list arrives.
        binding.amountContainer.visibility = View.VISIBLE
        chartItems.clear()
        chartItems.addAll(data)
        binding.amountViewPager.adapter?.notifyDataSetChanged()
    }

    private fun switchAmountType(dateType: DateType, position: Int) {
        amountDateType = dateType
        binding.amountViewPager.currentItem = position
        // The tab is moved as well as the pager, so a choice made in the calendar dialog also
        // shows on the tab strip.
        binding.amountTabLayout.setCurrent(position)
        // A month or year request always passes false for the recent-week flag, while a week
        // request passes the stored flag.
        val isRecentWeek = if (amountDateType == DateType.WEEK_TYPE) amountIsRecentWeek else false
        // All three stored periods are passed together with the chosen type.
        viewModel.switchAmountDateType(amountCurrentWeekDays, isRecentWeek, amountCurrentMonth, amountCurrentYear, dateType)
    }

    private fun showAmountCalendar(
        isRecentWeek: Boolean, currentWeek: List<WeekModel>, lastDayInfo: DayModel?,
        currentMonth: MonthModel, currentYear: YearModel, lastDayType: DateType?
    ) {
        // Every click builds a new dialog and registers new observers tied to this activity's
        // lifecycle.
        val dialog = createCalendarDialog(isRecentWeek, currentWeek, lastDayInfo, currentMonth, currentYear, lastDayType)
        // The type is set to YEAR before the null check, so a null emission changes the remembered
        // type without reloading.
        dialog.yearLiveData.observe(this) {
            amountLastDayType = DateType.YEAR_TYPE
            it?.let {
                amountCurrentYear = it
                amountLastDayType?.let { t -> switchAmountType(t, 2) }
            }
        }
        dialog.weekLiveData.observe(this) { list ->
            amountLastDayType = DateType.WEEK_TYPE
            if (list != null) {
                amountCurrentWeekDays = list
                // The flag is recomputed by comparing the last day of the picked week with the
                // last day of DateHelper's recent week. last() needs a non-empty list.
                amountIsRecentWeek = list.last().isSameDay(DateHelper.getRecentWeekDays().last())
                amountLastDayType?.let { t -> switchAmountType(t, 0) }
            }
        }
        // Like the year branch: the remembered type becomes MONTH, and data reloads only when a
        // non-null month arrives.
        dialog.monthLiveData.observe(this) {
            amountLastDayType = DateType.MONTH_TYPE
            it?.let {
                amountCurrentMonth = it
                amountLastDayType?.let { t -> switchAmountType(t, 1) }
            }
        }
    }

    // ---- 吃食速度日期 ----

    private fun showFoodItems(data: List<HeartDataModel>) {
        // This mirrors showChartItems for the speed pager and its backing foodItems list.
        binding.speedContainer.visibility = View.VISIBLE
        foodItems.clear()
        foodItems.addAll(data)
        binding.speedViewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * This mirrors switchAmountType but reads the speed fields and calls
     * viewModel.switchSpeedDateType.
     */
    private fun switchSpeedType(dateType: DateType, position: Int) {
        speedDateType = dateType
        binding.speedViewPager.currentItem = position
        binding.speedTabLayout.setCurrent(position)
        val isRecentWeek = if (speedDateType == DateType.WEEK_TYPE) speedIsRecentWeek else false
        viewModel.switchSpeedDateType(speedCurrentWeekDays, isRecentWeek, speedCurrentMonth, speedCurrentYear, dateType)
    }

    private fun showSpeedCalendar(
        isRecentWeek: Boolean, currentWeek: List<WeekModel>, lastDayInfo: DayModel?,
        currentMonth: MonthModel, currentYear: YearModel, lastDayType: DateType?
    ) {
        // This is the same wiring as showAmountCalendar, but each branch writes only speed fields
        // and calls switchSpeedType.
        val dialog = createCalendarDialog(isRecentWeek, currentWeek, lastDayInfo, currentMonth, currentYear, lastDayType)
        dialog.yearLiveData.observe(this) {
            speedLastDayType = DateType.YEAR_TYPE
            it?.let {
                speedCurrentYear = it
                speedLastDayType?.let { t -> switchSpeedType(t, 2) }
            }
        }
        dialog.weekLiveData.observe(this) { list ->
            speedLastDayType = DateType.WEEK_TYPE
            if (list != null) {
                speedCurrentWeekDays = list
                speedIsRecentWeek = list.last().isSameDay(DateHelper.getRecentWeekDays().last())
                speedLastDayType?.let { t -> switchSpeedType(t, 0) }
            }
        }
        dialog.monthLiveData.observe(this) {
            speedLastDayType = DateType.MONTH_TYPE
            it?.let {
                speedCurrentMonth = it
                speedLastDayType?.let { t -> switchSpeedType(t, 1) }
            }
        }
    }

    // ---- 共用：创建日历 Dialog ----

    private fun createCalendarDialog(
        isRecentWeek: Boolean, currentWeek: List<WeekModel>, lastDayInfo: DayModel?,
        currentMonth: MonthModel, currentYear: YearModel, lastDayType: DateType?
    ): CalendarPopBottomDialog {
        val today = CalendarDateUtils.getToday()
        // The dialog's selectable range starts three years before today on the same month and day;
        // for example, if today is 2025-06-10, the first selectable day is 2022-06-10.
        val firstDay = DayModel(year = today.year - 3, month = today.month, day = today.day)
        val endDay = DayModel(year = today.year, month = today.month, day = today.day)
        // For the recent week, the dialog gets CalendarDateUtils' current week instead of the
        // stored list.
        val days = if (isRecentWeek) CalendarDateUtils.getCurrentWeekDays() else currentWeek
        // If the stored week ends in the same week as DateHelper.getRecentWeekDays(), the dialog's
        // recent-week list comes from DateHelper; otherwise it comes from CalendarDateUtils.
        // currentWeek must not be empty, because last() throws on an empty list.
        val recentWeekDays = if (currentWeek.last().isSameDay(DateHelper.getRecentWeekDays().last()))
            DateHelper.getRecentWeekDays() else CalendarDateUtils.getCurrentWeekDays()

        // The stored period values and lastDayType are passed as they are, together with the
        // locale from AppLanguageUtil.
        val dialog = CalendarPopBottomDialog.newInstance(
            supportFragmentManager, 14, tabTitles, lastDayInfo,
            days, recentWeekDays, currentMonth, currentYear, lastDayType,
            AppLanguageUtil.resolveLocale()
        )
        // The bounds are set after creation, so the selectable range runs from firstDay up to
        // today.
        dialog.setMinimumDayModel(firstDay)
        dialog.setMaximumDayModel(endDay)
        return dialog
    }
}
