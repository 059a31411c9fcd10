/*
 * Runs the tank-zeroing step that follows a successful base zeroing. The continue button asks
 * FountainZeroingViewModel to start TANK_ZEROING, and the zeroingState observer then routes the
 * result. Four failure states open FountainZeroingFailedActivity tagged TANK_ZEROING, and SUCCESS
 * opens FillFountainTankActivity.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.fountain.FountainZeroingType
import com.galdatec.pet.device.model.fountain.ZeroingState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import app.databinding.ActivityFountainTankZeroingBinding

class FountainTankZeroingActivity : BaseMvvmActivity<ActivityFountainTankZeroingBinding, FountainZeroingViewModel>() {

    companion object {
        fun start(context: Context) {
            // The apply block adds no extras, so this screen starts with no input.
            val intent = Intent(context, FountainTankZeroingActivity::class.java).apply {
            }
            context.startActivity(intent)
        }
    }
    override fun getVariableId(): Int  = BR.zeroingViewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        // Unlike the base screen, no toolbar back handler is set here.
        binding.btContinue.setOnClickListener { onTankZeroingClick(it) }
    }

    // Back navigation is ignored on this screen
    override fun onBackPressed() {

    }

    @SensorsDataInstrumented
    fun onTankZeroingClick(view: View) {
        viewModel.startFountainZeroing(FountainZeroingType.TANK_ZEROING)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onReady() {
        super.onReady()
        // TIME_OUT is sent with TANK_ZEROING so the failure screen shows the tank timeout text.
        // TANK_WEIGH_OUT_RANGE is reported only from this step. States not listed are ignored.
        viewModel.zeroingState.observe(this){
            when(it){
                ZeroingState.TANK_WEIGHING_UNSTABLE, ZeroingState.TANK_OFF, ZeroingState.TANK_WEIGH_OUT_RANGE, ZeroingState.TIME_OUT-> {
                    FountainZeroingFailedActivity.start(this, it, FountainZeroingType.TANK_ZEROING)
                }
                ZeroingState.SUCCESS -> {
                    FillFountainTankActivity.start(this)
                }
                else->{}
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_fountain_tank_zeroing
    }

    override fun createViewModel(activity: FragmentActivity): FountainZeroingViewModel {
        // A separate instance for this activity, apart from the one the base screen used.
        return ViewModelProvider(this).get(FountainZeroingViewModel::class.java)
    }

}
