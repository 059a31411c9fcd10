/*
 * Shows the result of a feeder zero operation from the status and describe extras set by start.
 * onBeforeBinding copies the extras into ZeroResultViewModel, and both the toolbar setup and the
 * observers in onReady read them from there. Status "1" shows the failure panel, with text and
 * image chosen from the describe code. Any other value shows the success panel and tells the
 * current feeder that its zero operation is finished. Done returns to FeederSetupActivity, while
 * Solve and the toolbar back button close this screen.
 */
package com.galdatec.pet.device.ui.device.feeder.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederAlertType
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import app.databinding.ActivityZeroResultBinding

class ZeroResultActivity : BaseMvvmActivity<ActivityZeroResultBinding, ZeroResultViewModel>() {


    companion object {

        const val EXTRA_STATUS = "status"
        const val EXTRA_DESCRIBE = "describe"

        /**
         * status 0-成功 1-失败
         * describe 状态码
         */
        fun start(context: Context, status: String, describe: String? = null) {
            // A null describe is still put as an extra and read back as null, and the describe
            // observer then replaces it with an empty code before the lookups.
            context.startActivity(
                Intent(context, ZeroResultActivity::class.java).apply {
                    putExtra(EXTRA_STATUS, status)
                    putExtra(EXTRA_DESCRIBE, describe)
                }
            )
        }
    }

    private fun onButtonClick(view: View) {
        when (view) {
            binding.btSolve -> finish()
            binding.btDone -> {
                Intent(this, FeederSetupActivity::class.java).apply {
                    // Combining CLEAR_TOP with SINGLE_TOP returns to an existing
                    // FeederSetupActivity in the task and closes the screens above it, instead of
                    // stacking a new copy.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(this)
                }
            }
        }
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // LiveData keeps these values, so observers added later in onReady still receive them when
        // they start observing.
        viewModel.statusLiveData.value = intent.getStringExtra(EXTRA_STATUS)
        viewModel.describeLiveData.value = intent.getStringExtra(EXTRA_DESCRIBE)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupToolbar()
        bindClickListeners()
    }

    override fun onReady() {
        super.onReady()
        viewModel.statusLiveData.observe(this) {
            // Only "1" means failure, as in start's doc, and any other status, including null, is
            // treated as success.
            if (it == "1") {
                binding.clFail.visibility = View.VISIBLE
            } else {
                binding.clSuccessful.visibility = View.VISIBLE
                // Reaching the success panel also ends the zero operation on the current feeder,
                // if one is set.
                DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.finishZeroOperation()
            }
        }
        viewModel.describeLiveData.observe(this) {
            // The tip text and the failure image are both derived from the same describe code.
            binding.tvTips.text = FeederAlertType.getZeroFailureCopywriter(it ?: "")
            binding.imgFail.setImageResource(
                FeederAlertType.getZeroFailureImgResId(it ?: "")
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_activity_zero_result
    }

    override fun createViewModel(activity: FragmentActivity): ZeroResultViewModel {
        return ViewModelProvider(this)[ZeroResultViewModel::class.java]
    }

    private fun bindClickListeners() {
        // Debouncing drops quick repeat taps, so one double tap on Done does not start
        // FeederSetupActivity twice.
        ClickUtils.applySingleDebouncing(
            arrayOf(binding.btDone, binding.btSolve)
        ) { onButtonClick(it) }
    }

    private fun setupToolbar() {
        WindowUtils.setStatusBarAlpha(
            window,
            0f
        )
        WindowUtils.setLightStatusBar(
            this,
            true
        )
        WindowUtils.fitStatusBar(this, binding.toolbar)
        // Only the failure status swaps in the return icon, and otherwise the toolbar's icon is
        // left unchanged.
        if (viewModel.statusLiveData.value == "1") {
            binding.toolbar.backIcon = com.galdatec.resource.R.drawable.icon_return_24
        }
        binding.toolbar.backClick = View.OnClickListener { finish() }
    }
}
