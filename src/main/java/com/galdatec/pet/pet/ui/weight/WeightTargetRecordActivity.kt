/*
 * Screen for entering or editing a pet's weight goal. It has two rulers: the first holds the
 * current weight and the second holds the target. launch passes the pet id and the weights as
 * extras, and initData reads them with 0 meaning absent. A known current weight switches the
 * header to show that weight. On save both ruler values are converted to grams and sent to the
 * ViewModel: updateWeightTarget when a target already exists, otherwise setWeightTarget. A
 * successful save opens WeightChartManageActivity. Page tracking runs only in edit mode.
 */
package com.galdatec.pet.pet.ui.weight

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.widget.RulerRangeView
import com.galdatec.resource.R
import app.databinding3.ActivityWeightRecordBinding
import pet.PetWeightHelper
import pet.PetInfoFormatter
import app.tracking.SensorsTracker
import app.settings.UnitConverter

/**
 * 填写体重目标
 */
class WeightTargetRecordActivity : BasePetMvvmActivity<ActivityWeightRecordBinding, WeightRecordViewModel>() {

    /**
     * All four fields are read from the intent in grams, with 0 meaning no value was passed.
     */
    private var currentWeight = 0
    private var initialWeight = 0
    private var targetWeight = 0
    private var petId = 0

