/*
 * Shows how many days the fountain filter has left and lets the user reset that count. initData
 * sets up the toolbar, the highlighted shopping link and the reset button, then asks
 * FilterViewModel to load the filter info. onReady observes filterInfoLiveData and redraws the day
 * text, its colour and the status text for each new value. A reset confirmed in ResetDialog goes
 * both to the current Fountain and, through updateRemainTime, to the repository. When that request
 * succeeds it pushes a new value into the same LiveData, which redraws the screen.
 */
package com.galdatec.pet.device.ui.device.fountain.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.utils.TextUtil
import com.galdatec.pet.device.view.dialog.ResetDialog
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.FilterBinding
import kotlin.math.abs

/**
 * 饮水机 - 净化过滤网
 */
class FilterActivity : BaseMvvmActivity<FilterBinding, FilterViewModel>() {

    companion object {
        /**
         * Launches the screen without extras, because everything it shows is loaded by the view
         * model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FilterActivity::class.java))
        }
    }

    /**
     * Binds the view model to the layout's viewModel variable.
     */
    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initToolbar()
        initLinkText()
        initResetButton()

        viewModel.loadFilterInfo()
    }

    override fun onReady() {
        super.onReady()
        viewModel.filterInfoLiveData.observe(this) {
            // A count of zero or below takes the first colour and status string; any positive
            // count takes the second.
            if (it.remainDay <= 0) {
                binding.dayText.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_05_a))
                binding.filterStatusText.text =
                    ResourceUtils.getString(R.string.fountain_filter_main_09)
            } else {
                binding.dayText.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_03_aa))
                binding.filterStatusText.text =
                    ResourceUtils.getString(R.string.fountain_filter_main_08)
            }
            // A negative count is shown without its sign, so -3 displays as 3. Colour and status
            // text above still mark it as zero or below.
            val remainDay = abs(it.remainDay)
            // The first string is used only when the shown number is exactly 1, so both 1 and -1
            // give it, while 0 and 5 use the other string.
            binding.dayText.text =
                if (remainDay == 1) ResourceUtils.formatString(R.string.fountain_filter_main_06, remainDay)
                else ResourceUtils.formatString(R.string.fountain_filter_main_05, remainDay)
        }
    }

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_filter

    override fun createViewModel(activity: FragmentActivity): FilterViewModel =
        ViewModelProvider(this)[FilterViewModel::class.java]

    private fun initToolbar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        binding.toolBar.backClick = View.OnClickListener {
            finish()
        }
    }

    /**
     * The link text is string _10 placed into string _11. Only that part is highlighted inside the
     * full sentence built from _03, and tapping it shows _10 as a toast.
     */
    private fun initLinkText() {
        val linkText = ResourceUtils.formatString(
            R.string.fountain_filter_main_11,
            ResourceUtils.getString(R.string.fountain_filter_main_10)
        )
        // with(TextUtil) brings its extension setHighlightText into scope for the binding's text
        // view.
        with(TextUtil) {
            binding.shoppingLinkText.setHighlightText(
                linkText,
                R.color.galdatec_brand_03_aa,
                ResourceUtils.formatString(
                    R.string.fountain_filter_main_03,
                    linkText
                )
            ) {
                viewModel.showToast(ResourceUtils.getString(R.string.fountain_filter_main_10))
            }
        }
    }

    private fun initResetButton() {
        // Debouncing keeps quick repeated taps from opening several dialogs.
        ClickUtils.applySingleDebouncing(arrayOf(binding.resetText)) {
            if (it == binding.resetText) {
                // Both values are null when no Fountain is current, and they are passed to the
                // dialog as they are.
                val days = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.getLastFilterTime()
                val maxDays = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.getMaxFilterResetTime()
                ResetDialog.newInstance(
                    supportFragmentManager,
                    days,
                    maxDays,
                    ResourceUtils.getString(R.string.fountain_filter_reset_dialog_00),
                    ResourceUtils.getString(R.string.fountain_filter_reset_dialog_01)
                )
                    .setListener(object : ResetDialog.ResetListener {
                        override fun onConfirm(days: Int, view: View) {
                            // The chosen day count is written to the local device first and then
                            // sent through the view model, which updates the shown count only if
                            // the request succeeds.
                            DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.setLastFilterTime(days)
                            viewModel.updateRemainTime(days)
                        }

                        override fun onCancel(view: View) {
                        }

                        override fun onHelp(view: View) {
                        }

                    })
                    .showDialog()
            }
        }
    }

}
