/*
 * Runs the add-device screen of the network configuration flow. The screen has a horizontal list
 * of Bluetooth devices found by scanning and a vertical list of supported models, both under a
 * collapsible app bar whose title depends on whether Bluetooth is on. The fragment shares its own
 * view model, the main view model and the UI view model with the host activity. onPrepare wires
 * the header, back handling and both lists, and onViewReady then attaches the LiveData observers
 * that fill the adapters and refresh the Bluetooth state. Tapping a device or a model looks up a
 * device config and applies it to the main and UI view models. It then either passes the config as
 * JSON to NetworkConfigManager.openNetworkConfig when pendingInit is set, or pushes the plug-in
 * guide destination.
 */
package com.galdatec.pet.network.config.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.databus.model.SupportedModelV2
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.bluetooth.NetworkConfigBleManager
import com.galdatec.pet.network.config.model.AutoDiscoveryBleDeviceItem
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.ui.view.dialog.EnableBleScanDialog
import com.galdatec.pet.network.config.viewmodel.AddDeviceListViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.widget.dialog.PetPop01Dialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.BluetoothUtil
import com.melranix.util.ResourceUtil
import com.melranix.common.util.WindowUtils
import ble.device.BleSdkClient
import com.galdatec.pet.BR
import app.netconfig.binding.AddDeviceListBinding
import org.json.JSONException
import org.json.JSONObject
import app.settings.parseHexInt
import app.ui.adapter.BleDeviceAdapter
import app.ui.adapter.SupportedModelAdapter
import app.tracking.SensorsTracker
import app.route3.CompProviders
import app.logging.LogHelper
import extensions.setClickableSpans
import kotlin.math.abs

/**
 * Implements ScreenAutoTracker so analytics can read the screen name from getScreenUrl and the
 * properties from getTrackProperties.
 */
