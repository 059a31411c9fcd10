/*
 * Shows a weekly report for one pet: summary cards, charts and a suggestion list. The activity
 * reads the pet id and name from its start intent and wires the pet selector so that each choice
 * asks PetReportViewModel to load that pet's weekly report into the chart views. It then observes
 * the view model's LiveData to fill the five cards, the food chart stops and the suggestions. A
 * selection in the selector is what triggers loadWeeklyReport, including the automatic selection
 * made when only one pet exists.
 */
package com.galdatec.pet.pet.ui.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.BR
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.resource.R as ResourceR
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import app.databinding3.PetReportBinding
import pet.DateHelper
import pet.PetInfoFormatter
import app.route3.CompProviders
import app.settings.AppLanguageUtil
import app.settings.UnitConverter
import kotlin.math.abs

class PetReportActivity :
    BasePetMvvmActivity<PetReportBinding, PetReportViewModel>() {

    /**
     * The selected pet. It starts from the intent extra, is replaced on each selector click and is
     * handed to the selector as its current selection whenever the pet list arrives.
     */
    var petId: Int? = null
    /**
     * The name used in the suggestion title. It is refreshed from the view model on each
     * selection; if the view model cannot find the pet, it becomes null and the title text is left
     * unchanged.
     */
    var petName: String? = null
    /**
     * One adapter instance is kept, so each non-empty suggestion update resubmits to the same
     * adapter even though it is reattached each time.
     */
    private val adapter: ReportSuggestionAdapter by lazy { ReportSuggestionAdapter() }

    override fun getVariableId() = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val toolBar = binding.toolBar
        initTitleBar(toolBar, null)
        setupViews()
        viewModel.loadPetBaseInfoList()
        // start stores the id as a String, so it is read back with getStringExtra and parsed here.
        // A missing extra leaves petId null, and a non-numeric one makes toInt throw.
        petId = intent.getStringExtra(EXTRA_PET_ID)?.toInt()
        petName = intent.getStringExtra(EXTRA_PET_NAME)
        // The greeting is set only when both the account info and its nickname are non-null;
        // otherwise textViewSeven keeps its layout text.
        val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
        if (accountInfo != null) {
            accountInfo.nickname?.let {
                binding.textViewSeven.text = String.format(
                    getString(ResourceR.string.pet_report_report_15), it
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.pet_activity_pet_report

    override fun onReady() {
        super.onReady()
        observeWeeklyReport()
        observeSuggestions()
        // The stops get a mutable copy of the emitted slices, and invalidate forces the chart to
        // redraw with them.
        viewModel.foodSlices.observe(this) {
            binding.layeredChart.colorBar.stops = it.toMutableList()
            binding.layeredChart.invalidate()
        }
        viewModel.petRepository.petListData.observe(this) {
            binding.petListView.petItemList = it
            // This is set on every emission, so a refreshed list keeps the pet chosen from the
            // intent or by the last click.
            binding.petListView.currentSelPetId = petId
            if (it.size == 1){
                binding.petListView.visibility = View.GONE
                // A hidden selector is never laid out, so its selection callback never comes.
                binding.petListView.onItemClickListener?.invoke(it[0].petId)
            }
        }
    }

    override fun createViewModel(activity: FragmentActivity): PetReportViewModel {
        // The provider is scoped to this activity rather than the passed-in argument, so the same
        // view model instance is returned for this activity.
        return ViewModelProvider(this)[PetReportViewModel::class.java]
    }

    private fun setupViews() {
        binding.includeFive.apply {
            // The fifth card's unit and tip are fixed here, and its change badge stays invisible;
            // observeWeeklyReport only ever sets its value.
            unit.text = getString(ResourceR.string.pet_report_report_14)
            tips.text = getString(ResourceR.string.pet_report_report_09)
            dataChangeText.setBackgroundResource(ResourceR.drawable.resource_selector_galdatec_brand_05_a_radius15)
            dataChangeText.visibility = View.INVISIBLE
        }

        // This uses the latest report the view model holds. It does nothing if no report has
        // loaded yet, if the report has no deviceId, or if no device provider is registered.
        adapter.goSettingAction = goSettingAction@{
            val data = viewModel.weeklyReport.value ?: return@goSettingAction
            data.deviceId?.let {
                CompProviders.getDeviceProvider()?.gotoDeviceSettings(this@PetReportActivity, it)
            }
        }
        binding.includeTwo.dataChangeText.apply {
            setBackgroundResource(ResourceR.drawable.resource_shape_galdatec_brand_04_b_radius15)
            setTextColor(getColor(ResourceR.color.galdatec_brand_04_aa))
        }

        binding.includeThree.dataChangeText.apply {
            setBackgroundResource(ResourceR.drawable.resource_shape_galdatec_brand_01_b_radius15)
            setTextColor(getColor(ResourceR.color.galdatec_brand_01_aa))
        }
        binding.includeFour.dataChangeText.apply {
            setBackgroundResource(ResourceR.drawable.resource_shape_galdatec_brand_04_b_radius15)
            setTextColor(getColor(ResourceR.color.galdatec_brand_04_aa))
        }
        binding.includeOne.dataChangeText.apply {
            setBackgroundResource(ResourceR.drawable.resource_shape_galdatec_brand_02_e_radius15)
            setTextColor(ResourceUtils.getColor(ResourceR.color.galdatec_brand_03_aa))
        }

        binding.layeredChart.updateNeedTopFrame(false)
        binding.intakeSpeedView.updateNeedTopFrame(false)
        binding.weightLineView.updateNeedTopFrame(false)

        // Selection is the only trigger for loading a report. The chart views are passed in so the
        // view model can fill them directly, and petName is looked up before the report arrives so
        // the suggestion title can use it.
        binding.petListView.onItemClickListener = {
            petId = it
            petName = viewModel.findPetById(it)?.petName
            viewModel.loadWeeklyReport(
                it,
                binding.layeredChart,
                binding.intakeSpeedView,
                binding.weightLineView,
                binding.lineChart,
            )
        }
    }

    private fun observeWeeklyReport() {
        viewModel.weeklyReport.observe(this) {
            // range bounds are in seconds
            val dateRange = DateHelper.getWeekRange()
            binding.textViewSix.text = getString(
                R.string.pet_report_date,
                BestPatternDateFormatUtil.formatDate(
                    java.util.Date(dateRange[0]*1000L),
                    AppLanguageUtil.resolveLocale(),
                    "MM/dd"
                ),
                BestPatternDateFormatUtil.formatDate(
                    java.util.Date(dateRange[1]*1000L),
                    AppLanguageUtil.resolveLocale(),
                    "MM/dd"
                )
            )
            // The report fields map to cards as follows: averageIntakeML to includeOne,
            // averageSpeedInS to includeTwo, averageIntakeG to includeThree, averageWeightG to
            // includeFour and totalWeightCount to includeFive.
            bindIntakeMl(it.averageIntakeML, it.averageIntakeMLChanges)
            bindIntakeGrams(it.averageSpeedInS, it.averageSpeedInSChanges)
            bindFeedingCount(it.averageIntakeG, it.averageIntakeGChanges)
            bindFeedingSpeed(it.averageWeightG, it.averageWeightGChanges)
            binding.includeFive.value.text =
                it.totalWeightCount?.toString() ?: getString(R.string.pet_text_nodata_hint)

        }
    }

    /**
     * Each bind method follows the same rule. A null or zero change hides the badge with
     * INVISIBLE, which keeps its space. Otherwise report_08 is used for a rise and report_17 for a
     * fall, and the badge is filled with the magnitude. For example, a change of -35 shows
     * report_17 with formatWaterBulk(35f).
     */
    private fun bindIntakeMl(averageIntakeML: Int?, averageIntakeMLChanges: Int?) {
        binding.includeOne.apply {
            if (averageIntakeMLChanges != null && averageIntakeMLChanges != 0) {
                dataChangeText.visibility = View.VISIBLE
                val hint = if (averageIntakeMLChanges > 0) {
                    getString(ResourceR.string.pet_report_report_08)
                } else {
                    getString(ResourceR.string.pet_report_report_17)
                }
                dataChangeText.text = String.format(
                    hint,
                    UnitConverter.formatWaterBulk((abs(averageIntakeMLChanges)).toFloat())
                )
            } else {
                dataChangeText.visibility = View.INVISIBLE
            }
            // The value is also passed through abs before formatting; a null value shows the
            // no-data hint.
            value.text =
                averageIntakeML?.let { UnitConverter.formatWaterBulk((abs(it)).toFloat()) }
                    ?: getString(R.string.pet_text_nodata_hint)
            unit.text = UnitConverter.getWaterBulkUnit()
            tips.text = ResourceUtils.getString(ResourceR.string.pet_report_report_19)
        }

    }

    private fun bindFeedingCount(totalFeedingCount: Int?, totalFeedingCountChanges: Int?) {
        binding.includeThree.apply {
            if (totalFeedingCountChanges != null && totalFeedingCountChanges != 0) {
                dataChangeText.visibility = View.VISIBLE
                val hint = if (totalFeedingCountChanges > 0) {
                    getString(ResourceR.string.pet_report_report_08)
                } else {
                    getString(ResourceR.string.pet_report_report_17)
                }
                dataChangeText.text = String.format(
                    hint,
                    UnitConverter.formatFoodWeight(abs(totalFeedingCountChanges))
                )
            } else {
                dataChangeText.visibility = View.INVISIBLE
            }
            // Amounts here are formatted with the food weight converter, and the unit label comes
            // from the same converter.
            value.text =
                totalFeedingCount?.let { UnitConverter.formatFoodWeight(abs(it)) }
                    ?: getString(R.string.pet_text_nodata_hint)
            unit.text = UnitConverter.getFoodWeightUnit()
            tips.text = getString(ResourceR.string.pet_report_report_05)
        }
    }

    private fun bindIntakeGrams(averageIntakeG: Int?, averageIntakeGChanges: Int?) {
        binding.includeTwo.apply {
            if (averageIntakeGChanges != null && averageIntakeGChanges != 0) {
                dataChangeText.visibility = View.VISIBLE
                val hint = if (averageIntakeGChanges > 0) {
                    getString(ResourceR.string.pet_report_report_08)
                } else {
                    getString(ResourceR.string.pet_report_report_17)
                }
                // This card shows durations, so both the change and the value go through
                // DateHelper.formatDuration. Unlike the other cards, the value is not passed
                // through abs.
                dataChangeText.text = String.format(hint, DateHelper.formatDuration(abs(averageIntakeGChanges)))
            } else {
                dataChangeText.visibility = View.INVISIBLE
            }
            value.text = averageIntakeG?.let { DateHelper.formatDuration(it) }
                ?: getString(R.string.pet_text_nodata_hint)
            // The duration text carries its own units, so the unit label is removed from the
            // layout with GONE.
            unit.visibility = View.GONE
            tips.text = getString(ResourceR.string.pet_report_report_06)
        }
    }

    private fun bindFeedingSpeed(totalFeedingCount: Int?, totalFeedingCountChanges: Int?) {
        binding.includeFour.apply {
            if (totalFeedingCountChanges != null && totalFeedingCountChanges != 0) {
                dataChangeText.visibility = View.VISIBLE
                val hint = if (totalFeedingCountChanges > 0) {
                    getString(ResourceR.string.pet_report_report_08)
                } else {
                    getString(ResourceR.string.pet_report_report_17)
                }
                dataChangeText.text = String.format(
                    hint,
                    UnitConverter.formatPetWeight(abs(totalFeedingCountChanges))
                )
            } else {
                dataChangeText.visibility = View.INVISIBLE
            }
            // Both the change and the value are formatted with the pet weight converter.
            value.text =
                totalFeedingCount?.let { UnitConverter.formatPetWeight(abs(it)) }
                    ?: getString(R.string.pet_text_nodata_hint)
            unit.text = UnitConverter.getPetWeightUnit()
            tips.text = getString(ResourceR.string.pet_report_report_07)
        }
    }

    private fun observeSuggestions() {
        // The background is captured once, before any update can replace it with the empty-state
        // shape.
        val titleBackground = binding.textViewFive.background
        viewModel.suggestions.observe(this) { suggestions ->
            if (suggestions.isNotEmpty()) {
                // The layout manager and adapter are reassigned on every non-empty update. The
                // list and the title background are restored after an empty result.
                binding.recyclerView.visibility = View.VISIBLE
                binding.textViewFive.background = titleBackground
                binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                binding.recyclerView.adapter = adapter
                // With no name known, the title keeps whatever text it had before, which may be
                // the empty-state text.
                petName?.let {
                    binding.textViewFive.text = PetInfoFormatter.formatWithArg(getString(ResourceR.string.pet_report_report_10), it)
                }
                adapter.submitList(suggestions)
            } else {
                binding.recyclerView.visibility = View.GONE
                // The empty state swaps the title to a warning shape and message instead of
                // showing an empty list.
                binding.textViewFive.setBackgroundResource(R.drawable.pet_shape_19ff5050_radius15)
                binding.textViewFive.text = getString(ResourceR.string.pet_report_report_16)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 1000
        const val EXTRA_PET_NAME = "PET_NAME"
        const val EXTRA_PET_ID = "PET_ID"

        /**
         * petId must be passed as a String, because the activity reads it with getStringExtra; an
         * Int extra would read back as null.
         */
        fun start(context: Context, petId: String, petName: String?) {
            val intent = Intent(context, PetReportActivity::class.java)
            intent.putExtra(EXTRA_PET_NAME, petName)
            intent.putExtra(EXTRA_PET_ID, petId)
            context.startActivity(intent)
        }
    }

}
