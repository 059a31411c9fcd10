/*
 * Runs the first step of fountain setup, zeroing the base. Tapping the complete button asks
 * FountainZeroingViewModel to start BASE_ZEROING. The activity then reacts to each value that view
 * model posts on zeroingState. Three states open FountainZeroingFailedActivity with that state and
 * the base type, while SUCCESS moves on to FountainTankZeroingActivity. The view model is bound
 * into the layout under BR.zeroingViewModel.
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
import app.databinding.FountainZeroingBinding

class FountainBaseZeroingActivity : BaseMvvmActivity<FountainZeroingBinding, FountainZeroingViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FountainBaseZeroingActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getVariableId(): Int = BR.zeroingViewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Makes the status bar transparent with dark icons, and pads the toolbar so it sits below
        // the bar.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener { onBackClick(it) }
        binding.btnComplete.setOnClickListener { onBaseZeroingClick(it) }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onBaseZeroingClick(view: View){
        viewModel.startFountainZeroing(FountainZeroingType.BASE_ZEROING)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onReady() {
        super.onReady()
        // Observing starts in onReady. TIME_OUT is sent tagged BASE_ZEROING so the failure screen
        // can tell it apart from a tank timeout. Any other state falls to the empty branch and
        // leaves the screen unchanged.
        viewModel.zeroingState.observe(this){
            when(it){
                ZeroingState.TANK_ON, ZeroingState.BASE_WEIGHTING_UNSTABLE, ZeroingState.TIME_OUT-> {
                    FountainZeroingFailedActivity.start(this, it, FountainZeroingType.BASE_ZEROING)
                }
                ZeroingState.SUCCESS -> {
                    FountainTankZeroingActivity.start(this)
                }
                else->{}
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_fountain_base_zeoring
    }

    override fun createViewModel(activity: FragmentActivity): FountainZeroingViewModel {
        // Scoped to this activity, so the tank screen gets its own instance rather than sharing
        // this one.
        return ViewModelProvider(this).get(FountainZeroingViewModel::class.java)
    }

}