class AddDeviceListFragment : BaseConfigFragment<AddDeviceListBinding, AddDeviceListViewModel>(), ScreenAutoTracker {
    /**
     * Holds the last state set by onAppBarOffsetChanged. It is null until the first offset
     * callback and is only ever written.
     */
    private var appBarState: AppBarState? = null
    /**
     * Offset 0 maps to EXPANDED, an absolute offset of at least the total scroll range maps to
     * COLLAPSED, and anything between maps to INTERNEDIATE.
     */
    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Scoped to the activity, so every fragment of the flow in that activity gets the same
     * instance. Because the delegate is lazy and calls requireActivity, the first access must
     * happen after the fragment is attached.
     */
    private val mainViewModel: NetworkConfigMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }
    private val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }
    /**
     * Created once on first use and shared by the clickable title link and the model click path.
     */
    private val enableBleScanDialog: EnableBleScanDialog by lazy {
        EnableBleScanDialog.newInstance(childFragmentManager).setOutCancel(true)
    }
    private val supportedModelAdapter: SupportedModelAdapter = SupportedModelAdapter()
    private val bleDeviceAdapter: BleDeviceAdapter = BleDeviceAdapter()
    /**
     * Kept in a field so the same instance is registered with BleSdkClient. Each state change
     * refreshes the view model's Bluetooth state, and the emitted value is ignored.
     */
    private val bluetoothStateObserver = Observer<Int> {
        viewModel.refreshBluetoothState()
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int {
        return R.layout.network_config_fragment_add_device_list
    }

    /**
     * Ignores the fragment argument and scopes the view model to the activity, so the scanning
     * flag and the loaded lists outlive a recreated view.
     */
    override fun createViewModel(fragment: Fragment): AddDeviceListViewModel {
        return ViewModelProvider(requireActivity()).get(AddDeviceListViewModel::class.java)
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        // The callback is registered only when pendingInit is false, and it is tied to this
        // fragment's lifecycle. In that case the check inside passes only when wifiSettingFlag is
        // set, and otherwise the enabled callback consumes the back press without doing anything.
        if (!mainViewModel.pendingInit) {
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isPendingOrWifiSetting()) {
                        requireActivity().finish()
                    }
                }
            })
        }
        // The model list is set up last because it starts loadSupportedModels only after its click
        // listener is in place.
        setupHeader()
        setupAutoDiscoveryList()
        setupSupportedModelList()
    }

    override fun onViewReady() {
        super.onViewReady()
        // When Bluetooth is off, the title becomes a formatted message in which the inserted
        // phrase is a clickable span that opens the enable-scan dialog.
        viewModel.bluetoothEnabled.observe(this, Observer<Boolean> { isBluetoothEnabled: Boolean ->
            if (isBluetoothEnabled) {
                binding?.scanTitle?.setText(ResourceUtil.getString(com.galdatec.resource.R.string.platform_network_add_device_02))
                binding?.scanTitle?.setTextColor(ResourceUtil.getColor(com.galdatec.resource.R.color.galdatec_brand_03_aa))
            } else {
                binding?.scanTitle?.setText(ResourceUtil.getFormattedString(com.galdatec.resource.R.string.platform_network_add_device_05, ResourceUtil.getString(com.galdatec.resource.R.string.platform_network_add_device_06)))
                binding?.scanTitle?.let {
                    it.setClickableSpans(arrayOf(Pair(ResourceUtil.getString(com.galdatec.resource.R.string.platform_network_add_device_06), object : View.OnClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(v: View?) {
                            enableBleScanDialog.showDialog()
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    })), com.galdatec.resource.R.color.galdatec_brand_03_aa, true)
                }
            }
        })
        // A null or empty list is ignored, so the previously shown models stay on screen.
        viewModel.supportedModels.observe(this, Observer<List<SupportedModelV2>?> { list: List<SupportedModelV2>? ->
            if (!list.isNullOrEmpty()) {
                supportedModelAdapter.submitList(list)
            }
        })
        // The first non-empty result while scanning is false sets scanning to true and expands the
        // app bar, which starts out collapsed in setupHeader. Later results only replace the list,
        // and a null or empty result is still submitted so the row is cleared.
        viewModel.autoDiscoveryDevices.observe(this, Observer<List<AutoDiscoveryBleDeviceItem>?> { list: List<AutoDiscoveryBleDeviceItem>? ->
            if (!list.isNullOrEmpty()) {
                bleDeviceAdapter.submitList(list)
                if (!viewModel.scanning) {
                    viewModel.scanning = true
                    binding?.appbarLayout?.setExpanded(true)
                }
            }
            else {
                bleDeviceAdapter.submitList(list)
            }
        })
        // The loading value itself is unused, and any change simply triggers a Bluetooth state
        // refresh.
        mainViewModel.loadingState.observe(this, Observer<Boolean> { viewModel.refreshBluetoothState() })
        viewModel.observeScanning(this)
        // Only when pendingInit is set does the fragment also watch NetworkConfigBleManager
        // scanning and the SDK's Bluetooth state.
        if (mainViewModel.pendingInit) {
            NetworkConfigBleManager.observeScanning(this)
            BleSdkClient.getInstance().observeBluetoothState(this, bluetoothStateObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume so a Bluetooth change made while the screen was hidden shows
        // on return.
        viewModel.refreshBluetoothState()
    }

    /**
     * Fixed page name reported to analytics for this screen.
     */
    override fun getScreenUrl(): String {
        return "add_device_process_add_device_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    /**
     * With pendingInit set, both the back arrow and skip are hidden. Otherwise wifiSettingFlag
     * shows the arrow and hides skip, or hides the arrow and shows skip, so at most one of the two
     * is visible.
     */
    fun isPendingOrWifiSetting(): Boolean {
        return mainViewModel.pendingInit || mainViewModel.wifiSettingFlag
    }

    fun isBackArrowShown(): Boolean {
        return !mainViewModel.pendingInit && mainViewModel.wifiSettingFlag
    }

    fun isSkipShown(): Boolean {
        return !mainViewModel.pendingInit && !mainViewModel.wifiSettingFlag
    }

    private fun setupHeader() {
        // The activity draws under a transparent status bar, so the toolbar is padded below it.
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        // The arrow uses INVISIBLE and keeps its space, while skip uses GONE and gives its space
        // up.
        binding?.backArrow?.setVisibility(if (isBackArrowShown()) View.VISIBLE else View.INVISIBLE)
        binding?.backArrow?.setOnClickListener { v: View? -> onBackClick(v) }
        binding?.tvSkip?.setVisibility(if (isSkipShown()) View.VISIBLE else View.GONE)
        binding?.tvSkip?.setOnClickListener { v: View? -> onSkipClick(v) }
        binding?.appbarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int -> onAppBarOffsetChanged(appBarLayout, offset) })
        // Starts collapsed and is expanded only by the first scan results in onViewReady.
        binding?.appbarLayout?.setExpanded(false)
    }

    @SensorsDataInstrumented
    private fun onBackClick(v: View?) {
        if (isBackArrowShown()) {
            requireActivity().finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSkipClick(v: View?) {
        // Sends the JSON to the main provider when one is returned, and the activity finishes
        // whether or not it is.
        val data = JSONObject()
        data.put("cid", "")
        CompProviders.getMainProvider()?.handleJsonMessage(requireActivity(), true, data)
        requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The isAdded guard skips offset callbacks that arrive while the fragment is detached, since
     * getResources needs a host. The offset is negative as the bar scrolls up. For example, with a
     * 300 px range, -300 counts as collapsed and -120 as intermediate. The divider is shown only
     * when expanded and hidden only when collapsed, and intermediate leaves it as it was.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (isAdded) {
            if (offset == 0) {
                appBarState = AppBarState.EXPANDED
                // When expanded with Bluetooth known to be off, the layout gets the fully rounded
                // shape. Any other Bluetooth value, including null, gives the top-rounded shape.
                if (viewModel.bluetoothEnabled.value==false) {
                    binding?.scanAnimationLayout?.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.network_config_shape_galdatec_brand_02_e_radius15,  /* theme= */null))
                } else {
                    binding?.scanAnimationLayout?.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.network_config_shape_galdatec_brand_02_e_radius15_top,  /* theme= */null))
                }
                binding?.scanDivider?.setVisibility(View.VISIBLE)
            } else if (abs(offset) >= appBarLayout.totalScrollRange) {
                if (appBarState != AppBarState.COLLAPSED) {
                    appBarState = AppBarState.COLLAPSED
                }
                binding?.scanAnimationLayout?.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.network_config_shape_galdatec_brand_02_e_radius15,  /* theme= */null))
                binding?.scanDivider?.setVisibility(View.GONE)
            } else {
                appBarState = AppBarState.INTERNEDIATE
                binding?.scanAnimationLayout?.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.network_config_shape_galdatec_brand_02_e_radius15_top,  /* theme= */null))
            }
        }
    }

    private fun setupSupportedModelList() {
        // The list is given the helper's wrapped adapter rather than supportedModelAdapter itself.
        val adapter = QuickAdapterHelper.Builder(supportedModelAdapter).build()
        this.binding?.rvDeviceList?.setAdapter(adapter.adapter)
        supportedModelAdapter.setOnModelClickListener(object : SupportedModelAdapter.OnModelClickListener {
            override fun onClick(supportedModel: SupportedModelV2) {
                // Only the first config model's broadcast code is used, parsed as hex, so
                // configModelList must hold at least one entry.
                val param = GetAddDeviceConfigParam("", supportedModel.configModelList.get(0).bluetoothBroadcastCode.parseHexInt())
                val deviceConfig = DataBusManager.getDeviceConfigDataBus().getAddDeviceConfig(param)
                // When no config is found, a dialog with the update texts is shown, its positive
                // action opens settings through BluetoothUtil, and nothing is applied.
                if (deviceConfig==null) {
                    PetPop01Dialog.create(childFragmentManager, requireActivity(), true)
                        .setTexts(
                            getString(com.galdatec.resource.R.string.platform_network_update_version_00),
                            getString(
                                com.galdatec.resource.R.string.platform_network_update_version_01
                            ),
                            getString(
                                com.galdatec.resource.R.string.platform_network_update_version_02
                            )
                        )
                        .setPositiveListener {
                            BluetoothUtil.openSettings(requireActivity())
                        }
                        .showDialog()
                    return
                }
                // Runs after the config lookup and blocks only a false value, so a Bluetooth state
                // that is still null lets the selection proceed.
                if (viewModel.bluetoothEnabled.value==false) {
                    enableBleScanDialog.showDialog()
                    return
                }
                // The order matters here: the config is stored and applied first, and the UI
                // config is then read back from mainViewModel.deviceConfig rather than from the
                // local value.
                mainViewModel.setDeviceConfigValue(deviceConfig)
                mainViewModel.applyConfig(requireActivity())
                val uiConfig = mainViewModel.deviceConfig?.addDeviceUIConfig
                uiViewModel.applyUiConfig(uiConfig)
                // With pendingInit set, the selected config is serialised with Gson and handed to
                // openNetworkConfig. Otherwise navigation stays inside this flow.
                if (mainViewModel.pendingInit) {
                    val deviceConfigJson = Gson().toJson(deviceConfig)
                    NetworkConfigManager.openNetworkConfig(requireActivity(), deviceConfigJson, null, true)
                } else {
                    push(R.id.plug_in_guide)
                }
            }
        })
        viewModel.loadSupportedModels()
    }

    private fun setupAutoDiscoveryList() {
        val layoutManager = LinearLayoutManager(requireActivity())
        // Shows discovered devices as a single horizontal row above the model list.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL)
        binding?.scanDeviceList?.setLayoutManager(layoutManager)
        binding?.scanDeviceList?.setAdapter(bleDeviceAdapter)
        bleDeviceAdapter.setOnDeviceClickListener(object : BleDeviceAdapter.OnDeviceClickListener {
            override fun onClick(autoDiscoveryBleDeviceItem: AutoDiscoveryBleDeviceItem) {
                // The config is looked up from the item's configModel. autoDiscovery is set only
                // when a config is found, and the result, null or not, goes straight to the main
                // view model without a Bluetooth check.
                val param = GetAddDeviceConfigParam(autoDiscoveryBleDeviceItem.configModel)
                val deviceConfig = DataBusManager.getDeviceConfigDataBus().getAddDeviceConfig(param)
                deviceConfig?.autoDiscovery = true
                mainViewModel.setDeviceConfigValue(deviceConfig)
                mainViewModel.applyConfig(requireActivity())
                val uiConfig = mainViewModel.deviceConfig?.addDeviceUIConfig
                uiViewModel.applyUiConfig(uiConfig)
                if (mainViewModel.pendingInit) {
                    val deviceConfigJson = Gson().toJson(deviceConfig)
                    NetworkConfigManager.openNetworkConfig(requireActivity(), deviceConfigJson, null, true)
                } else {
                    push(R.id.plug_in_guide)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only logs, and the binding cleanup is left to the base class.
        LogHelper.logDebugOther(TAG, "onDestroyView")
    }



    companion object {
        /**
         * Log tag used by onDestroyView.
         */
        private const val TAG: String = "AddDeviceList"
    }
}
