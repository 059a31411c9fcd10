/*
 * Shows the help-and-feedback page: a list of the user's devices, a search entry, and a
 * placeholder panel for empty or failed states. On setup it asks the view model for category
 * content and the local device list. When the sub-device map arrives, it joins the map with that
 * device list into rows for the adapter. Tapping a row stores the chosen device and sub-device in
 * fields and requests that row's questions. The question-list result then opens either the
 * feedback form or the matched-question list, using those stored fields.
 */
package com.galdatec.settings.feedback.ui.activity

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.databus.model.Device
import com.galdatec.router.comp.compSettings.FeedBackConfig
import com.galdatec.router.comp.compSettings.FeedbackOrigin
import com.galdatec.settings.R
import com.galdatec.settings.feedback.ui.viewmodel.HelpAndFeedbackViewModel
import com.galdatec.settings.network.model.DeviceInfoWithSubId
import com.galdatec.settings.network.model.SubDeviceItem
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import com.galdatec.pet.BR
import settings.databinding.HelpAndFeedbackBinding
import app.feedback.DeviceListAdapter

/**
 * Help and feedback page
 */
@StabilityInferred(parameters = 0)
class HelpAndFeedbackActivity : BaseMvvmActivity<HelpAndFeedbackBinding, HelpAndFeedbackViewModel>() {
    companion object {
        /**
         * Category id used when the selected row has no sub-device item, both for the feedback
         * form and for the matched-question list.
         */
        const val DEFAULT_MODE = 1
        fun start() {
            ActivityUtils.startActivity(HelpAndFeedbackActivity::class.java)
        }
    }
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Device and sub-device of the last tapped row. The click listener sets them, and they are
     * read later when the question-list result arrives, so each result is sent with whichever row
     * was tapped last.
     */
    private var device: Device? = null
    private var adapter: DeviceListAdapter? = null
    private var subDevice: SubDeviceItem? = null
    /**
     * True when the last built device list was empty. It lets the loading observer fall back to
     * the no-equipment panel once loading ends.
     */
    private var noDevices = false

    override fun getLayoutId(): Int = R.layout.settings_activity_help_and_feedback_refactor
    override fun getVariableId(): Int = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): HelpAndFeedbackViewModel {
        return ViewModelProvider(this).get(HelpAndFeedbackViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // setupViews must run before setupListeners. The click listener is attached through the
        // nullable adapter, so if the order were swapped the listener would be skipped without any
        // error.
        setupViews()
        setupListeners()
        viewModel.getCategoryContent()
        viewModel.loadLocalDeviceList()
    }

    override fun onReady() {
        super.onReady()
        // Rows are built only when both the device list and the sub-device map have values. If the
        // device list has no value yet, this emission is ignored.
        viewModel.subDeviceMapLiveData.observe(this) {
            val list = viewModel.deviceListLiveData.value ?: return@observe
            val tempList = buildDeviceInfoList(list, it)
            adapter?.setDevices(tempList)
            noDevices = tempList.isEmpty()
            binding.tvNoNetwork.text = getString(com.galdatec.resource.R.string.setting_feedback_help_and_feedback_05)
            binding.ivNoNetwork.background = ContextCompat.getDrawable(this, com.galdatec.resource.R.drawable.illustration_no_equipment_200)
            binding.clNoNetwork.visibility = if (tempList.isEmpty()) View.VISIBLE else View.GONE
        }

        // A true value shows the network-error text and image. A false value falls back to the
        // no-equipment panel if the device list was empty, and otherwise hides the panel. Example:
        // false with two rows hides the panel, while false with zero rows shows the no-equipment
        // panel.
        viewModel.questionLoadingLiveData.observe(this) {
            if (it) {
                binding.tvNoNetwork.text = getString(com.galdatec.resource.R.string.setting_feedback_help_and_feedback_07)
                binding.ivNoNetwork.background = ContextCompat.getDrawable(this, com.galdatec.resource.R.drawable.illustration_network_error_200)
            } else if (noDevices) {
                binding.tvNoNetwork.text = getString(com.galdatec.resource.R.string.setting_feedback_help_and_feedback_05)
                binding.ivNoNetwork.background = ContextCompat.getDrawable(this, com.galdatec.resource.R.drawable.illustration_no_equipment_200)
            }
            binding.clNoNetwork.visibility = if (it || noDevices) View.VISIBLE else View.GONE
        }

        viewModel.questionListLiveData.observe(this) {
            // A true first value opens the feedback form directly. Otherwise the second value, or
            // an empty list when it is null, is shown as matched questions. Missing sub-device
            // data falls back to DEFAULT_MODE for the category, 0 for the sub id and an empty
            // title.
            if (it.first) {
                FeedbackActivity.start(this, FeedBackConfig(configModel = device?.configModel,
                        deviceId = device?.deviceId,
                        categoryId = subDevice?.categoryId
                            ?: DEFAULT_MODE,
                        subCategoryId = subDevice?.subId ?: 0,
                        originType = FeedbackOrigin.HELP_AND_FEEDBACK
                ))
            } else {
                MatchedQuestionDisplayListActivity.start(
                    listTitle = subDevice?.subName ?: "",
                    categoryId = subDevice?.categoryId
                        ?: DEFAULT_MODE,
                    subId = subDevice?.subId ?: 0,
                    device = device,
                    referrerPage = "more_index",
                    faqQuestionList = ArrayList(it.second ?: emptyList())
                )
            }
        }
    }

    private fun setupListeners() {
        adapter?.setOnDeviceClickListener(object : DeviceListAdapter.OnDeviceClickListener {
            override fun onDeviceSelected(item: DeviceInfoWithSubId) {
                device = item.deviceInfo
                subDevice = item.subDeviceItem
                viewModel.getQuestionList(item)
            }
        })
        binding.etSearch.setOnClickListener {
            ActivityUtils.startActivity(this@HelpAndFeedbackActivity, SearchQuestionActivity::class.java)
        }
    }

    private fun setupViews() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this)
        WindowUtils.fitStatusBar(this, binding.toolBar)
        layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = DeviceListAdapter(this)

        binding.rvContent.apply {
            layoutManager = this@HelpAndFeedbackActivity.layoutManager
            adapter = this@HelpAndFeedbackActivity.adapter
        }
    }


    /**
     * Joins devices with the feedback configuration keyed by config model, skipping null devices
     * and keeping input order. Example: devices with models A and B, and a map holding only A,
     * give two rows: A with a copied SubDeviceItem and B with none.
     */
    private fun buildDeviceInfoList(deviceList: List<Device?>, configMap: HashMap<String, SubDeviceItem>): ArrayList<DeviceInfoWithSubId> {
        val tempList = ArrayList<DeviceInfoWithSubId>()
        for (device in deviceList) {
            if (device == null) continue
            //Models with a feedback configuration carry their sub-device item
            if (configMap.containsKey(device.configModel)) {
                configMap[device.configModel]?.let {
                    tempList.add(DeviceInfoWithSubId(device, SubDeviceItem(it.categoryId, it.subId, it.subName)))
                }
            } else {
                //No feedback configuration for this model
                tempList.add(DeviceInfoWithSubId(device, null))
            }
        }
        return tempList
    }

}
