/*
 * Reads the measure and the page source from its intent before binding, shows the weight, and on
 * Done either asks the view model to correct the plans or saves the measure. The view model
 * answers on resultLiveData with a code and a pet; the observer picks the next screen from them
 * and always finishes. Sources outside the setup flows finish right after the save call without
 * waiting for an answer.
 */
package com.galdatec.pet.device.ui.device.feeder.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.FeederSetupResultBinding
import app.route3.CompProviders
import app.settings.UnitConverter
import com.galdatec.pet.BR
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederSetupFrom
import com.galdatec.pet.device.model.feeder.MealMeasureResponse
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanActivity
import com.galdatec.pet.device.ui.device.feeder.feedingplan.FeedingPlanConfirmActivity
import com.galdatec.pet.device.utils.setDebouncedClickListener
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import pet.FromSource

/**
 * Result of the single-meal measure that ends the feeder setup: shows the measured portion weight.
 * Done saves it; when plans exist and the weight changed, the plans are corrected instead and the
 * correction screen follows. After a save from the setup flows the pet bound to the feeder decides
 * the next screen, as in FeederSetupActivity.
 */
class FeederSetupResultActivity : BaseMvvmActivity<FeederSetupResultBinding, FeederSetupResultViewModel>() {

    companion object {
        const val EXTRA_MEASURE_INFO = "measureInfo"

        fun start(context: Context, measureInfo: MealMeasureResponse, pageFrom: String) {
            context.startActivity(
                Intent(context, FeederSetupResultActivity::class.java)
                    .putExtra(EXTRA_MEASURE_INFO, measureInfo)
                    .putExtra(FeederSetupActivity.EXTRA_PAGE_FROM, pageFrom)
            )
        }
    }

    /**
     * Null when the extra is missing; Done then only closes the screen.
     */
    private var measureInfo: MealMeasureResponse? = null

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_feeder_setup_result

    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): FeederSetupResultViewModel =
        ViewModelProvider(this)[FeederSetupResultViewModel::class.java]

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        @Suppress("DEPRECATION")
        measureInfo = intent.getParcelableExtra(EXTRA_MEASURE_INFO)
        // A missing source counts as the setup flow; it is set here so it is in place before
        // initData and onDone read it.
        viewModel.setupFrom = intent.getStringExtra(FeederSetupActivity.EXTRA_PAGE_FROM) ?: FeederSetupFrom.SETUP.from
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.tvDescription.text = UnitConverter.formatFoodWeightWithUnit(measureInfo?.singleWeightG, " ")
        binding.btDone.setDebouncedClickListener { onDone() }
    }

    override fun onReady() {
        super.onReady()
        // Any result code ends with the finish below, including codes matched by neither branch.
        viewModel.resultLiveData.observe(this) { (code, pet) ->
            when (code) {
                FeederSetupResultViewModel.RESULT_SAVED -> FeedingPlanConfirmActivity.start(this)
                FeederSetupResultViewModel.RESULT_PET_LOADED -> {
                    val deviceId = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId
                    val petId = pet?.petId
                    // Only species exactly "Cat" or "Dog", with both ids known, go to recording
                    // the pet's weight with the measured portion; any other pet, or none, goes to
                    // adding a feeding plan from device settings.
                    if (petId != null && deviceId != null && (pet.species == "Cat" || pet.species == "Dog")) {
                        // If no pet provider is found nothing opens, yet the screen still
                        // finishes.
                        CompProviders.getPetProvider()?.recordWeight(
                            FromSource.CUSTOMER, petId, deviceId, viewModel.setupFrom, measureInfo?.singleWeightG
                        )
                    } else {
                        AddOrEditFeedingPlanActivity.startFromDeviceSettings(this, viewModel.setupFrom)
                    }
                }
            }
            finish()
        }
    }

    private fun onDone() {
        // finish() returns Unit, so this both closes the screen and leaves onDone.
        val info = measureInfo ?: return finish()
        // The weight stored on the current feeder's status before this measure; null when no
        // feeder or status is known.
        val oldWeight = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG
        if (viewModel.shouldConfirmPlanChange(oldWeight, info.singleWeightG)) {
            viewModel.confirmFeedingPlan(info.singleWeightG, info.portion)
        } else {
            viewModel.saveMealMeasure2(info.singleWeightG, info.portion)
            // Only the setup flows load a pet after the save; the others end here.
            when (viewModel.setupFrom) {
                // These sources keep the screen open so the observer in onReady can open the next
                // screen when the result arrives.
                FeederSetupFrom.SETUP.from, FeederSetupFrom.REGISTER.from, FeederSetupFrom.ADD_DEVICE.from -> {}
                else -> finish()
            }
        }
    }
}
