/*
 * Shows a pet's drinking history as two independent charts, one for intake amount and one for
 * drinking frequency, each with week, month and year tabs and a calendar picker. The launcher
 * passes a pet id in the intent, and initData hands it to the view model before wiring the pagers,
 * tabs, click listeners and stat titles. Each chart keeps its own selected week, month, year,
 * recent-week flag and date type in parallel fields, so changing one chart never touches the
 * other. A tab change or calendar pick updates those fields, then showAmountTab or
 * showFrequencyTab moves the pager and asks the view model to reload. Results arrive through the
 * LiveData observers set in onReady, which refill the adapter lists and the stat texts.
 */
package com.galdatec.pet.pet.ui.drink.chart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import app.databinding3.DrinkDetailChartBinding
import app.settings.AppLanguageUtil
import app.settings.UnitConverter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.chart.PetChartModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.feed.ChartAdapter
import com.galdatec.pet.widget.dialog.CalendarPopBottomDialog
import com.galdatec.resource.R as ResourceR
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import pet.DateHelper
import com.galdatec.pet.BR

class DrinkDetailChartActivity : BasePetMvvmActivity<DrinkDetailChartBinding, DrinkDetailChartViewModel>() {
    companion object {
        /**
         * Entry point for this screen; the extra key must match the one read in initData, or the
         * pet id is lost and the default -1 skips cache building.
         */
        fun start(context: Context, petId: Int) {
            val intent = Intent(context, DrinkDetailChartActivity::class.java)
            intent.putExtra("DEFAULT_SEL_PETID", petId)
            context.startActivity(intent)
        }
    }

    /**
     * True while the amount chart shows the rolling recent week rather than a week picked from the
     * calendar; only the week type passes it on to the view model.
     */
    private var mAmountRecentWeek = true
    private var mFrequencyRecentWeek = true
    private var mAmountWeek: List<WeekModel> = DateHelper.getRecentWeekDays()
    private var mAmountMonth: MonthModel = CalendarDateUtils.getCurrentMonth()
    private var mAmountYear: YearModel = CalendarDateUtils.getCurrentYear()
    /**
     * Nullable, but every assignment in this class is non-null; the let guards around it therefore
     * always run.
     */
    private var mAmountDateType: DateType? = DateType.WEEK_TYPE
    private var mAmountLastDay: DayModel? = null
    private var mFrequencyWeek: List<WeekModel> = DateHelper.getRecentWeekDays()
    private var mFrequencyMonth: MonthModel = CalendarDateUtils.getCurrentMonth()
    private var mFrequencyYear: YearModel = CalendarDateUtils.getCurrentYear()
    private var mFrequencyDateType: DateType? = DateType.WEEK_TYPE
    private var mFrequencyLastDay: DayModel? = null

