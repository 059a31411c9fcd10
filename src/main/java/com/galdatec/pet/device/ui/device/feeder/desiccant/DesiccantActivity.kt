/*
 * Shows a feeder's desiccant screen with the days remaining, a reset dialog and a shopping link.
 * initData asks the view model to load the shopping link and desiccant info, then wires the reset
 * button, the toolbar and a default link. onReady attaches the observers that redraw the day count
 * and replace that link once shopping data arrives. Confirming a reset writes the chosen days both
 * to the current Feeder in DeviceManager and to the view model, which drives the day-count
 * observer. For shopping links, Amazon links open in the app and fall back to a browser, while
 * every other type opens in a browser.
 */
package com.galdatec.pet.device.ui.device.feeder.desiccant

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.databinding.DeviceActivityDesiccantBinding
import app.logging.LogHelper
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.APPTypeEnum
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.utils.TextUtil
import com.galdatec.pet.device.view.dialog.ResetDialog
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.Intents
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import kotlin.math.abs

class DesiccantActivity : BaseMvvmActivity<DeviceActivityDesiccantBinding, DesiccantViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DesiccantActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.device.R.layout.device_activity_desiccant
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Both loads start here, but their observers are only attached later, in onReady.
        viewModel.getShoppingLink()
        viewModel.getPetDesiccantInfo()
        bindResetClick()
        initToolbar()
        // Sets a default link whose tap only shows a toast. observeShopping replaces it when
        // shopping data is emitted.
        initLinkText()
    }

    override fun onReady() {
        super.onReady()
        observeRemainTime()
        observeShopping()
    }

    override fun createViewModel(activity: FragmentActivity): DesiccantViewModel {
        return ViewModelProvider(this).get(DesiccantViewModel::class.java)
    }

    private fun bindResetClick() {
        // Debouncing drops quick repeated taps, so a burst of taps opens only one dialog.
        ClickUtils.applySingleDebouncing(arrayOf(binding.resetText)) { view ->
            if (view == binding.resetText) {
                // The Feeder is looked up separately for each argument. If no Feeder is current,
                // both the last time and the maximum reset time are passed as null.
                ResetDialog.newInstance(
                    supportFragmentManager,
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getLastDesiccantTime(),
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getMaxDesiccantResetTime(),
                    ResourceUtils.getString(R.string.device_desiccant_reset_00)
                ).setListener(object : ResetDialog.ResetListener {
                    override fun onCancel(view: View) {

                    }

                    // The device is updated before the view model. With no current Feeder, only
                    // the view model gets the new days, and its info feeds observeRemainTime.
                    override fun onConfirm(days: Int, root: View) {
                        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                            ?.setDesiccantRemainTime(days)
                        viewModel.updateRemainTime(days)
                    }

                    override fun onHelp(view: View) {
                    }
                }).showDialog()
            }
        }
    }

    private fun observeRemainTime() {
        viewModel.getDesiccantInfo().observe(this) {
            it?.remainTime?.let { days ->
                if (days <= 0) {
                    binding.dayText.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_05_a))
                    binding.statusText.text =
                        ResourceUtils.getString(R.string.device_desiccant_home_05)
                } else {
                    binding.dayText.setTextColor(ResourceUtils.getColor(R.color.galdatec_brand_03_aa))
                    binding.statusText.text =
                        ResourceUtils.getString(R.string.device_desiccant_home_04)
                }
                val absDays = abs(days)
                // Exactly one day, whether 1 or -1, uses its own string home_11. Every other count
                // uses home_03.
                binding.dayText.text = if (absDays == 1) {
                    ResourceUtils.formatString(R.string.device_desiccant_home_11, absDays)
                } else {
                    ResourceUtils.formatString(R.string.device_desiccant_home_03, absDays)
                }
            }
        }
    }

    private fun initLinkText() {
        val linkText = ResourceUtils.formatString(
            R.string.device_desiccant_home_09,
            ResourceUtils.getString(R.string.device_desiccant_home_10)
        )
        TextUtil.setHighlightText(
            binding.shoppingLinkText,
            linkText,
            R.color.galdatec_brand_03_aa,
            ResourceUtils.formatString(
                R.string.device_desiccant_home_07,
                linkText
            )
        ) {
            viewModel.showToast(ResourceUtils.getString(R.string.device_desiccant_home_10))
        }
    }

    private fun observeShopping() {
        viewModel.getDesiccantShopping().observe(this) {
            // These defaults are used when the emitted value is null: the home_10 text with a
            // toast-only tap, and the privacy note is hidden.
            var content = ResourceUtils.getString(R.string.device_desiccant_home_10)
            var clickListener: () -> Unit = {
                viewModel.showToast(ResourceUtils.getString(R.string.device_desiccant_home_10))
            }
            if (it == null) {
                binding.privacyText.visibility = View.GONE
            } else {
                content = it.content
                // The type is lowercased before comparing with AMAZON but compared as-is with
                // GALDATEC below, so only the Amazon check ignores case.
                if (it.type.lowercase() == APPTypeEnum.AMAZON.type) {
                    binding.privacyText.visibility = View.VISIBLE
                    val url =
                        if (it.url.contains("https://www.")) it.url.replace("https://www.", "") else it.url
                    clickListener = {
                        try {
                            Intents.openInApp(this, url)
                        } catch (ex: Exception) {
                            LogHelper.logErrorNoTag(ex.message)
                            // The fallback opens the original, unstripped URL in a browser.
                            openUrl(it.url)
                        }
                    }
                } else {
                    // Only GALDATEC links hide the privacy note; every other non-Amazon type shows
                    // it.
                    if (it.type == APPTypeEnum.GALDATEC.type) {
                        binding.privacyText.visibility = View.GONE
                    } else {
                        binding.privacyText.visibility = View.VISIBLE
                    }
                    clickListener = {
                        openUrl(it.url)
                    }
                }
            }
            // Same layout as initLinkText, but with the server's content in place of the default
            // text.
            val linkText = ResourceUtils.formatString(R.string.device_desiccant_home_09, content)
            TextUtil.setHighlightText(
                binding.shoppingLinkText,
                linkText,
                R.color.galdatec_brand_03_aa,
                ResourceUtils.formatString(R.string.device_desiccant_home_07, linkText)
            ) {
                // Calls whichever handler the branches above chose for this emission.
                clickListener()
            }
        }
    }

    private fun initToolbar() {
        // Makes the status bar fully transparent with light-status-bar styling, then fits the
        // toolbar to the status bar.
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)
        binding.toolbar.backClick = View.OnClickListener { finish() }
    }

    private fun openUrl(url: String) {
        // The URL is parsed without checking it. An ACTION_VIEW intent lets the system choose a
        // handler, and Intents.startIntent starts it.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        Intents.startIntent(this, browserIntent)
    }
}
