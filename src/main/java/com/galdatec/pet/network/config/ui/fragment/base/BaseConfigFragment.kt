/*
 * Base fragment for a device network-setup flow: it inflates a data-binding layout once, binds a
 * view model into it, and turns the view model's UI events into dialogs, toasts, finishing the
 * activity and overridable hooks. Subclasses supply the layout, the binding variable id and the
 * view model factory. On the first view creation the fragment runs bindVariables, onPrepare,
 * observeViewModel, onObserversReady and onViewReady in that order. Because the binding and the
 * initialized flag outlive the view, a later view only re-registers observers. Navigation helpers
 * wrap the NavController with fixed animations, and a Bluetooth check holds back the Wi-Fi/BT
 * onboarding view model until BLE is connected.
 */
package com.galdatec.pet.network.config.ui.fragment.base

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.galdatec.pet.network.config.viewmodel.wifibtconfig.WiFiBTOnboardingConfigViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseFragment
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.UiMessage
import com.blankj.utilcode.util.ScreenUtils
import com.melranix.widget.dialog.ios.IOSMsgDialog
import app.dialog.DialogHelper
import ble.device.BleSdkClient
import org.json.JSONObject
import com.galdatec.resource.R as ResR

abstract class BaseConfigFragment<VB, VM> : BaseFragment() where VB : ViewDataBinding, VM : BaseViewModel {

    /**
     * Kept for the fragment's whole lifetime and never cleared, so onCreateView hands back the
     * same root view after the view is destroyed and recreated.
     */
    var binding: VB? = null
    var variableId: Int = 0
    var initialized = false
    /**
     * The factory runs on the first read of viewModel, at most once per fragment instance, so any
     * hook can reach the view model, not only those after binding.
     */
    private val viewModelLazy = lazy { createViewModel(this) }
    abstract fun createViewModel(fragment: Fragment): VM

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Int

    val viewModel: VM
        get() = viewModelLazy.value