    override fun getLayoutId() = R.layout.pet_activity_drink_detail_chart
    override fun getVariableId() = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): DrinkDetailChartViewModel =
        ViewModelProvider(this).get(DrinkDetailChartViewModel::class.java)

    /**
     * Runs once at creation, before onReady attaches observers and before onAfterBinding triggers
     * loadPageData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // -1 means no pet was passed, so the view model keeps its defaults and no chart caches are
        // built.
        val petId = intent.getIntExtra("DEFAULT_SEL_PETID", -1)
        if (petId != -1) {
            viewModel.selectedDay = petId
            viewModel.buildAllChartCaches()
        }
        initTitleBar(binding.toolBar)
        initChartAdapters()
        initCalendarDateType()
        bindClickListeners()
        initStatLabels()
    }

    override fun onReady() {
        super.onReady()
        viewModel.amountChartData.observe(this) { updateAmountChart(it) }
        viewModel.frequencyChartData.observe(this) { updateFrequencyChart(it) }
        viewModel.amountTitleData.observe(this) {
            // Empty titles are ignored so the last shown date label stays instead of going blank.
            if (it.isNotEmpty()) binding.amountDateSelect.dateString = it
        }
        viewModel.frequencyTitleData.observe(this) {
            if (it.isNotEmpty()) binding.frequencyDateSelect.dateString = it
        }
        viewModel.amountStatsData.observe(this) { stats ->
            stats?.let {
                // Average, maximum and minimum intake go to the first three stat cells, whose
                // titles come from initStatLabels.
                binding.chartDataFirst.dataText.text = UnitConverter.formatWaterBulkWithUnit(it.averageIntake, " ")
                binding.chartDataSecond.dataText.text = UnitConverter.formatWaterBulkWithUnit(it.maxIntake, " ")
                binding.chartDataThird.dataText.text = UnitConverter.formatWaterBulkWithUnit(it.minIntake, " ")
            }
        }
        viewModel.frequencyStatsData.observe(this) { times ->
            times?.let {
                // The average count is truncated, not rounded, before choosing text: 1.4 becomes 1
                // and uses pet_chart_drink_09, 2.7 becomes 2 and uses pet_chart_drink_08 with 2. A
                // null average, or a null result from the singular format, falls back to
                // pet_chart_drink_08 with the no-data hint.
                binding.chartDataFourth.dataText.text = it.averageIntakeTimes?.toInt()?.let { n ->
                    if (n == 1) ResourceUtils.formatString(ResourceR.string.pet_chart_drink_09, 1) ?: ResourceUtils.formatString(ResourceR.string.pet_chart_drink_08, ResourceUtils.getString(R.string.pet_text_nodata_hint))
                    else ResourceUtils.formatString(ResourceR.string.pet_chart_drink_08, n)
                } ?: ResourceUtils.formatString(ResourceR.string.pet_chart_drink_08, ResourceUtils.getString(R.string.pet_text_nodata_hint))
            }
        }
    }

    /**
     * Refills the list that was handed to the pager's adapter in initChartAdapters, then notifies
     * it, so the adapter is never recreated.
     */
    private fun updateAmountChart(chartData: List<PetChartModel>) {
        binding.amountContainer.visibility = View.VISIBLE
        viewModel.amountItems.clear()
        viewModel.amountItems.addAll(chartData)
        binding.amountPager.adapter?.notifyDataSetChanged()
    }

    private fun updateFrequencyChart(chartData: List<PetChartModel>) {
        binding.frequencyContainer.visibility = View.VISIBLE
        viewModel.frequencyItems.clear()
        viewModel.frequencyItems.addAll(chartData)
        binding.frequencyPager.adapter?.notifyDataSetChanged()
    }

    private fun initChartAdapters() {
        val amountAdapter = ChartAdapter(viewModel.amountItems)
        // Only the amount chart gets a custom Y axis built from water volumes; the frequency chart
        // uses the adapter's default.
        amountAdapter.setYAxisDataFunc { PetGraphsChartFactory.buildWaterAxis(it) }
        binding.amountPager.setAdapter(amountAdapter)
        // Swiping is off, so pages change only through setCurrentItem in showAmountTab and
        // showFrequencyTab, keeping pager, tab and loaded data in step.
        binding.amountPager.setUserInputEnabled(false)

        val frequencyAdapter = ChartAdapter(viewModel.frequencyItems)
        binding.frequencyPager.setAdapter(frequencyAdapter)
        binding.frequencyPager.setUserInputEnabled(false)
    }

    private fun initCalendarDateType() {
        binding.amountTabLayout.tabContents = viewModel.tabLabels
        // Tab positions map 0 to week, 1 to month and 2 to year; the calendar handlers below pass
        // the same indices.
        binding.amountTabLayout.currentPosition.observe(this) { index ->
            when (index) {
                0 -> mAmountDateType = DateType.WEEK_TYPE
                1 -> mAmountDateType = DateType.MONTH_TYPE
                2 -> mAmountDateType = DateType.YEAR_TYPE
            }
            mAmountDateType?.let { showAmountTab(it, index) }
        }

        binding.frequencyTabLayout.tabContents = viewModel.tabLabels
        binding.frequencyTabLayout.currentPosition.observe(this) { index ->
            when (index) {
                0 -> mFrequencyDateType = DateType.WEEK_TYPE
                1 -> mFrequencyDateType = DateType.MONTH_TYPE
                2 -> mFrequencyDateType = DateType.YEAR_TYPE
            }
            mFrequencyDateType?.let { showFrequencyTab(it, index) }
        }
    }

    /**
     * The listener properties are initialised at construction, before initData runs, so they are
     * already set when bound here.
     */
    private fun bindClickListeners() {
        binding.setVariable(BR.amountClickListener, amountClickListener)
        binding.setVariable(BR.frequencyClickListener, frequencyClickListener)
    }

    private val amountClickListener = View.OnClickListener {
        showAmountCalendar(mAmountRecentWeek, mAmountWeek, mAmountLastDay, mAmountMonth, mAmountYear, mAmountDateType)
    }

    private val frequencyClickListener = View.OnClickListener {
        showFrequencyCalendar(mFrequencyRecentWeek, mFrequencyWeek, mFrequencyLastDay, mFrequencyMonth, mFrequencyYear, mFrequencyDateType)
    }

    /**
     * The amount chart records its type in viewModel.dateType, while the frequency chart uses
     * viewModel.lastDateType.
     */
    private fun showAmountTab(dateType: DateType, index: Int) {
        viewModel.dateType = dateType
        binding.amountPager.setCurrentItem(index)
        binding.amountTabLayout.setCurrent(index)
        // The recent-week flag is sent only for the week type; month and year loads always get
        // false.
        viewModel.setAmountDateTypeAndLoad(mAmountWeek, viewModel.dateType == DateType.WEEK_TYPE && mAmountRecentWeek,
            mAmountMonth, mAmountYear, dateType)
    }

    private fun showFrequencyTab(dateType: DateType, index: Int) {
        viewModel.lastDateType = dateType
        binding.frequencyPager.setCurrentItem(index)
        binding.frequencyTabLayout.setCurrent(index)
        viewModel.setFrequencyDateTypeAndLoad(mFrequencyWeek, viewModel.lastDateType == DateType.WEEK_TYPE && mFrequencyRecentWeek,
            mFrequencyMonth, mFrequencyYear, dateType)
    }

    /**
     * Each handler sets the date type before its null check, so a null emission changes the stored
     * type without reloading.
     */
    private fun showAmountCalendar(recentWeek: Boolean, week: List<WeekModel>, day: DayModel?, month: MonthModel, year: YearModel, dateType: DateType?) {
        val dialog = createCalendarDialog(recentWeek, week, day, month, year, dateType)
        dialog.yearLiveData.observe(this) { y ->
            mAmountDateType = DateType.YEAR_TYPE
            y?.let {
                mAmountYear = it
                mAmountDateType?.let { dt -> showAmountTab(dt, 2) }
            }
        }
        dialog.weekLiveData.observe(this) { w ->
            mAmountDateType = DateType.WEEK_TYPE
            w?.let {
                mAmountWeek = it
                // A picked week counts as recent when its first day matches the first day of the
                // rolling recent week; week.first() needs a non-empty list.
                mAmountRecentWeek = it.first().isSameDay(DateHelper.getRecentWeekDays().first())
                mAmountDateType?.let { dt -> showAmountTab(dt, 0) }
            }
        }
        dialog.monthLiveData.observe(this) { m ->
            mAmountDateType = DateType.MONTH_TYPE
            m?.let {
                mAmountMonth = it
                mAmountDateType?.let { dt -> showAmountTab(dt, 1) }
            }
        }
    }

    /**
     * Mirrors showAmountCalendar but writes only the frequency fields and reloads through
     * showFrequencyTab.
     */
    private fun showFrequencyCalendar(recentWeek: Boolean, week: List<WeekModel>, day: DayModel?, month: MonthModel, year: YearModel, dateType: DateType?) {
        val dialog = createCalendarDialog(recentWeek, week, day, month, year, dateType)
        dialog.yearLiveData.observe(this) { y ->
            mFrequencyDateType = DateType.YEAR_TYPE
            y?.let {
                mFrequencyYear = it
                mFrequencyDateType?.let { dt -> showFrequencyTab(dt, 2) }
            }
        }
        dialog.weekLiveData.observe(this) { w ->
            mFrequencyDateType = DateType.WEEK_TYPE
            w?.let {
                mFrequencyWeek = it
                mFrequencyRecentWeek = it.first().isSameDay(DateHelper.getRecentWeekDays().first())
                mFrequencyDateType?.let { dt -> showFrequencyTab(dt, 0) }
            }
        }
        dialog.monthLiveData.observe(this) { m ->
            mFrequencyDateType = DateType.MONTH_TYPE
            m?.let {
                mFrequencyMonth = it
                mFrequencyDateType?.let { dt -> showFrequencyTab(dt, 1) }
            }
        }
    }

    /**
     * Builds the picker from the caller's current selection; the week list must be non-empty
     * because first() is called on it.
     */
    private fun createCalendarDialog(recentWeek: Boolean, week: List<WeekModel>, day: DayModel?, month: MonthModel, year: YearModel, dateType: DateType?): CalendarPopBottomDialog {
        val today = CalendarDateUtils.getToday()
        // Selectable range: from three years ago up to today
        val start = DayModel(day = today.day, year = today.year - 3, month = today.month)
        // The upper bound is today's own year, month and day, so future dates can't be picked.
        val end = DayModel(day = today.day, year = today.year, month = today.month)
        // While the recent-week flag is set, the dialog opens on the current calendar week instead
        // of the stored week.
        val effectiveWeek = if (recentWeek) CalendarDateUtils.getCurrentWeekDays() else week
        // Chooses which week model the dialog treats as enabled: the rolling recent week when the
        // stored week starts where it does, otherwise the current calendar week.
        val enabledWeek = if (week.first().isSameDay(DateHelper.getRecentWeekDays().first())) DateHelper.getRecentWeekDays() else CalendarDateUtils.getCurrentWeekDays()
        // The tab labels given here are the same ones shown on both tab layouts, so the dialog's
        // date types line up with the tab indices.
        val dialog = CalendarPopBottomDialog.newInstance(
            supportFragmentManager, 14, viewModel.tabLabels, day, effectiveWeek, enabledWeek,
            month, year, dateType, AppLanguageUtil.resolveLocale()
        )
        // Limits picking to the range computed above; a year Y selection window starts in Y minus
        // 3 on today's month and day.
        dialog.setMinimumDayModel(start)
        dialog.setMaximumDayModel(end)
        return dialog
    }

    /**
     * Only sets titles; values come later from the stats observers in onReady.
     */
    private fun initStatLabels() {
        binding.chartDataFirst.titleText.setText(ResourceUtils.getString(ResourceR.string.pet_chart_drink_02))
        binding.chartDataSecond.titleText.setText(ResourceUtils.getString(ResourceR.string.pet_chart_drink_03))
        binding.chartDataThird.titleText.setText(ResourceUtils.getString(ResourceR.string.pet_chart_drink_04))
        binding.chartDataFourth.titleText.setText(ResourceUtils.getString(ResourceR.string.pet_chart_drink_07))
    }

    /**
     * The first data load is requested here, after the binding exists, so observers set in onReady
     * are in place to receive it.
     */
    override fun onAfterBinding() {
        super.onAfterBinding()
        viewModel.loadPageData()
    }
}
