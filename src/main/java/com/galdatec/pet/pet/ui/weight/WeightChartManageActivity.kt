/*
 * Shows a selected pet's weight charts by week, month or year, five summary stat tiles, and a
 * panel with progress toward the pet's target weight. onAfterBinding asks the view model for the
 * pet list, and onReady observes that list, chart pages, range label and stats. A loaded pet list
 * or a change of pet calls refreshChartData. Tab clicks and calendar-dialog picks set
 * pendingChartType and the week, month or year selection, then applyChartType passes them to
 * changeDateType. Each stats delivery fills the tiles, then redraws the goal panel through
 * TargetReachedCheck and ProgressUpdater.
 */
package com.galdatec.pet.pet.ui.weight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.ui.chart.PetChartWeightModel
import com.galdatec.pet.widget.dialog.CalendarPopBottomDialog
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.common.util.ResourceUtils
import com.melranix.util.safeLet
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import app.databinding3.WeightManageActivityBinding
import app.settings.AppLanguageUtil
import app.settings.UnitConverter
import app.tracking.PetPageTracker
import pet.DateHelper
import pet.PetInfoFormatter
import com.galdatec.pet.BR
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Implements PetPageTracker for the page name and screen URL, and ClickEvent for per-element click
 * tracking.
 */
class WeightChartManageActivity : BasePetMvvmActivity<WeightManageActivityBinding, WeightManageViewModel>(),
    PetPageTracker, ClickEvent {
    /**
     * Stays null until an intent extra or a pet-list click sets it; while it is null, fetches and
     * changeDateType receive null and the goal panel is not redrawn.
     */
    private var selectedPetId: Int? = null

    /**
     * Order matters: positions 0, 1 and 2 map to week, month and year in initChartTypeTabs, match
     * the pager indexes used in applyChartType, and are passed to the calendar dialog.
     */
    val tabTitles = arrayListOf(
        ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_chart_08),
        ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_chart_09),
        ResourceUtils.getString(com.galdatec.resource.R.string.pet_chart_chart_10)
    )
    /**
     * This same list instance is handed to WeightChartAdapter, so the chartList observer clears
     * and refills it in place instead of replacing it.
     */
    private val chartItems = mutableListOf<PetChartWeightModel>()

    /**
     * Refilled in place by onPetListLoaded and given as is to the pet selector; toolbar and
     * goal-panel lookups by petId read it.
     */
    val petList = mutableListOf<Pet>()

    /**
     * The chart period last applied; isWeekDefault reads it.
     */
    var chartType: DateType = DateType.WEEK_TYPE

    /**
     * Bound as the layout's clickHandler variable; it opens the calendar dialog, then reports the
     * click for auto tracking.
     */
    val clickListener = View.OnClickListener {
        onCalendarToggle()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * This and the two selections below are passed together to both changeDateType and
     * fetchChartData, whatever the chart type.
     */
    var calendarSelection: YearModel = CalendarDateUtils.getCurrentYear()
    var calendarDates: List<WeekModel> = DateHelper.getRecentWeekDays()
    var monthSelection: MonthModel = CalendarDateUtils.getCurrentMonth()
    /**
     * The period chosen by a tab or dialog pick, waiting to be applied; it also preselects the
     * dialog's tab.
     */
    private var pendingChartType: DateType? = DateType.WEEK_TYPE

    /**
     * True until a calendar date is picked; a week pick can set it back to true.
     */
    private var useDefaultDates: Boolean = true
    var weightRange: DayModel? = null

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Starts the pet-list load; its result comes back through petListData, which onReady observes.
     */
    override fun onAfterBinding() {
        super.onAfterBinding()
        viewModel.getPetBaseInfoList()
    }

    override fun getEventName(): String {
        return "weight_main_page"
    }

    override fun getScreenUrl(): String {
        return "weight_main_page"
    }

    override fun getClickEventName(): String = ClickEvent.DefaultImpls.getClickEventName(this)

    override fun getProperties2(): JSONObject = ClickEvent.DefaultImpls.getProperties2(this)

    /**
     * Elements tracked for clicks: the save button as log_weight and the goal text as set_goal.
     */
    override fun getElements2(): List<TrackEvent?> {
        return listOf(
            binding.saveButton.createClickEvent("log_weight"),
            binding.includedItem.currentText.createClickEvent("set_goal")
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_weight_manage
    }

    override fun createViewModel(activity: FragmentActivity): WeightManageViewModel {
        return ViewModelProvider(this)[WeightManageViewModel::class.java]
    }

    /**
     * Views are wired before the pet id is read. An extra of -1 counts as absent and keeps the
     * current selectedPetId.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initToolBar()
        initChartAdapter()
        initChartTypeTabs()
        initWeightViews()
        bindClickListener()
        initStatTitles()
        selectedPetId = intent.getIntExtra("DEFAULT_PET_ID", -1)
            .takeIf { value: Int -> value != -1 } ?: selectedPetId
        DateHelper.getRecentWeekDays()
    }

    /**
     * The right toolbar icon opens the record list for the selected pet, with empty strings when
     * the pet is not in petList; with no pet selected nothing opens, but the click is still
     * tracked.
     */
    private fun initToolBar() {
        val toolbar = binding.toolBar
        initTitleBar(toolbar, null)
        binding.toolBar.rightIconClick = View.OnClickListener {
            val selectedId = selectedPetId
            if (selectedId != null) {
                val petName = petList.firstOrNull { it.petId == selectedId }?.petName ?: ""
                val petPhoto = petList.firstOrNull { it.petId == selectedId }?.petAvatarIcon ?: ""
                WeightRecordListActivity.start(
                    this,
                    selectedId,
                    petName,
                    petPhoto
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Swiping is off, so the page only changes through applyChartType.
     */
    private fun initChartAdapter() {
        val adapter = WeightChartAdapter(chartItems)
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
    }


    /**
     * Tab positions 0, 1 and 2 become week, month and year, and the same position is used as the
     * pager index.
     */
    private fun initChartTypeTabs() {
        binding.dateSelectView.arrowDrawable = (
            AppCompatResources.getDrawable(
                this, R.drawable.pet_icon_arrow_down
            )
        )
        binding.dateSelectView.textColor = (ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b))
        binding.tabLayout.tabContents = tabTitles
        binding.tabLayout.currentPosition.observe(this, Observer { type ->
            when (type) {
                0 -> pendingChartType = DateType.WEEK_TYPE
                1 -> pendingChartType = DateType.MONTH_TYPE
                2 -> pendingChartType = DateType.YEAR_TYPE
            }
            pendingChartType?.let { applyChartType(it, type) }
        })
    }

    /**
     * chartType is set first so that isWeekDefault, evaluated for the call below, sees the new
     * type. Example: a month pick calls this with MONTH_TYPE and 1, shows page 1, and sends
     * isWeekDefault as false.
     */
    private fun applyChartType(type: DateType, pagerIndex: Int) {
        chartType = type
        binding.viewPager.currentItem = pagerIndex
        binding.tabLayout.setCurrent(pagerIndex)
        viewModel.changeDateType(
            selectedPetId,
            isWeekDefault,
            calendarDates,
            monthSelection,
            calendarSelection,
            type
        )
    }

    /**
     * True only for the week chart while no date has been picked, or after the recent week was
     * picked again; any month or year chart gives false.
     */
    val isWeekDefault: Boolean
        get() {
            if (chartType != DateType.WEEK_TYPE) return false
            return useDefaultDates
        }


    /**
     * The touch listener returns true and so consumes every touch, which leaves the seek bar
     * display only; zero padding and thumb offset make it fill its width.
     */
    private fun initWeightViews() {
        binding.includedItem.seekBar.setOnTouchListener { _, _ -> true }
        binding.includedItem.seekBar.setPadding(0, 0, 0, 0)
        binding.includedItem.seekBar.setThumbOffset(0)
        // A click on the already selected pet does nothing; a different pet triggers one chart
        // refresh.
        binding.recyclerView.onItemClickListener = { petId ->
            if (selectedPetId == null || selectedPetId != petId) {
                selectedPetId = petId
                refreshChartData()
            }
        }
        // Opens manual weight entry for the selected pet, passing its id as a string and its
        // current weight from the view model, which may be null.
        binding.saveButton.setOnClickListener {
            val selectedId = selectedPetId
            if (selectedId != null) {
                val weight = viewModel.findPetById(selectedId)?.weightInG
                WeightManualInputActivity.start(
                    false,
                    selectedId.toString(),
                    weight
                )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.includedItem.currentText.setOnClickListener {
            val selectedId = selectedPetId
            if (selectedId != null) {
                openTargetRecord(selectedId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * isTargetReched stays false unless the pet has a non-zero initial weight and
     * TargetReachedCheck, run through safeLet with the target and current weights, sets it. When
     * reached, the last argument is the current weight; otherwise it is the initial weight.
     * Example: initial 5000 g, target 4000 g, current 3900 g is reached, so 3900 is passed.
     */
    private fun openTargetRecord(selectedId: Int) {
        val target = viewModel.findPetById(selectedId)
        var isTargetReched = false
        if (target != null && target.initialWeightInG != null && target.initialWeightInG != 0) {
            safeLet(
                target.targetWeightInG,
                target.weightInG,
                TargetReachedCheck(target, { isTargetReched = it })
            )
        }
        if (isTargetReched) {
            WeightTargetRecordActivity.launch(
                selectedId,
                target?.weightInG,
                target?.targetWeightInG,
                target?.weightInG
            )
        } else {
            WeightTargetRecordActivity.launch(
                selectedId,
                target?.weightInG,
                target?.targetWeightInG,
                target?.initialWeightInG
            )
        }
    }


    /**
     * Every tile but goalText shows the weight unit; goalText shows a count of record days.
     * showStats fills targetText with weight change, bmiText with the maximum and dateText with
     * the minimum weight.
     */
    private fun initStatTitles() {
        binding.targetText.unit = UnitConverter.getPetWeightUnit()
        binding.targetText.mainTitle = getString(com.galdatec.resource.R.string.pet_chart_weightchart_08)

        binding.bmiText.unit = UnitConverter.getPetWeightUnit()
        binding.bmiText.mainTitle = getString(com.galdatec.resource.R.string.pet_chart_weightchart_05)

        binding.dateText.unit = UnitConverter.getPetWeightUnit()
        binding.dateText.mainTitle = getString(com.galdatec.resource.R.string.pet_chart_weightchart_06)

        binding.weightText.unit = UnitConverter.getPetWeightUnit()
        binding.weightText.mainTitle = getString(com.galdatec.resource.R.string.pet_chart_weightchart_04)

        binding.goalText.mainTitle = getString(com.galdatec.resource.R.string.pet_chart_weightchart_13)

        binding.targetText.background = com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15
        binding.bmiText.background = com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15
        binding.dateText.background = com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15
        binding.weightText.background = com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15
        binding.goalText.background = com.galdatec.resource.R.drawable.resource_shape_galdatec_other_02_a_radius15
    }

    /**
     * Gives the layout's clickHandler binding variable the listener that opens the calendar.
     */
    private fun bindClickListener() {
        binding.setVariable(
            BR.clickHandler,
            clickListener
        )
    }

    /**
     * Observers are tied to this activity's lifecycle, so each update reaches the views only while
     * it is active.
     */
    override fun onReady() {
        super.onReady()
        viewModel.petRepository.petListData.observe(this, Observer { list ->
            onPetListLoaded(list)
        })
        // A null chart list is ignored and the current pages stay.
        viewModel.chartList.observe(this, Observer {
            it?.let { data ->
                chartItems.clear()
                chartItems.addAll(data)
                binding.viewPager.adapter?.notifyDataSetChanged()
            }
        })
        // An empty range string is ignored, so the date label keeps its last text.
        viewModel.weightRange.observe(this, Observer {
            if (it.isNotEmpty()) {
                binding.dateSelectView.dateString = it
            }
        })
        viewModel.weightStats.observe(this, Observer {
            showStats(it)
        })
    }

    /**
     * An empty list makes the right toolbar icon invisible while keeping its space; exactly one
     * pet hides the pet selector. The chart is refreshed in every case, even with no pets and a
     * null selection.
     */
    private fun onPetListLoaded(list: List<Pet>) {
        petList.clear()
        petList.addAll(list)
        binding.recyclerView.petItemList = petList
        binding.recyclerView.currentSelPetId = selectedPetId
        if (list.isEmpty()) {
            binding.toolBar.findViewById<ImageView>(com.melranix.widget.R.id.tool_bar_right_icon).visibility =
                View.INVISIBLE
        }
        if (list.size == 1) {
            binding.recyclerView.visibility = View.GONE
        }
        refreshChartData()
    }

    /**
     * The three date selections are sent whatever the chart type; isWeekDefault tells the view
     * model whether the week is the default one.
     */
    private fun refreshChartData() {
        viewModel.fetchChartData(
            false,
            isWeekDefault,
            selectedPetId,
            calendarDates,
            monthSelection,
            calendarSelection
        )

    }


    /**
     * For the default change type, a missing pet id falls back to 0, not the -1 used in initData.
     * The repository selection is set and that pet's chart cache cleared before the list reloads,
     * and the reloaded list triggers refreshChartData through the onReady observer. Add and delete
     * only reload the list; other change types do nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val changeType = intent.getIntExtra("weight_change_type", CHANGE_TYPE_DEFAULT)
        val targetPetId = intent.getIntExtra("DEFAULT_PET_ID", 0)
        when (changeType) {
            CHANGE_TYPE_DEFAULT -> {
                if (selectedPetId == null || selectedPetId != targetPetId) {
                    selectedPetId = targetPetId
                    binding.recyclerView.currentSelPetId = targetPetId
                }
                viewModel.petRepository.selectedPetId = targetPetId
                viewModel.clearChartCache(targetPetId)
                viewModel.getPetBaseInfoList()
            }

            CHANGE_TYPE_ADD, CHANGE_TYPE_DELETE -> {
                viewModel.getPetBaseInfoList()
            }
        }
    }

    private fun onCalendarToggle() {
        showCalendarDialog()
    }

    /**
     * Opens a new dialog on each call and observes its three LiveData outputs with this activity
     * as owner. A selection sets pendingChartType before its handler runs, so the handler's
     * applyChartType always gets a type.
     */
    private fun showCalendarDialog() {
        val endDate = CalendarDateUtils.getToday()
        // The calendar covers the last three years up to today.
        val minDay = DayModel(
            false,
            endDate.day,
            false,
            false,
            false,
            false,
            endDate.year - 3,
            endDate.month
        )
        val maxDay = DayModel(
            false,
            endDate.day,
            false,
            false,
            false,
            false,
            endDate.year,
            endDate.month
        )
        // Before any pick the dialog starts on the calendar's current week, and afterwards on the
        // chosen dates.
        val currentWeek = if (useDefaultDates) {
            CalendarDateUtils.getCurrentWeekDays()
        } else {
            calendarDates
        }
        // When the stored week starts on the same day as the recent week, that recent week is
        // offered as the dialog's default; otherwise the calendar's current week is.
        val defaultWeek = if (calendarDates.first().isSameDay(DateHelper.getRecentWeekDays().first())) {
            DateHelper.getRecentWeekDays()
        } else {
            CalendarDateUtils.getCurrentWeekDays()
        }

        val dialog = CalendarPopBottomDialog.newInstance(
            supportFragmentManager,
            14,
            tabTitles,
            weightRange,
            currentWeek,
            defaultWeek,
            monthSelection,
            calendarSelection,
            pendingChartType,
            AppLanguageUtil.resolveLocale()
        )
        // The dialog's days run from three years before today up to today.
        dialog.setMinimumDayModel(minDay)
        dialog.setMaximumDayModel(maxDay)
        dialog.yearLiveData.observe(this, Observer {
            pendingChartType = DateType.YEAR_TYPE
            it?.let { year -> onYearSelected(year) }
        })
        dialog.weekLiveData.observe(
            this,
            Observer {
                pendingChartType = DateType.WEEK_TYPE
                it?.let { week -> onWeekDatesSelected(week) }
            })
        dialog.monthLiveData.observe(
            this,
            Observer {
                pendingChartType = DateType.MONTH_TYPE
                it?.let { month -> onMonthSelected(month) }
            })
    }

    /**
     * Stores the year, leaves default dates, and applies the year chart on page 2.
     */
    private fun onYearSelected(year: YearModel) {
        calendarSelection = year
        useDefaultDates = false
        pendingChartType?.let {
            applyChartType(it, 2)
        }
    }

    /**
     * Stores the month, leaves default dates, and applies the month chart on page 1.
     */
    private fun onMonthSelected(month: MonthModel) {
        monthSelection = month
        useDefaultDates = false
        pendingChartType?.let {
            applyChartType(it, 1)
        }
    }

    /**
     * Stores the week and applies the week chart on page 0; an empty dates list would fail at
     * first().
     */
    private fun onWeekDatesSelected(dates: List<WeekModel>) {
        calendarDates = dates
        // Choosing the week that matches DateHelper.getRecentWeekDays() goes back to default dates, so
        // isWeekDefault can become true again.
        useDefaultDates = dates.first().isSameDay(DateHelper.getRecentWeekDays().first())
        pendingChartType?.let {
            applyChartType(it, 0)
        }
    }

    /**
     * A null response or null weightStats puts the no-data hint in all five tiles; a null
     * recordDays puts it only in goalText. The goal panel is redrawn after every delivery.
     */
    private fun showStats(stats: GetWeightDataStatsResponse?) {
        val weightStats = stats?.weightStats
        if (weightStats != null) {
            binding.targetText.subTitle = UnitConverter.formatPetWeight(weightStats.weightChangeInG)
            binding.weightText.subTitle = UnitConverter.formatPetWeight(weightStats.avgWeightInG)
            binding.bmiText.subTitle = UnitConverter.formatPetWeight(weightStats.maxWeightInG)
            binding.dateText.subTitle = UnitConverter.formatPetWeight(weightStats.minWeightInG)
            binding.goalText.subTitle =
                if (weightStats.recordDays == null)
                    ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
                else
                    weightStats.recordDays.toString()
        } else {
            binding.targetText.subTitle = ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
            binding.weightText.subTitle = ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
            binding.bmiText.subTitle = ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
            binding.dateText.subTitle = ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
            binding.goalText.subTitle = ResourceUtils.getString(com.galdatec.pet.pet.R.string.pet_text_nodata_hint)
        }
        updateSelectedPetView()
    }

    /**
     * Returns early when no pet is selected or it is missing from petList. Without a target, the
     * no-goal state is shown, and unitText is then set here, replacing the name text that
     * showNoGoalState wrote. With a target, showNoDataHint first resets the panel, and it stays
     * that way unless ProgressUpdater redraws it.
     */
    private fun updateSelectedPetView() {
        val selectedPet = petList.firstOrNull { it.petId == selectedPetId && selectedPetId != null }
        if (selectedPet == null) return
        selectedPet.weightInG?.let { binding.includedItem.minText.text = UnitConverter.formatPetWeightWithUnit(it) }
        if (selectedPet.targetWeightInG == null) {
            showNoGoalState(selectedPet.weightInG)
            binding.includedItem.unitText.text =
                getString(com.galdatec.resource.R.string.pet_chart_weightchart_09)
            return
        }
        val currentWeight = selectedPet.weightInG
        showNoDataHint()
        binding.includedItem.hintText.text =
            UnitConverter.formatPetWeightWithUnit(selectedPet.targetWeightInG)
        safeLet(
            selectedPet.targetWeightInG,
            currentWeight,
            ProgressUpdater(selectedPet, this)
        )
    }

    /**
     * Hides both panel layouts and shows the no-data hint with the weight unit; callers redraw it
     * when data exists.
     */
    private fun showNoDataHint() {
        binding.includedItem.titleText.text =
            "${ResourceUtils.getString(R.string.pet_text_nodata_hint)}${UnitConverter.getPetWeightUnit()}"
        binding.includedItem.labelText.text = ""
        binding.includedItem.rootLayout.visibility = View.GONE
        binding.includedItem.contentLayout.visibility = View.GONE
    }

    /**
     * Used both for a pet without a target and once progress reaches 100 percent or more. unitText
     * gets the name-formatted text only when the view model knows the pet's name.
     */
    private fun showNoGoalState(weightInG: Int?) {
        binding.includedItem.rootLayout.visibility = View.VISIBLE
        binding.includedItem.contentLayout.visibility = View.GONE
        binding.includedItem.currentText.text =
            getString(com.galdatec.resource.R.string.pet_chart_weightchart_11)
        binding.includedItem.titleText.text = UnitConverter.formatPetWeightWithUnit(weightInG)
        binding.includedItem.iconImage.visibility = View.INVISIBLE
        binding.includedItem.labelText.visibility = View.INVISIBLE
        selectedPetId?.let {
            val petName = viewModel.findPetById(it)?.petName
            petName?.let { name ->
                binding.includedItem.unitText.text =
                    PetInfoFormatter.formatWithArg(
                        getString(com.galdatec.resource.R.string.pet_chart_weightchart_10),
                        name
                    )
            }
        }
    }


    /**
     * The seek bar also receives -1 for a pet moving away from its goal; the percent label is then
     * left empty.
     */
    private fun showWeightProgress(weightInG: Int?, percent: Int) {
        binding.includedItem.rootLayout.visibility = View.GONE
        binding.includedItem.contentLayout.visibility = View.VISIBLE
        binding.includedItem.currentText.text =
            getString(com.galdatec.resource.R.string.pet_chart_weightchart_02)
        binding.includedItem.titleText.text =
            UnitConverter.formatPetWeightWithUnit(weightInG)
        binding.includedItem.iconImage.visibility = View.VISIBLE
        binding.includedItem.labelText.visibility = View.VISIBLE
        binding.includedItem.seekBar.progress = percent
        if (percent >= 0) {
            binding.includedItem.labelText.text = "$percent%"
        } else {
            binding.includedItem.labelText.text = ""
        }
    }

    /**
     * The slider row and minimum-weight text are shown or hidden together.
     */
    private fun setGoalVisible(visible: Boolean) {
        binding.includedItem.sliderLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.includedItem.minText.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The goal's direction comes from the initial weight: above the target means losing, reached
     * at current <= target; otherwise gaining, reached at current >= target. Example: initial 3000
     * g, target 3500 g, current 3600 g gives true. With no initial weight the callback is never
     * called.
     */
    private class TargetReachedCheck(
        private val petInfo: Pet,
        private val setComplete: (Boolean) -> Unit
    ) : (Int, Int) -> Unit {
        override fun invoke(target: Int, current: Int) {
            val initWeight = petInfo.initialWeightInG ?: return
            if (initWeight > target) {
                setComplete(current <= target)
            } else {
                setComplete(current >= target)
            }
        }
    }

    /**
     * Draws the goal panel from the initial, target and current weights; maxText shows the initial
     * weight and the slider row starts hidden.
     */
    private class ProgressUpdater(
        private val currentPet: Pet,
        private val activity: WeightChartManageActivity
    ) : (Int, Int) -> Unit {
        override fun invoke(target: Int, current: Int) {
            val initWeight = currentPet.initialWeightInG ?: return
            activity.setGoalVisible(false)
            activity.binding.includedItem.maxText.text =
                UnitConverter.formatPetWeightWithUnit(currentPet.initialWeightInG)
            // Progress from the initial weight toward the target; -1 when moving away from it.
            var percent: Int
            // Losing goal: percent is the share of the planned loss achieved. Example: initial
            // 5000 g, target 4000 g, current 4600 g gives 400 / 1000 = 40 percent; current 3800 g
            // gives 120, which shows the no-goal state.
            if (initWeight > target) {
                if (current <= initWeight) {
                    percent = ((initWeight - current) * 1.0 / (initWeight - target) * 1.0 * 100).roundToInt()
                } else {
                    activity.setGoalVisible(true)
                    percent = -1
                }
            } else if (current == initWeight && current == target) {
                percent = 100
            } else if (current >= initWeight) {
                // Gaining goal: initial 3000 g, target 3500 g, current 3250 g gives 50 percent. If
                // the target equals the initial weight and the current is higher, the quotient is
                // positive infinity, roundToInt gives Int.MAX_VALUE, and the no-goal state is
                // shown.
                percent = ((current - initWeight) * 1.0 / (target - initWeight) * 1.0 * 100).roundToInt()
            } else {
                activity.setGoalVisible(true)
                percent = -1
            }
            // At or above 100 percent the goal panel switches to the no-goal state; any smaller
            // value, including -1, shows the progress bar.
            if (percent >= 100) {
                activity.showNoGoalState(currentPet.weightInG)
            } else {
                activity.showWeightProgress(currentPet.weightInG, percent)
            }
        }
    }

    companion object {
        const val REQUEST_CODE_DEFAULT: Int = 100
        const val WEIGHT_TYPE_TWO: Int = 2
        const val WEIGHT_TYPE_FOUR: Int = 4
        const val WEIGHT_TYPE_EIGHT: Int = 8

        /**
         * Values for the weight_change_type extra that onNewIntent reads; an intent without the
         * extra counts as CHANGE_TYPE_DEFAULT.
         */
        const val CHANGE_TYPE_DEFAULT: Int = 100
        const val CHANGE_TYPE_ADD: Int = 200
        const val CHANGE_TYPE_DELETE: Int = 300

        /**
         * Puts both the pet id and the change type, so onNewIntent can tell a selection from an
         * add or a delete.
         */
        fun start(context: Context, petId: Int, changeType: Int) {
            val intent = Intent(context, WeightChartManageActivity::class.java)
            intent.putExtra("DEFAULT_PET_ID", petId)
            intent.putExtra("weight_change_type", changeType)
            context.startActivity(intent)
        }

        /**
         * Starts from the top activity and passes only the pet id, with no change type.
         */
        fun startWithPet(defaultPetId: Int? = null) {
            val ctx = ActivityUtils.getTopActivity()
            val intent = Intent(ctx, WeightChartManageActivity::class.java)
            intent.putExtra("DEFAULT_PET_ID", defaultPetId)
            ActivityUtils.startActivity(intent)
        }
    }
}
