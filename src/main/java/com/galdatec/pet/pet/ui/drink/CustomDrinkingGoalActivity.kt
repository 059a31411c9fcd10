/*
 * Lets the user pick a pet's drinking goal on a ruler, then either hands it back to the caller or
 * saves it through CustomDrinkingGoalViewModel. The companion builders put the mode, pet id,
 * starting goal and device id into the Intent, and onBeforeBinding and initData read them back.
 * Add mode returns the value without saving. Every other mode calls saveGoal and waits on
 * saveSucceeded.
 */
package com.galdatec.pet.pet.ui.drink

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.pet.pet.base.BasePetMvvmActivity
import com.galdatec.pet.pet.widget.RulerRangeView
import com.galdatec.router.comp.compMain.IMainCompProvider
import app.databinding3.DrinkingGoalBindingBase
import app.route3.CompProviders
import app.settings.UnitConverter
import kotlin.math.roundToInt

class CustomDrinkingGoalActivity : BasePetMvvmActivity<DrinkingGoalBindingBase, CustomDrinkingGoalViewModel>() {
    /**
     * Holds -1 when the Intent has no KEY_DRINKING_GOAL extra, as with launchForCheck and
     * launchForDevice.
     */
    private var drinkingGoal: Float = -1f

    override fun getLayoutId(): Int = com.galdatec.pet.pet.R.layout.pet_activity_custom_drinking_goal

    /**
     * One of the FROM_PAGE_* values. It decides what confirm and a successful save do, and
     * defaults to edit when the extra is absent.
     */
    private var fromPage = FROM_PAGE_EDIT

    override fun getVariableId(): Int = BR.viewModel

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        drinkingGoal = getIntent().getFloatExtra(KEY_DRINKING_GOAL, -1f)
        fromPage = getIntent().getIntExtra(KEY_FROM_PAGE, FROM_PAGE_EDIT)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar(binding.toolbar)
        setupRuler()
        setupClickListeners()
        // The view model resolves its pet lazily from this id and then caches the result, so this
        // must be set before the first save. A missing extra gives -1, which matches no pet, so
        // saveGoal then returns without saving.
        viewModel.selectedPetId = getIntent().getIntExtra(KEY_PET_ID, -1)
    }

    override fun onReady() {
        super.onReady()

        // Only the edit, check and device modes reach here. Device mode flags the device data bus
        // as a first entry from the guide and opens the main screen's device tab without
        // finishing; the other modes end with RESULT_OK.
        viewModel.saveSucceeded.observe(this) { success -> // 保存成功
            if (fromPage == FROM_PAGE_DEVICE) {
                DataBusManager.getDeviceInfoDataBus().isFirstInDeviceFromGuide = true
                val scheme =
                    "galdatec://pet/main?tab=device&deviceId=" + getIntent().getStringExtra(
                        KEY_DEVICE_ID
                    )
                val mainProvider: IMainCompProvider? = CompProviders.getMainProvider()
                mainProvider?.gotoScheme(this, scheme, null, null)
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun setupRuler() {
        binding.unitText.text = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().waterBulkUnit
        // The Triple is (min, max, step): (0, 6800, 10) for ml and (0, 300, 1) otherwise.
        val range: Triple<Int, Int, Int> = viewModel.rulerRange
        binding.rulerView.setMinValue(range.first)
        binding.rulerView.setMaxValue(range.second)
        binding.rulerView.setScaleLimit(range.third)
        val value: Float = UnitConverter.displayWaterBulk(drinkingGoal)
        binding.rulerView.setOnValueChangeListener(object : RulerRangeView.OnValueChangeListener {
            override fun onValueChanged(value: Float) {
                // The value is raised to the unit's minimum first. In ml it is also rounded, so
                // 1234.6 shows 1235 and 2 shows 3. In other units 0.05 shows as 0.1, unrounded.
                binding.resultText.text =
                    if ((UnitConverter.getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_ML.raw)
                    ) java.lang.String.valueOf(
                        viewModel.clampToMin(value).roundToInt()
                    ) else java.lang.String.valueOf(
                        viewModel.clampToMin(value)
                    )
            }
        })
        binding.rulerView.setSelectedValue(value)
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { view: View? ->
            if (fromPage == FROM_PAGE_ADD) {
                // Nothing is saved in add mode. The caller of createAddIntent reads the goal under
                // KEY_DRINKING_GOAL, clamped and passed through waterBulkToMl.
                val data = Intent()
                data.putExtra(
                    KEY_DRINKING_GOAL,
                    UnitConverter.waterBulkToMl(
                        viewModel.clampToMin(
                            binding.rulerView.selectValue
                        )
                    )
                )
                setResult(RESULT_OK, data)
                finish()
            } else {
                viewModel.saveGoal(binding.rulerView.selectValue)
            }
        }
    }

    override fun createViewModel(activity: FragmentActivity): CustomDrinkingGoalViewModel {
        // Scoped to this activity, so it survives configuration changes for the activity's
        // lifetime.
        return ViewModelProvider(this).get(
            CustomDrinkingGoalViewModel::class.java
        )
    }

    companion object {
        const val FROM_PAGE_ADD: Int = 0
        const val FROM_PAGE_DEVICE: Int = 1
        const val FROM_PAGE_EDIT: Int = 2
        const val FROM_PAGE_CHECK: Int = 3
        const val DEFAULT_GOAL: Float = 3f

        const val KEY_FROM_PAGE = "key_from_page"
        const val KEY_DRINKING_GOAL = "key_drinking_goal"
        const val KEY_PET_ID = "key_pet_id"
        const val KEY_DEVICE_ID = "key_device_id"

        /**
         * Each Intent uses the current top activity as its context. The add and edit builders
         * leave starting to the caller so it can receive a result. The launch helpers start the
         * activity themselves and return startActivity's flag.
         */
        fun createAddIntent(petId: Int, currentMl: Float): Intent {
            val intent = Intent(ActivityUtils.getTopActivity(), CustomDrinkingGoalActivity::class.java)
            intent.putExtra(KEY_DRINKING_GOAL, currentMl)
            intent.putExtra(KEY_FROM_PAGE, FROM_PAGE_ADD)
            intent.putExtra(KEY_PET_ID, petId)
            return intent
        }

        fun createEditIntent(petId: Int, ml: Float?): Intent {
            val intent = Intent(ActivityUtils.getTopActivity(), CustomDrinkingGoalActivity::class.java)
            intent.putExtra(KEY_FROM_PAGE, FROM_PAGE_EDIT)
            intent.putExtra(KEY_PET_ID, petId)
            // A null goal falls back to DEFAULT_GOAL.
            intent.putExtra(KEY_DRINKING_GOAL, ml ?: DEFAULT_GOAL)
            return intent
        }

        fun launchForCheck(petId: Int): Boolean {
            val intent = Intent(ActivityUtils.getTopActivity(), CustomDrinkingGoalActivity::class.java)
            intent.putExtra(KEY_PET_ID, petId)
            intent.putExtra(KEY_FROM_PAGE, FROM_PAGE_CHECK)
            return ActivityUtils.startActivity(intent)
        }

        fun launchForDevice(petId: Int, deviceId: String): Boolean {
            val intent = Intent(ActivityUtils.getTopActivity(), CustomDrinkingGoalActivity::class.java)
            intent.putExtra(KEY_PET_ID, petId)
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(KEY_FROM_PAGE, FROM_PAGE_DEVICE)
            return ActivityUtils.startActivity(intent)
        }
    }
}