    open fun onFragmentCreated() {}
    open fun onObserversReady() {}
    open fun onViewReady() {}
    open fun onPrepare(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only when no binding exists yet, so a recreated view keeps the
        // original views and their state.
        if (binding == null) {
            binding = DataBindingUtil.inflate<VB>(inflater, getLayoutId(), container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding survives view recreation, so the setup runs only once
        if (!initialized) {
            // super.onViewCreated is reached only on this first pass, together with the one-time
            // setup.
            super.onViewCreated(view, savedInstanceState)
            bindVariables()
            onPrepare(savedInstanceState)
            // Observers attach to viewLifecycleOwner; on a recreated view they are registered
            // again for the new view owner in the else branch below.
            observeViewModel()
            onObserversReady()
            onViewReady()
            initialized = true
        } else {
            observeViewModel()
        }
        // Runs on every view creation, so each new view is set to portrait again.
        activity?.let { ScreenUtils.setPortrait(it) }
    }

    fun bindVariables() {
        binding?.lifecycleOwner = this
        variableId = getBindingVariable()
        // The non-null assertion means bindVariables must run after onCreateView has created the
        // binding, or it throws.
        binding!!.setVariable(variableId, viewModel)
    }

    /**
     * Subclasses override this to react to throwables from the view model's error LiveData; the
     * base version does nothing.
     */
    open fun handleError(event: Throwable): Boolean {
        return false
    }

    fun observeViewModel() {
        // The loading text itself is ignored; each emission only shows the DialogHelper dialog,
        // and a dismiss signal hides it again.
        viewModel.getUiEvents().getLoadingText().observe(viewLifecycleOwner) { _: String? ->
            finishPage()
        }
        viewModel.getUiEvents().getDismissSignal().observe(viewLifecycleOwner) { _: Void? ->
            resetSession()
        }
        // A toast is shown only while the fragment has a context.
        viewModel.getUiEvents().getToastText().observe(viewLifecycleOwner) {
            context?.let { ct -> DialogHelper.uiConfig.showToast(ct, it) }
        }
        viewModel.getUiEvents().getMessageEvent().observe(viewLifecycleOwner) {
            handleMessage(it)
        }
        viewModel.getUiEvents().getFinishSignal().observe(viewLifecycleOwner) { _: Void? ->
            activity?.finish()
        }
        viewModel.getUiEvents().getErrorLiveData().observe(viewLifecycleOwner) {
            handleError(it)
        }
    }

    open fun handleMessage(msg: UiMessage) {}

    private fun finishPage() {
        context?.let { DialogHelper.uiConfig.show(it) }
    }

    private fun resetSession() {
        context?.let { DialogHelper.uiConfig.dismiss() }
    }

    fun navigateBack(): Boolean {
        return findNavController().popBackStack()
    }

    fun navigateTo(destinationId: Int) {
        // Ids of zero or below are ignored, so 0 can be passed to mean "go nowhere".
        if (destinationId <= 0) return
        findNavController().navigate(
            destinationId,
            null,
            navOptions {
                // The new screen slides up when it enters and slides down when it is popped, while
                // the screen beneath uses fake_anim.
                anim {
                    enter = R.anim.slide_up_in
                    exit = R.anim.fake_anim
                    popEnter = R.anim.fake_anim
                    popExit = R.anim.slide_down_out
                }
            }
        )
    }

    /**
     * Unlike navigateTo, this passes optional arguments and slides screens horizontally, with the
     * direction reversed on pop.
     */
    fun push(destinationId: Int, args: Bundle? = null) {
        if (destinationId <= 0) return
        findNavController().navigate(
            destinationId,
            args,
            navOptions {
                anim {
                    enter = R.anim.slide_in_right
                    exit = R.anim.slide_out_left
                    popEnter = R.anim.slide_in_left
                    popExit = R.anim.slide_out_right
                }
            }
        )
    }

    // Only the Wi-Fi/BT onboarding flow needs Bluetooth to be ready
    fun validateConfigViewModel(configViewModel: BaseConfigViewModel): Boolean {
        // Every view model other than the Wi-Fi/BT onboarding one passes without a check.
        return when (configViewModel) {
            is WiFiBTOnboardingConfigViewModel -> ensureBluetoothReady(configViewModel)
            else -> true
        }
    }

    fun ensureBluetoothReady(configViewModel: WiFiBTOnboardingConfigViewModel): Boolean {
        // A null LiveData value counts as not connected.
        if (configViewModel.bleConnected.value == true) {
            return true
        }
        // Both branches show a dialog whose button pops back to the BLE guide screen; they differ
        // only in text, depending on whether Bluetooth permission is held. The method returns
        // false either way.
        if (BleSdkClient.getInstance().hasBluetoothPermission()) {
            IOSMsgDialog.create(childFragmentManager)
                .setTitle(getString(ResR.string.platform_network_bluetooth_state_00))
                .setMessage(getString(ResR.string.platform_network_bluetooth_state_01))
                .setPositiveButton(getString(ResR.string.platform_network_bluetooth_state_04), { onBleGuideClick(it) })
                .showDialog()
        } else {
            IOSMsgDialog.create(childFragmentManager)
                .setTitle(getString(ResR.string.platform_network_bluetooth_state_02))
                .setMessage(getString(ResR.string.platform_network_bluetooth_state_03))
                .setPositiveButton(getString(ResR.string.platform_network_bluetooth_state_04), { onSecondaryBleGuideClick(it) })
                .showDialog()
        }
        return false
    }

    fun buildTrackProperties(
        configViewModel: BaseConfigViewModel,
        screenName: String?
    ): JSONObject {
        val properties = JSONObject()
        // orEmpty stores "" when deviceConfig or its configModel is null.
        properties.put(
            "iot_device_config_model",
            configViewModel.deviceConfig?.configModel.orEmpty()
        )
        // The device id falls back from the SSID to an empty string, so the property is never
        // null.
        val deviceId = configViewModel.ssidLiveData.value
            ?: ""
        properties.put("iot_device_id", deviceId)
        // The dollar sign is escaped, so the key literally starts with "$". With org.json, putting
        // a null screenName removes the key rather than storing null.
        properties.put("\$screen_name", screenName)
        return properties
    }

    @SensorsDataInstrumented
    private fun onBleGuideClick(view: View) {
        // The guide destination stays on the stack, and only screens above it are popped before
        // the click is tracked.
        popBackStackTo(R.id.activate_ble_guide)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRequestBluetoothEnableClick(view: View) {
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Starts the system prompt to turn Bluetooth on, with request code 1.
        startActivityForResult(enableIntent, 0x1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Shows the same text as the no-permission dialog, but its button asks the system to enable
     * Bluetooth instead of returning to the guide.
     */
    fun showBluetoothDisabledDialog() {
        IOSMsgDialog.create(childFragmentManager)
            .setTitle(getString(ResR.string.platform_network_bluetooth_state_02))
            .setMessage(getString(ResR.string.platform_network_bluetooth_state_03))
            .setPositiveButton(getString(ResR.string.platform_network_bluetooth_state_04), { onRequestBluetoothEnableClick(it) })
            .showDialog()
    }

    @SensorsDataInstrumented
    private fun onSecondaryBleGuideClick(view: View) {
        popBackStackTo(R.id.activate_ble_guide)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun popBackStackTo(destinationId: Int) {
        if (destinationId <= 0) return
        // Because inclusive is false, the target stays on top. If the target is not on the back
        // stack, nothing is popped, and the Boolean result is discarded.
        findNavController().popBackStack(destinationId, false)
    }
}
