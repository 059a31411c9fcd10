/*
 * Screen that asks the user to fill the fountain tank, then starts the view model's water
 * detection when Continue is tapped. It reacts to the states the view model posts: success moves
 * on to RunningModeActivity, no water shows a reminder dialog, and any other state is ignored
 * while the screen waits. Back presses do nothing, so leaving forward depends on detection
 * succeeding.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.fountain.WaterDetectionState
import com.galdatec.pet.device.ui.device.fountain.modes.running.RunningModeActivity
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import app.databinding.FillFountainTankBinding

class FillFountainTankActivity : BaseMvvmActivity<FillFountainTankBinding, FillFountainTankViewModel>() {

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int {
        return R.layout.device_activity_fill_fountain_tank
    }

    override fun createViewModel(activity: FragmentActivity): FillFountainTankViewModel {
        return ViewModelProvider(this).get(FillFountainTankViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Sets the status bar fully transparent and light before the toolbar is fitted to it.
        window.run {
            WindowUtils.setStatusBarAlpha(window, 0.0f)
            WindowUtils.setLightStatusBar(this@FillFountainTankActivity, true)
        }
        WindowUtils.fitStatusBar(this,binding.toolbar)
        binding.continueButton.setOnClickListener { viewModel.startDetection() }
    }

    override fun onReady() {
        super.onReady()
        // Each detection run posts its terminal state once, because polling stops right after it.
        // So SUCCESS opens RunningModeActivity a single time, and NO_WATER shows one dialog, after
        // which Continue can start a new run.
        viewModel.waterStateLiveData.observe(this) { state ->
            when (state) {
                WaterDetectionState.SUCCESS -> RunningModeActivity.startFromSetup(this)
                WaterDetectionState.NO_WATER -> showFillWaterDialog()
                else -> {
                }
            }
        }
    }

    /**
     * Left empty, without calling super, so the back button has no effect on this screen.
     */
    override fun onBackPressed() {

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FillFountainTankActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun showFillWaterDialog() {
        // The first and third texts come from fountain_setup_fillWater_02 and
        // fountain_setup_fillWater_03, and the middle one is null.
        PetPop01Dialog.FACTORY.create(supportFragmentManager, this, false)
            .setTexts(
                ResourceUtils.getString(com.galdatec.resource.R.string.fountain_setup_fillWater_02),
                null,
                ResourceUtils.getString(com.galdatec.resource.R.string.fountain_setup_fillWater_03)
            ).showDialog()

    }
}