    companion object {
        const val INITIAL_WEIGHTING_EXTRA = "INITIALWEIGHTING"


        /**
         * The nullable weights are stored as boxed extras. A null weight reaches initData as 0
         * through getIntExtra's default.
         */
        fun launch(
            petId: Int,
            currentWeight: Int? = null,
            targetWeight: Int? = null,
            initialWeight: Int? = null
        ) {
            // Uses the top activity as the context, so no caller context needs to be passed in.
            val intent =
                Intent(ActivityUtils.getTopActivity(), WeightTargetRecordActivity::class.java)
            intent.putExtra("currentWeight", currentWeight)
            intent.putExtra("targetWeight", targetWeight)
            intent.putExtra(INITIAL_WEIGHTING_EXTRA, initialWeight)
            intent.putExtra("DEFAULT_PET_ID", petId)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //初始化toolbar
        initTitleBar(binding.toolBar, R.string.pet_chart_goal_00)
        currentWeight = intent.getIntExtra("currentWeight", 0)
        initialWeight = intent . getIntExtra (INITIAL_WEIGHTING_EXTRA, 0)
        targetWeight = intent.getIntExtra("targetWeight", 0)
        petId = intent.getIntExtra("DEFAULT_PET_ID", 0)

        // With a current weight: the title is hidden, the formatted current weight is shown, and
        // the first ruler's arrow is made invisible.
        if (currentWeight != 0) {
            binding.recordTitle.visibility = View.GONE
            binding.weightCurrentLayout.visibility = View.VISIBLE
            binding.weightCurrentDetail.text = UnitConverter.formatPetWeight(currentWeight)
            binding.weightRuleFirst.ivArrow.visibility = View.INVISIBLE
        }
        // Must run after currentWeight is read, because both rulers' ranges and selections depend
        // on it.
        initRulers(currentWeight)
        binding.btnConfirm.setOnClickListener {
            onSaveClicked()
        }
    }

    override fun onReady() {
        super.onReady()
        viewModel.updateSuccess.observe(this) {
            if (it == true) {
                // The last argument is 200 when a current weight was passed in and 300 otherwise.
                WeightChartManageActivity.start(
                    this  ,
                    petId ,
                    if ( currentWeight != 0) {
                        200
                    } else {
                        300
                    }
                )
            }
        }
    }

    /**
     * A Unit-typed property whose getter performs the save, so reading it is what triggers the
     * ViewModel call.
     */
    private val weightTarget: Unit
        private get() {
            // Ruler values are in the display unit and are converted to grams before they are
            // sent.
            val secondWeight = UnitConverter.petWeightToGrams(
                binding.weightRuleSecond.ruler.selectValue
            )
            val firstWeight = UnitConverter.petWeightToGrams(
                binding.weightRuleFirst.ruler.selectValue
            )


            // In edit mode the second ruler is the target and the first is passed as intWeight,
            // while the stored initialWeight is kept. In new mode the first ruler is the current
            // weight and the second is the target.
            if (targetWeight != 0) {
                viewModel.updateWeightTarget(initialWeight, secondWeight, firstWeight, petId )
            } else {
                viewModel.setWeightTarget(firstWeight , secondWeight, petId)
            }

        }

    /**
     * Evaluating weightTarget runs its getter, which performs the save.
     */
    private fun onSaveClicked() {
        weightTarget
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.pet.R.layout.pet_activity_weight_record
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(activity: FragmentActivity): WeightRecordViewModel {
        return ViewModelProvider(this).get(WeightRecordViewModel::class.java);
    }

    /**
     * weight is in grams and 0 means unknown; it decides the initial selections and whether the
     * target ruler follows the first ruler.
     */
    private fun initRulers(weight: Int) {
        binding.weightCurrentDetailUnit.text = getString(
            R.string.pet_chart_goal_01, UnitConverter.getPetWeightUnit()
        )
        binding.weightRuleFirst.ruleUnit.text =
            UnitConverter.getPetWeightUnit()
        binding.weightRuleSecond.ruleUnit.text =
            UnitConverter.getPetWeightUnit()
        // range selector
        binding.weightRuleFirst.ruler.selectValue =
            UnitConverter.toPetWeightValue(weight)
        binding.weightRuleFirst.ruler.setOnValueChangeListener(object :
            RulerRangeView.OnValueChangeListener {
            override fun onValueChanged(value: Float) {
                // A zero selection is pushed back to 0.1 so the weight cannot stay at zero.
                if (value == 0f) {
                    binding.weightRuleFirst.ruler.setSelectedValue(0.1f)
                }
                binding.weightRuleFirst.tvLast.setText(
                    PetInfoFormatter.formatFloat("%.1f", value)
                )
                // Only when no weight was known: each change of the first ruler recomputes the
                // target ruler's range from that value in grams and moves the target to the same
                // value.
                if (weight == 0) {
                    val ruler2: RulerRangeView = binding.weightRuleSecond.ruler

                    val range: Pair<Int, Int> =
                        PetWeightHelper.weightRangeFor(UnitConverter.petWeightToGrams(value))
                    ruler2.setMinValue(range.first)
                    ruler2.setMaxValue(range.second)
                    ruler2.setSelectedValue(value)
                }
            }

        })
        val ruler1 = binding.weightRuleFirst.ruler

        // The range is set before the selection so the default value falls inside it; a known
        // weight stays selected, as the save hands this ruler's value on as the current weight.
        val defaultRange = PetWeightHelper.defaultWeightRange()
        ruler1.setMinValue(defaultRange.first)
        ruler1.setMaxValue(defaultRange.second)
        ruler1.setSelectedValue(if (weight != 0) UnitConverter.toPetWeightValue(weight) else PetWeightHelper.defaultWeightStep())

        binding.weightRuleSecond.ruler.setOnValueChangeListener(object :
            RulerRangeView.OnValueChangeListener {
            override fun onValueChanged(value: Float) {
                // Same zero guard as the first ruler, applied to the target.
                if (value == 0f) {
                    binding.weightRuleSecond.ruler.setSelectedValue(0.1f)
                }
                binding.weightRuleSecond.tvLast.setText(
                    PetInfoFormatter.formatFloat("%.1f", value)
                )
            }
        })
        val ruler = binding.weightRuleSecond.ruler

        // A known weight bounds the target ruler with weightRangeFor(weight). Otherwise the
        // default range is used, the same one the first ruler starts with.
        val range = if (weight != 0) PetWeightHelper.weightRangeFor(weight) else PetWeightHelper.defaultWeightRange()
        ruler.setMinValue(range.first)
        ruler.setMaxValue(range.second)
        // The target starts at the top of its range.
        ruler.setSelectedValue(range.second.toFloat())
    }

    /**
     * 设置埋点相关
     */
    val pageName: String?
        get() = if (targetWeight != 0) {
            "edit_weight_goal_page"
        } else null


    /**
     * pageName is null unless a target already exists, so only the edit page is tracked.
     */
    override fun onPause() {
        super . onPause ()
        val pageCode = pageName
        if (pageCode != null) {
            SensorsTracker.trackPageLeave(pageCode)
        }
    }

    /**
     * The screen view is tracked under the same condition as the page leave in onPause.
     */
    override fun onResume() {

        super.onResume ()
        val pageCode = pageName
        if (pageCode != null) {
            SensorsTracker.trackScreenView(pageCode)
        }
    }

}
