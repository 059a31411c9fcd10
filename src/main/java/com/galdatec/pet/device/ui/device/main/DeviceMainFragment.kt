/*
 * Shows the pet-device home screen: a horizontal picker of the user's devices above a container
 * that shows the feeder, fountain, setting or update page for the device currently held by
 * DeviceManager. initData sets up the views and starts the device fetch, then onReady attaches
 * observers whose callbacks pick the child page or fall back to a message layout for no data or no
 * network. The viewState LiveData, currentFragment and shouldRefresh are shared by these
 * callbacks. Device polling and the firmware prompt are started and stopped in step with resume,
 * pause and hide events, and feeders may also get a zero-out dialog.
 */
package com.galdatec.pet.device.ui.device.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.galdatec.pet.device.R
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.DefaultViewState
import com.galdatec.pet.device.model.DefaultViewState.NO_DATA
import com.galdatec.pet.device.model.DefaultViewState.NO_NETWORK
import com.galdatec.pet.device.model.DeviceItem
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.ui.device.adapter.DeviceAdapter
import com.galdatec.pet.device.ui.device.feeder.FeederMainFragment
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupActivity
import com.galdatec.pet.device.ui.device.fountain.FountainMainFragment
import com.galdatec.pet.device.view.dialog.ZeroOutDialog
import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.galdatec.probe.ext.createClickEventWithText
import com.galdatec.probe.ext.createPercentExposure
import com.galdatec.probe.ext.page.PageViewEvent
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.DeviceMainFragmentBinding
import org.json.JSONObject
import app.route3.CompProviders
import app.tracking.SensorsTracker
import com.galdatec.pet.BR

