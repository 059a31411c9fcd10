/*
 * Shows three radio groups, one for each kind of unit, and fills each with the raw values of the
 * matching unit enum. Observing unitInfoLiveData ticks the stored units in all three groups. One
 * shared listener turns any change into an UpdateUnitRequest and passes it to editUnit. initData
 * attaches the observer and the listeners first and calls initUnitInfo last.
 */
package com.galdatec.settings.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.databus.model.PetWeightUnitType
import com.galdatec.pet.databus.model.UpdateUnitRequest
import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.resource.R
import com.galdatec.settings.settings.ui.viewmodel.UnitsSettingViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.widget.radiogroup.ChoiceRadioGroup
import settings.databinding.UnitsSettingActivityBinding

/** The units the app shows: pet weight, food weight and water; a choice is saved to the account at once. */
class UnitsSettingActivity : BaseMvvmActivity<UnitsSettingActivityBinding, UnitsSettingViewModel>() {

    companion object {
        /**
         * No new-task flag is added, so context should be an activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UnitsSettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.settings_activity_units_setting

    override fun createViewModel(activity: FragmentActivity): UnitsSettingViewModel =
        ViewModelProvider(activity).get(UnitsSettingViewModel::class.java)

    override fun getVariableId(): Int = BR.unitsSettingViewModel

    override fun initData(savedInstanceState: Bundle?) {
        binding.toolbar.backClick = android.view.View.OnClickListener { finish() }
        // Each group lists the raw strings in enum declaration order, and the listener sends the
        // chosen text back unchanged.
        binding.petWeightUnit.setChoices(PetWeightUnitType.values().map { it.raw }.toTypedArray())
        binding.petFoodUnit.setChoices(FoodWeightUnitType.values().map { it.raw }.toTypedArray())
        binding.waterBulkUnit.setChoices(WaterBulkUnitType.values().map { it.raw }.toTypedArray())
        // Ticks all three groups again whenever unitInfoLiveData changes; the observer is tied to
        // this activity's lifecycle.
        viewModel.unitInfoLiveData.observe(this) { info ->
            binding.petWeightUnit.setCheckedItem(info.petWeightUnit)
            binding.petFoodUnit.setCheckedItem(info.foodWeightUnit)
            binding.waterBulkUnit.setCheckedItem(info.waterBulkUnit)
        }
        // The group argument tells which of the three changed, and takeIf leaves the other two
        // fields null. For example, choosing text t in petFoodUnit sends UpdateUnitRequest(null,
        // t, null).
        val save = object : ChoiceRadioGroup.OnChoiceListener {
            override fun onChoiceChanged(group: RadioGroup, index: Int, text: String) {
                // The account takes one unit a call (AccountRepository.editUserUnit): the one that changed.
                viewModel.editUnit(
                    UpdateUnitRequest(
                        text.takeIf { group == binding.petWeightUnit },
                        text.takeIf { group == binding.petFoodUnit },
                        text.takeIf { group == binding.waterBulkUnit }
                    )
                )
            }
        }
        binding.petWeightUnit.onChangeListener = save
        binding.petFoodUnit.onChangeListener = save
        binding.waterBulkUnit.onChangeListener = save
        // Called after the observer and listeners are attached, so the loaded info reaches the
        // observer above.
        viewModel.initUnitInfo()
    }
}
