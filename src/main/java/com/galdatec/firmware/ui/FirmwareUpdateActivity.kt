/*
 * Opens the firmware update screen from whichever activity is on top, passing the page to show
 * first and a BLE permission flag as intent extras. During setup it makes the status bar
 * transparent with light-status-bar styling. It then inflates the firmware update navigation
 * graph, replaces its start destination with the requested page, and installs the graph on the nav
 * host fragment. The nav controller reference is held from initData until onDestroy.
 */
package com.galdatec.firmware.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.galdatec.firmware.R
import com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.WindowUtils
import firmware.databinding.FirmwareUpdateActivityBinding
import com.galdatec.pet.BR
import firmware.upgrade.FirmwareUpdateHelper
import com.blankj.utilcode.util.ActivityUtils

/**
 * Activity hosting the firmware update navigation graph.
 */
class FirmwareUpdateActivity : BaseMvvmActivity<FirmwareUpdateActivityBinding, FirmwareUpdateViewModel>() {

    companion object {
        /**
         * Extra keys written by start and read back in initData; both sides must use the same
         * constants.
         */
        const val EXTRA_INIT_UI_PAGE_ID = "initUiPageId"
        const val EXTRA_CHECK_BLE_PERMISSION = "checkBlePermission"

        /**
         * Starts the firmware update flow from the current top activity, if there is one.
         */
        fun start(initPageId: Int, checkBlePermission: Boolean = false) {
            // With no top activity there is nothing to launch from, so the call does nothing.
            val currentActivity = ActivityUtils.getTopActivity() ?: return
            val args = Bundle().apply {
                putInt(EXTRA_INIT_UI_PAGE_ID, initPageId)
                putBoolean(EXTRA_CHECK_BLE_PERMISSION, checkBlePermission)
            }
            ActivityUtils.startActivity(args, currentActivity, FirmwareUpdateActivity::class.java)
        }
    }

    private var navController: NavController? = null

    override fun getLayoutId(): Int {
        return R.layout.firmware_update_activity
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(activity: FragmentActivity): FirmwareUpdateViewModel {
        return FirmwareUpdateHelper.getViewModel(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        WindowUtils.setStatusBarAlpha(window, 0.0f)
        WindowUtils.setLightStatusBar(this, true)
        // Without the extra the flow opens on updateNoteFragment;
        // start(R.id.firmwareUpdateFragment) opens the progress page directly instead.
        val startDestination = intent.getIntExtra(EXTRA_INIT_UI_PAGE_ID, R.id.updateNoteFragment)
        // If the layout has no NavHostFragment with this id, setup stops here, no graph is
        // installed and navController stays null.
        val navHost = supportFragmentManager.findFragmentById(R.id.firmware_update_nav_host_fragment) as NavHostFragment? ?: return
        navController = navHost.navController
        navController?.let { controller ->
            val navGraph = controller.navInflater.inflate(R.navigation.firmware_update_navigation)
            // The start destination is changed before the graph is assigned, because assigning a
            // graph navigates to its start destination at that moment.
            navGraph.setStartDestination(startDestination)
            navHost.navController.graph = navGraph
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the controller is not referenced after the activity is destroyed.
        navController = null
    }
}