class DeviceMainFragment :
    BaseMvvmFragment<DeviceMainFragmentBinding, DeviceMainViewModel>(), ClickEvent,
    PageViewEvent,
    ScreenAutoTracker {

    /**
     * The child pages are built once with this fragment and reused; switchFragment adds each to
     * the container on first use and afterwards only hides and shows them.
     */
    private val feederFragment = FeederMainFragment()
    private val settingFragment = DeviceSettingFragment()
    private val updateFragment = DeviceUpdateFragment()
    private val fountainFragment = FountainMainFragment()
    private val fragments = listOf(
        feederFragment,
        fountainFragment,
        settingFragment,
        updateFragment
    )

    private val adapter by lazy { DeviceAdapter() }
    /**
     * Starts at NO_DATA; observeViewState reacts only to NO_DATA and NO_NETWORK, so other states
     * such as DEVICE_OFFLINE are recorded here without changing the screen.
     */
    private val viewState = MutableLiveData(NO_DATA)
    private var currentFragment: Fragment? = null

    private val networkListener: NetworkUtils.OnNetworkStatusChangedListener =
        object : NetworkUtils.OnNetworkStatusChangedListener {
            // Reconnecting does not clear NO_NETWORK; the screen recovers only through a
            // pull-to-refresh or the retry button.
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {}

            override fun onDisconnected() {
                viewState.value = NO_NETWORK
            }
        }

    private val itemDecoration = SpacingDecoration()

    private var zeroOutDialog: ZeroOutDialog? = null

    /**
     * Lets the device-status observer start polling only the first time; later restarts come from
     * onResume and onHiddenChanged.
     */
    private var shouldRefresh: Boolean = true

    private val deviceAdapter: DeviceAdapter
        get() = adapter

    override fun getEventName(): String {
        return "device_index"
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }
    /**
     * The RecyclerView and refresh layout are wired here, before onReady attaches the observers
     * that feed them; the listener registered here is removed in onDestroy.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initRecyclerView()
        initWindow()
        viewModel.fetchDeviceInfo()
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        initRefreshLayout()
    }

    override fun onReady() {
        super.onReady()
        observeDeviceList()
        observeViewState()
        observeDeviceStatus()
        observeLoadStatus()
        observeOfflineState()
    }

    private fun observeDeviceStatus() {
        DeviceManager.observeCurrentDevice(this) {
            // Each emission hides the floating button and ends any running pull-to-refresh
            // animation, whatever branch follows.
            binding?.btnFloat?.visibility = View.GONE
            binding?.refreshLayout?.finishRefresh()
            if (it == null || it.isSupportDevice()) {
                observeDevice()

                // Network is checked before the null test, so with no connection NO_NETWORK wins
                // even when there is no device.
                if (!NetworkUtils.isConnected()) {
                    viewState.value = NO_NETWORK
                    return@observeCurrentDevice
                }

                if (it == null) {
                    viewState.value = NO_DATA
                    viewModel.dismissLoading()
                    return@observeCurrentDevice
                }

                if (it.isInitDeviceRequired()) {
                    DeviceManager.showFirmwareUpdate(it.deviceId, requireActivity())
                    val feeder = it as? Feeder
                    // For a non-feeder the cast gives null, so the dialog is created but not
                    // shown.
                    showZeroOutDialog(feeder?.deviceStatus?.zeroStatus)

                    viewModel.refreshDeviceStatus()
                    if (shouldRefresh) {
                        DeviceManager.startPolling()
                        shouldRefresh = false
                    }
                }
            } else {
                // Unsupported device: only the update page is shown
                binding?.middleLayout?.visibility = View.GONE
                switchFragment(updateFragment)
                viewModel.dismissLoading()
            }
        }
    }

    private fun observeDevice() {
        val deviceInfo = DeviceManager.currentDevice ?: return
        // A not-ready status counts as no data only when isDeviceOffline is exactly false; with
        // true or null the device page is still chosen below.
        deviceInfo.addDeviceStatusReadyObserver(requireActivity()) {
            if (!it && deviceInfo.isDeviceOffline == false) {
                viewState.value = NO_DATA
                viewModel.dismissLoading()
                return@addDeviceStatusReadyObserver
            }
            binding?.middleLayout?.visibility = View.GONE
            // A set-up device that is neither a Feeder nor a Fountain leaves the message layout
            // hidden and the current page unchanged.
            if (deviceInfo.isDeviceSetup()) {
                if (deviceInfo is Feeder) {
                    switchFragment(feederFragment)
                }
                if (deviceInfo is Fountain) {
                    switchFragment(fountainFragment)
                    binding?.btnFloat?.visibility = View.GONE
                }
            } else {
                switchFragment(settingFragment)
                binding?.btnFloat?.visibility = View.GONE
                viewModel.dismissLoading()
            }
        }
        // Only an offline signal is acted on, and DEVICE_OFFLINE is skipped by observeViewState,
        // so the current page stays visible.
        deviceInfo.addDeviceOfflineObserver(requireActivity()) {
            if (it) {
                viewState.value = DefaultViewState.DEVICE_OFFLINE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_fragment_device_main
    }

    override fun createViewModel(fragment: Fragment): DeviceMainViewModel {
        return ViewModelProvider(this)[DeviceMainViewModel::class.java]
    }

    override fun getScreenUrl(): String {
        return "device_index"
    }

    override fun getTrackProperties(): JSONObject {
        val json = SensorsTracker.buildScreenProperties(this)
        // With no current device both values are null, and JSONObject.put with a null value
        // removes the key, so neither key appears.
        json.put("iot_device_id", DeviceManager.currentDevice?.deviceId)
        json.put("iot_device_config_model", DeviceManager.currentDevice?.configModel)
        return json
    }

    override fun getPageName(): String? {
        return PageViewEvent.DefaultImpls.getPageName(this)
    }

    override fun getProperties(): JSONObject {
        return PageViewEvent.DefaultImpls.getProperties(this)
    }

    override fun getClickEventName(): String {
        // The backslash escapes Kotlin string templating, so the literal event name starts with a
        // dollar sign.
        return "\$AppClick"
    }

    override fun getProperties2(): JSONObject {
        return ClickEvent.DefaultImpls.getProperties2(this)
    }

    private fun observeDeviceList() {
        DeviceManager.observeDeviceList(requireActivity()) {
            // An empty list only ends loading; the adapter keeps whatever items it already had.
            if (it.isEmpty()) {
                viewModel.dismissLoading()
                return@observeDeviceList
            }
            val devices = mutableListOf<DeviceItem>()
            // Stays 0 when no entry matches the current device, so the list then scrolls to the
            // start with nothing selected.
            var selectIndex = 0

            it.forEachIndexed { index, deviceListItem ->
                if (DeviceManager.currentDevice?.deviceId == deviceListItem.deviceId) {
                    selectIndex = index
                    devices.add(DeviceItem(deviceListItem, true))
                } else {
                    devices.add(DeviceItem(deviceListItem))
                }
            }
            deviceAdapter.submitList(devices)
            deviceAdapter.notifyDataSetChanged()
            binding?.rvDevice?.scrollToPosition(selectIndex)
        }
    }

    private fun observeOfflineState() {
        viewModel.loading.observe(this) {
            // When loading ends and the current device is known to be online, NO_DATA is set,
            // which through observeViewState hides the shown page.
            if (!it && DeviceManager.currentDevice?.isDeviceOffline == false) {
                viewState.value = NO_DATA
            }
        }
    }

    /**
     * Clearing currentFragment means the next switchFragment call shows its page even if it is the
     * one just hidden.
     */
    private fun hideCurrentFragment() {
        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        transaction.commit()
        currentFragment = null
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        zeroOutDialog = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops polling and the firmware prompt; showing again restarts them only for a
        // device whose isInitDeviceRequired is false.
        if (hidden) {
            DeviceManager.stopPolling()
            DeviceManager.dismissFirmwareUpdate()
        } else {
            DeviceManager.currentDevice?.let {
                if (!it.isInitDeviceRequired()) {
                    DeviceManager.startPolling()
                    DeviceManager.showFirmwareUpdate(it.deviceId, requireActivity())
                }
            }
            // The zero-out check runs on every reshow, even when the init check above skipped
            // polling.
            val deviceInfo = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
            showZeroOutDialog(deviceInfo?.deviceStatus?.zeroStatus)
        }
    }

    override fun onPause() {
        super.onPause()
        DeviceManager.stopPolling()
        DeviceManager.dismissFirmwareUpdate()
    }

    /**
     * A hidden instance still resumes with its host, so the isHidden check keeps polling off while
     * this screen is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            DeviceManager.currentDevice?.let {
                if (!it.isInitDeviceRequired()) {
                    DeviceManager.startPolling()
                    val deviceInfo = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                    showZeroOutDialog(deviceInfo?.deviceStatus?.zeroStatus)
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding?.apply {
            rvDevice.apply {
                layoutManager = LinearLayoutManager(
                    this@DeviceMainFragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Removing first keeps the spacing from being added twice if this runs again on
                // the same RecyclerView.
                removeItemDecoration(itemDecoration)
                addItemDecoration(itemDecoration)
                adapter = deviceAdapter
                // With no animator, the two item changes on a selection switch rebind without a
                // change animation.
                itemAnimator = null
            }

            // Move the selection to the tapped device and make it the current one
            deviceAdapter.setOnItemClickListener { _, _, position ->
                var selectPosition = 0
                // Finds the selected index, defaulting to 0; for example with item 2 selected and
                // item 0 tapped, item 2 is cleared, item 0 set and both rebound. If nothing is
                // selected, tapping item 0 returns without selecting it.
                deviceAdapter.items.forEachIndexed { index, deviceItem ->
                    if (deviceItem.isSelect) {
                        selectPosition = index
                    }
                }
                if (selectPosition == position) {
                    return@setOnItemClickListener
                } else {
                    deviceAdapter.items[selectPosition].isSelect = false
                    deviceAdapter.items[position].isSelect = true

                    deviceAdapter.notifyItemChanged(selectPosition)
                    deviceAdapter.notifyItemChanged(position)
                }
                // The device is selected before currentDevice is read, so the check below applies
                // to the tapped device.
                DeviceManager.selectDevice(deviceAdapter.items[position].deviceInfo.deviceId)
                DeviceManager.currentDevice?.let {
                    if (!it.isInitDeviceRequired()) {
                        DeviceManager.showFirmwareUpdate(
                            deviceAdapter.items[position].deviceInfo.deviceId,
                            requireActivity()
                        )
                        val deviceInfo = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                        showZeroOutDialog(deviceInfo?.deviceStatus?.zeroStatus)
                    }
                }

            }

            imgDeviceAdd.setOnClickListener {
                // When no network-config provider is available the tap does nothing.
                val networkCfgExecutor = CompProviders.getNetworkConfigProvider()
                networkCfgExecutor?.gotoNetworkSetup(requireActivity(), true)
            }
        }
    }

    private fun initRefreshLayout() {
        binding?.apply {
            refreshLayout?.setOnRefreshListener { layout ->
                if (NetworkUtils.isConnected()) {
                    this@DeviceMainFragment.viewModel.refreshDevice()
                } else {
                    layout.finishRefresh()
                    this@DeviceMainFragment.viewModel.showToast(ResourceUtils.getString(com.galdatec.resource.R.string.device_home_noData_04))
                    // LiveData notifies on every set, even with an equal value, so the check
                    // avoids hiding pages and redrawing the message again.
                    if (viewState.value != NO_NETWORK) {
                        viewState.value = NO_NETWORK
                    }
                }
            }
            // The retry button goes through the refresh layout, so it follows the same connected
            // and offline paths as a pull.
            button?.setOnClickListener {
                binding?.refreshLayout?.autoRefresh()
            }
        }
    }

    private fun initWindow() {
        WindowUtils.setStatusBarAlpha(requireActivity().window, 0f)
        WindowUtils.setLightStatusBar(requireActivity(), true)
        binding?.divider?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
    }

    private fun observeLoadStatus() {
        viewModel.refreshStatus.observe(this) {
            binding?.refreshLayout?.finishRefresh()
        }
    }

    fun showZeroOutDialog(status: Int?) {
        // The dialog is built once and reused; confirming opens the feeder zero-out flow.
        if (zeroOutDialog == null) {
            zeroOutDialog = ZeroOutDialog.create(parentFragmentManager, this)
                .setConfirmListener {
                    FeederSetupActivity.startZeroOut(requireContext())
                }
        }
        // Only a status of 2 shows the dialog; null or any other value leaves it as it is without
        // dismissing it.
        if (status == 2) {
            zeroOutDialog?.showDialog()
        }
    }

    override fun getElements(): MutableList<PageEvent> {
        return PageViewEvent.DefaultImpls.getElements(this)
    }

    fun getFloatView(): View? {
        return binding?.btnFloat
    }

    override fun getElements2(): MutableList<TrackEvent> {
        // Without a binding no elements are tracked and an empty list is returned.
        return binding?.let {
            mutableListOf(
                createClickEventWithText(it.imgDeviceAdd, "add_device", ""),
                createClickEventWithText(it.btnFloat, "floating_add", null),
                createPercentExposure(it.rvDevice) { _ -> "change_device" }
            )
        } ?: mutableListOf()
    }

    private fun observeViewState() {
        viewState.observe(this) {
            when (it) {
                NO_DATA -> binding?.textView?.text = ResourceUtils.getString(com.galdatec.resource.R.string.device_home_noData_00)
                NO_NETWORK -> binding?.textView?.text = ResourceUtils.getString(com.galdatec.resource.R.string.device_home_noData_02)
                else -> return@observe
            }
            // Both message states hide the child page and the floating button, leaving only the
            // message layout.
            hideCurrentFragment()
            binding?.apply {
                middleLayout?.visibility = View.VISIBLE
                btnFloat?.visibility = View.GONE
            }
        }
    }

    private fun switchFragment(fragment: Fragment) {
        // Re-selecting the shown page does nothing, so repeated status emissions commit no
        // transactions.
        if (fragment == currentFragment) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // For example, moving from the feeder page to the setting page for the first time adds the
        // setting page, hides the feeder page and shows the setting page in one commit.
        if (fragment.isAdded.not()) {
            transaction.add(R.id.viewPagerContainer, fragment)
        }
        currentFragment?.let { transaction.hide(it) }
        transaction.show(fragment)
        transaction.commit()
        currentFragment = fragment
    }

    companion object {
        /**
         * Value in dp, converted to pixels by SpacingDecoration.
         */
        const val itemSpacing = 20f
    }
}
