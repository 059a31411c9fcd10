/*
 * Shows why a fountain zeroing step failed and lets the user close the message. Callers pass the
 * failing ZeroingState and the zeroing step as raw ints in the intent. onBeforeBinding turns them
 * back into enums, and initData then wires the buttons and calls showFailureContent, which picks a
 * title, tip and illustration for that state. Both the toolbar back and the continue button just
 * finish the activity. That returns to the zeroing screen that launched it, since the shown
 * starters leave it in the back stack.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.device.model.fountain.FountainZeroingType
import com.galdatec.pet.device.model.fountain.ZeroingState
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.FountainZeroingFailedBinding

class FountainZeroingFailedActivity : BaseMvvmActivity<FountainZeroingFailedBinding, FountainZeroingFailedViewModel>() {
    companion object {

        /**
         * Extra keys shared by start and onBeforeBinding. Both must use the same names, or the
         * screen falls back to its defaults.
         */
        const val failedTypeKey = "key_zeroing_failed_type"
        const val zeroingTypeKey = "key_zeroing_type"
        fun start(context: Context, failedType: ZeroingState, zeroingType: FountainZeroingType) {
            val intent = Intent(context, FountainZeroingFailedActivity::class.java).apply {
                // Enums travel as their raw ints, which match turns back into values on the
                // receiving side.
                putExtra(failedTypeKey, failedType.raw)
                putExtra(zeroingTypeKey, zeroingType.raw)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These defaults hold until onBeforeBinding reads the intent, and they remain in use when an
     * extra is missing or unmatched.
     */
    private var state = ZeroingState.TIME_OUT
    private var zeroingType = FountainZeroingType.BASE_ZEROING

    override fun getVariableId(): Int = BR.zeroingFailedViewModel

    override fun onBeforeBinding() {
        super.onBeforeBinding()

        // A missing extra yields the default's raw value, and an unknown int makes match return
        // null, so either way the result is a valid enum. For example, an intent with no extras
        // ends as TIME_OUT with BASE_ZEROING, which shows the base timeout text.
        state = ZeroingState.match(intent.getIntExtra(failedTypeKey, ZeroingState.TIME_OUT.raw)) ?: ZeroingState.TIME_OUT
        zeroingType = FountainZeroingType.match(intent.getIntExtra(zeroingTypeKey, FountainZeroingType.BASE_ZEROING.raw)) ?: FountainZeroingType.BASE_ZEROING
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener { onBackClick(it) }
        binding.btContinue.setOnClickListener {
            onCloseClick(it)
        }

        // Needs state and zeroingType already read from the intent in onBeforeBinding; otherwise
        // it would show the field defaults.
        showFailureContent()
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onCloseClick(view: View) {
        // Same effect as the toolbar back: the user lands back on the zeroing screen, whose button
        // can start the step again.
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getLayoutId(): Int {
            // Layouts come from the device module's R, while strings and drawables come from the
            // imported resource R.
            return com.galdatec.pet.device.R.layout.device_activity_fountain_zeroing_failed
    }

    override fun createViewModel(activity: FragmentActivity): FountainZeroingFailedViewModel {
            return ViewModelProvider(this).get(FountainZeroingFailedViewModel::class.java)
    }

    fun showFailureContent() {
        // Each state sets the title, the tip and the image. Base failures share the zreoFailed_00
        // title, and tank failures share the confirmWeightFailed_00 title.
        when (state) {
            ZeroingState.BASE_WEIGHTING_UNSTABLE -> {
                binding.tvIntroductionTitle.text =
                    ResourceUtils.getString(R.string.fountain_setup_zreoFailed_00)
                binding.tvTip.text =
                    ResourceUtils.getString(R.string.fountain_setup_zreoFailed_03)
                binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_2_300)
            }

            ZeroingState.TANK_ON -> {
                binding.tvIntroductionTitle.text =
                    ResourceUtils.getString(R.string.fountain_setup_zreoFailed_00)
                binding.tvTip.text =
                    ResourceUtils.getString(R.string.fountain_setup_zreoFailed_01)
                binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_1_300)
            }

            ZeroingState.TANK_WEIGHING_UNSTABLE -> {
                binding.tvIntroductionTitle.text =
                    ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_00)
                binding.tvTip.text =
                    ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_03)
                binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_5_300)
            }

            ZeroingState.TANK_OFF -> {
                binding.tvIntroductionTitle.text =
                    ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_00)
                binding.tvTip.text =
                    ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_01)
                binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_4_300)
            }

            ZeroingState.TIME_OUT -> {
                // TIME_OUT is the one state both zeroing screens send, so the zeroing type picks
                // between the base and tank timeout content. Any type other than BASE_ZEROING gets
                // the tank version.
                if (zeroingType == FountainZeroingType.BASE_ZEROING){
                    binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_3_300)
                    binding.tvIntroductionTitle.text =
                        ResourceUtils.getString(R.string.fountain_setup_zreoFailed_00)
                    binding.tvTip.text =
                        ResourceUtils.getString(R.string.fountain_setup_zreoFailed_04)
                }else{
                    binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_6_300)
                    binding.tvIntroductionTitle.text =
                        ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_00)
                    binding.tvTip.text =
                        ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_05)
                }
            }
            ZeroingState.TANK_WEIGH_OUT_RANGE -> {
                binding.tvIntroductionTitle.text =
                    ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_00)
                binding.tvTip.text =
                    ResourceUtils.getString(R.string.fountain_setup_confirmWeightFailed_04)
                binding.imTip.setImageResource(R.drawable.illustration_zero_out_pet_water_dispenser_7_300)
            }
            else ->{}
        }
    }

}
