/*
 * Runs a device network setup flow. onCreate reads the launch extras into the main view model and
 * applies the UI and device config when a parameter string is present. It then builds the
 * navigation graph, whose start page comes from the restored state, and starts BLE scanning plus a
 * receiver for adapter on/off changes. Navigation changes are passed to a config view model that
 * the main view model supplies lazily. onDestroy unregisters the receiver and notifies that config
 * view model.
 */
package com.galdatec.pet.network.config.ui

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.galdatec.pet.BR
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.bluetooth.NetworkConfigBleManager
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import app.netconfig.binding.NetworkConfigActivityBinding

class NetworkConfigActivity : BaseMvvmActivity<NetworkConfigActivityBinding, NetworkConfigMainViewModel>() {

    /**
     * Held in this activity's ViewModelStore, apart from the main view model; it only receives the
     * device's add-device UI config.
     */
    private val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(this)[NetworkConfigUIViewModel::class.java]
    }
    /**
     * Created on first use, in the destination listener or in onDestroy, so it is built after
     * restoreState has run.
     */
    private val configViewModel: BaseConfigViewModel by lazy {
        mainViewModel.getConfigViewModel(this)
    }

    private val mainViewModel: NetworkConfigMainViewModel
        get() = viewModel

    /**
     * Stays null until registration in onCreate, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    private var bluetoothReceiver: BluetoothStateReceive? = null

    override fun getLayoutId() = R.layout.network_config_activity

    override fun getVariableId() = BR.viewModel

    override fun createViewModel(activity: FragmentActivity): NetworkConfigMainViewModel =
        ViewModelProvider(activity)[NetworkConfigMainViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this)

        val paramJson = intent.getStringExtra("networkConfigParam")
        val isFromHome = intent.getBooleanExtra("isFromHome", false)
        val addDeviceList = intent.getBooleanExtra("addDeviceList", false)
        mainViewModel.pendingInit = false
        // Must run before resolvePage below, which picks the start page from this restored state.
        mainViewModel.restoreState(paramJson, isFromHome, addDeviceList)
        if (paramJson != null) {
            uiViewModel.applyUiConfig(mainViewModel.deviceConfig?.addDeviceUIConfig)
            mainViewModel.applyConfig(this)
        }

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.network_config_nav_host_fragment) as NavHostFragment? ?: return
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.add_device_list) {
                configViewModel.onStepSelected(destination.id)
            }
        }
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.network_config_navigation)
        // Set before assigning the graph, because assigning it navigates straight to the start
        // destination.
        graph.setStartDestination(mainViewModel.resolvePage().destId)
        navHostFragment.navController.graph = graph

        NetworkConfigBleManager.observeScanning(this)
        NetworkConfigBleManager.init(application)
        bluetoothReceiver = BluetoothStateReceive()
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        bluetoothReceiver?.let {
            unregisterReceiver(it)
            bluetoothReceiver = null
        }
        configViewModel.onDeviceConnected()
    }

    inner class BluetoothStateReceive : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // A missing extra yields ERROR, which matches no branch and is ignored.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            // Transitional states such as turning on or off fall through without effect.
            when (state) {
                // Notify observers whenever the adapter is switched off or on
                BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON -> {
                    mainViewModel.loadingState.value = true
                }
            }
        }
    }

    companion object {
        const val TAG = "NetworkConfigActivity"
    }
}
