/*
 * Lets the user record a pet's weight by hand: a ruler sets the value, two dialogs set the date
 * and the pet, and the toolbar's right title submits. initData reads the launch extras into fields
 * before setupRuler uses initialWeight, then fills the date and pet labels. updateSubmitButton
 * enables submit only while both labels have text. submitWeight turns the ruler value into grams
 * and the date into seconds and passes them to the view model, whose saveSuccess either closes the
 * screen or opens the weight chart, depending on fromPage.
 */
package com.galdatec.pet.pet.ui.weight

import android.view.View
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.ui.pet.dialog.ChangeBirthDialog
import com.galdatec.pet.pet.ui.pet.dialog.ChangePetDialog
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.widget.RulerRangeView
import pet.PetWeightHelper
import pet.PetInfoFormatter
import app.settings.AppLanguageUtil
import app.settings.UnitConverter
import app.tracking.PetPageTracker
import app.tracking.SensorsTracker
import com.galdatec.pet.BR
import app.databinding3.WeightManualInputBinding
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class WeightManualInputActivity :
    BasePetMvvmActivity<WeightManualInputBinding, WeightManualInputViewModel>(),
    PetPageTracker {

    companion object {
        const val EXTRA_FROM_PAGE = "FROM_PAGE"
        const val MODE_MANUAL = 2
        const val REQUEST_WEIGHT_CODE = 1000

        /**
         * Launches from the current top activity, so callers pass no Context; the extra keys here
         * must match the ones initData reads.
         */
        fun start(
            fromPage: Boolean = false,
            defaultPetId: String? = null,
            currentWeight: Int? = null,
        ) {
            Intent(ActivityUtils.getTopActivity(), WeightManualInputActivity::class.java).apply {
                putExtra("DEFAULT_PET_ID", defaultPetId)
                putExtra("currentWeight", currentWeight)
                putExtra(EXTRA_FROM_PAGE, fromPage)
            }.run { ActivityUtils.startActivity(this) }
        }
    }

    /**
     * Weight passed in by the caller and converted with UnitConverter.toPetWeightValue; 0 means
     * none was given, so the ruler starts at the default step instead.
     */
    private var initialWeight: Int = 0
    private var fromPage: Boolean = false
    private var selectedDate: Date = Calendar.getInstance().time
    private var petNames: MutableList<String> = mutableListOf()
    /**
     * Stays 0 until a default id extra or a dialog pick sets it, and is submitted as it stands.
     */
    private var selectedPetId: Int = 0

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    override fun getScreenUrl(): String {
        return "add_weight_page"
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initTitleBar(binding.toolbar, com.galdatec.resource.R.string.pet_chart_input_00)
        binding.toolbar.rightTitle = (getString(com.galdatec.resource.R.string.pet_chart_input_04))
        binding.toolbar.rightTextClick = View.OnClickListener { submitWeight() }
        // Must be read before setupRuler runs, because setupRuler checks initialWeight.
        initialWeight = intent.getIntExtra("currentWeight", 0)
        fromPage = intent.getBooleanExtra(EXTRA_FROM_PAGE, false)
        setupRuler()
        setupClickListeners()
        binding.dateText.text =
            BestPatternDateFormatUtil.formatDate(
                selectedDate,
                AppLanguageUtil.resolveLocale(),
                "MM/dd/yyyy"
            )
        petNames = DataBusManager.getPetInfoDataBus().getPetList().map { it.petName ?: "" }.toMutableList()
        if (petNames.isNotEmpty()) {
            // The id arrives as a string and is parsed with toInt, so it must be a decimal
            // integer.
            intent.getStringExtra("DEFAULT_PET_ID")?.let { selectedPetId = it.toInt() }
            // If no pet has that id, the label is set to null and shows empty, which keeps submit
            // disabled.
            binding.petWeightText.text =
                DataBusManager.getPetInfoDataBus().getPetList().find { it.petId == selectedPetId }?.petName
        }
        // The date label is always filled above, so the initial button state depends only on the
        // pet label.
        updateSubmitButton()
    }

    override fun onReady() {
        super.onReady()
        // Only a true value triggers navigation; failures reach the user through postError in the
        // view model.
        viewModel.saveSuccess.observe(this) { success ->
            if (success) {
                if (fromPage) {
                    finish()
                } else {
                    WeightChartManageActivity.start(this, selectedPetId, 100)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.pet_activity_weight_manual_input
    override fun getVariableId(): Int = BR.viewModel
    override fun createViewModel(activity: FragmentActivity): WeightManualInputViewModel {
        return ViewModelProvider(this).get(WeightManualInputViewModel::class.java)
    }

    private fun setupClickListeners() {
        // Dates can be picked from two years ago up to today
        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 2)
            set(Calendar.MONTH, get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH))
        }
        val endDate = Calendar.getInstance()
        binding.dateLayout.setOnClickListener {
            // The dialog opens on the current selectedDate; the picked date is reformatted without
            // the "MM/dd/yyyy" pattern that initData uses.
            ChangeBirthDialog.show(supportFragmentManager, selectedDate)
                .setDateRange(startDate, endDate)
                .setListener(object : ChangeBirthDialog.DateSelectListener {
                    override fun onDateSelected(birthdayFormat: String, date: Date) {
                        binding.dateText.text =
                            BestPatternDateFormatUtil
                                .formatDate(date, AppLanguageUtil.resolveLocale())
                        selectedDate = date
                        updateSubmitButton()
                    }
                }).showDialog()
        }
        binding.petLayout.setOnClickListener {
            ChangePetDialog.createAndShow(supportFragmentManager, petNames, binding.petWeightText.text.toString())
                .withListener(object : ChangePetDialog.PetSelectListener {
                    override fun onPetSelected(petName: String, currentPosition: Int) {
                        binding.petWeightText.text = petName
                        // Reads the pet by dialog position, which relies on petNames and
                        // getPetList sharing the same order.
                        selectedPetId = DataBusManager.getPetInfoDataBus().getPetList()[currentPosition].petId
                        updateSubmitButton()
                    }
                }).showDialog()
        }
    }

    private fun setupRuler() {
        binding.weightRuleInclude.run {
            ruleUnit.text = UnitConverter.getPetWeightUnit()
            ruler.setOnValueChangeListener(object : RulerRangeView.OnValueChangeListener {
                override fun onValueChanged(value: Float) {
                    // A weight of zero is not allowed; move to the smallest step
                    if (value == 0f) ruler.setSelectedValue(0.1f)
                    // tvLast shows the value this callback received, with one decimal place.
                    tvLast.text = PetInfoFormatter.formatFloat("%.1f", value)
                }
            })
            // The bounds are set before a selected value, so the starting value is placed against
            // the final range.
            PetWeightHelper.defaultWeightRange().let { (min, max) ->
                ruler.apply {
                    setMinValue(min)
                    setMaxValue(max)
                }
            }
            // For example, initialWeight 0 takes the else branch and the ruler starts at
            // PetWeightHelper.defaultWeightStep().
            if (initialWeight != 0) {
                ruler.setSelectedValue(UnitConverter.toPetWeightValue(initialWeight))
            } else {
                ruler.setSelectedValue(PetWeightHelper.defaultWeightStep())
            }
        }
    }

    private fun submitWeight() {
        // Date.time is in milliseconds; integer division drops the remainder, so 12,345 ms becomes
        // 12 s.
        val seconds = selectedDate.time / 1000
        // The ruler value is in the user's display unit and is converted to whole grams, the unit
        // savePetWeightInfo expects.
        val grams = UnitConverter.petWeightToGrams(binding.weightRuleInclude.ruler.selectValue)
        viewModel.savePetWeightInfo(selectedPetId, grams, seconds)
    }

    private fun updateSubmitButton() {
        // A non-empty label stands for a completed selection, so the label text alone decides the
        // enabled state.
        val hasDate = binding.dateText.text.isNotEmpty()
        val hasPet = binding.petWeightText.text.isNotEmpty()
        val isEnabled = hasDate && hasPet
        // Finds the toolbar's right-title view by id so that its color and enabled state follow
        // the selections.
        binding.toolbar.findViewById<TextView>(com.melranix.widget.R.id.tool_bar_tv_right_title).run {
            val colorRes = if (isEnabled) {
                com.galdatec.resource.R.color.galdatec_other_01_a
            } else {
                com.galdatec.resource.R.color.galdatec_other_03_b
            }
            setTextColor(ResourceUtils.getColor(colorRes))
            setEnabled(isEnabled)
        }
    }
}
