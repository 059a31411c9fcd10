/*
 * A bottom-sheet dialog that guides the user through what BLE scanning needs: Bluetooth switched
 * on and Bluetooth permissions, plus location permission and location services on versions below
 * API 31. On each resume it re-reads four flags from BleScanChecker, updates section visibility
 * and icons, and dismisses itself once the requirements for the running API level are met. Click
 * handlers set up in createViewHandler open the system Bluetooth enable request, the location
 * settings screen or RxPermissions prompts. Returning from a settings screen resumes the fragment,
 * and that resume is what picks up the new state.
 */
package com.galdatec.pet.network.config.ui.view.dialog

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.netconfig.binding.EnableBleScanDialogBinding
import checker.BleScanChecker
import com.blankj.utilcode.util.ToastUtils
import com.galdatec.pet.network.config.R
import com.blankj.utilcode.util.PermissionUtils
import com.melranix.util.ResourceUtil
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder
import com.tbruyelle.rxpermissions3.RxPermissions
import com.galdatec.resource.R as ResourceR
import com.melranix.widget.R as WidgetR

class EnableBleScanDialog : BaseBottomSheetDialog<EnableBleScanDialog>() {

    /**
     * Set once in onCreate from SDK_INT >= 31. It decides which requirements gate dismissal and
     * whether the location footer can appear.
     */
    private var isAndroid12OrAbove: Boolean = false
    /**
     * These four flags are cached copies of BleScanChecker results, rewritten by refreshState and
     * updateStepVisibility. Click handlers read the cached values, so they reflect the last
     * refresh rather than the live system state.
     */
    private var locationPermissionGranted: Boolean = false
    private var locationServiceEnabled: Boolean = false
    private var blePermissionGranted: Boolean = false
    private var bluetoothEnabled: Boolean = false
    private var binding: EnableBleScanDialogBinding? = null

    companion object {
        /**
         * REQUEST_CODE_4 tags the Bluetooth enable request and REQUEST_CODE_5 tags the location
         * settings screen.
         */
        const val REQUEST_CODE_1 = 1
        const val REQUEST_CODE_2 = 2
        const val REQUEST_CODE_3 = 3
        const val REQUEST_CODE_4 = 4
        const val REQUEST_CODE_5 = 5
        /**
         * Stores the fragment manager and a picker-style animation on the new instance; the dialog
         * is not shown here.
         */
        fun newInstance(fm: FragmentManager): EnableBleScanDialog {
            val ins = EnableBleScanDialog()
            ins.setFragmentManager(fm)
            ins.setAnimStyle(WidgetR.style.WidgetDialogAnimationOfPicker)
            return ins
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAndroid12OrAbove = Build.VERSION.SDK_INT >= 31
    }

    override fun getCustomView(): View? {
        return null;
    }

    override fun getLayoutId(): Int {
        return R.layout.network_config_dialog_enable_ble_scan
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false and returns the root for the fragment to attach. The
        // binding is kept so later visibility and icon updates can reach the views.
        val bindingTemp: EnableBleScanDialogBinding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        )
        binding = bindingTemp
        return bindingTemp.root
    }

    /**
     * Runs when the dialog appears and again after the user returns from the Bluetooth enable
     * request or the location settings screen. Flags are read before views update, and
     * updateDismissState runs twice per resume with the same flags because refreshState also calls
     * it.
     */
    override fun onResume() {
        super.onResume()
        refreshState()
        updateStepVisibility()
        updateDismissState()
    }

    /**
     * Flags are refreshed only while the fragment is attached to an activity; otherwise the
     * previous values remain and updateDismissState still runs on them.
     */
    private fun refreshState() {
        activity?.let {
            bluetoothEnabled = BleScanChecker.isBluetoothEnabled()
            locationPermissionGranted = BleScanChecker.hasLocationPermission(it)
            locationServiceEnabled = BleScanChecker.isLocationServiceEnabled(it)
            blePermissionGranted = BleScanChecker.hasBluetoothPermission(it)
        }
        updateDismissState()
    }

    /**
     * Listeners are wired only while an activity is present. Each handler checks a cached flag, so
     * a tap does nothing once that requirement is met.
     */
    override fun createViewHandler(): BottomSheetViewHandlerListener {
        return object : BottomSheetViewHandlerListener() {
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                activity?.let {
                    val ll_close: LinearLayout =
                        holder.getView(R.id.ll_close) as LinearLayout
                    ll_close.setOnClickListener { this@EnableBleScanDialog.dismiss() }
                    val bluetooth_enable_layout: RelativeLayout =
                        holder.getView(R.id.bluetooth_enable_layout) as RelativeLayout
                    bluetooth_enable_layout.setOnClickListener {
                        run {
                            // On API 31+, ACTION_REQUEST_ENABLE requires the Bluetooth connect
                            // permission, so the enable request starts only after
                            // blePermissionGranted is true.
                            if (blePermissionGranted && !bluetoothEnabled) {
                                startActivityForResult(
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                    REQUEST_CODE_4
                                )
                            }
                        }

                    }

                    val bluetooth_permission_switch: ImageView =
                        holder.getView(R.id.bluetooth_permission_switch) as ImageView
                    bluetooth_permission_switch.setOnClickListener {
                        run {
                            requestBluetoothPermission()
                        }

                    }

                    val location_access_layout: RelativeLayout =
                        holder.getView(WidgetR.id.location_access_layout) as RelativeLayout
                    location_access_layout.setOnClickListener {
                        run {
                            if (!locationServiceEnabled) {
                                startActivityForResult(
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    REQUEST_CODE_5
                                )
                            }
                        }
                    }
                    val location_permisssion_switch: ImageView =
                        holder.getView(WidgetR.id.location_permisssion_switch) as ImageView
                    location_permisssion_switch.setOnClickListener {
                        run {
                            requestLocationPermission()
                        }
                    }
                    // Applies the current flags to the layout as soon as the listeners are in
                    // place.
                    updateStepVisibility()

                }

            }
        }
    }

    /**
     * Re-reads the same four flags as refreshState, then chooses which sections to show. The
     * location footer is hidden on API 31+ or when location is fully ready. Otherwise its hint row
     * shows only while location permission is missing, and its step row only while services are
     * off. Example: below API 31 with permission granted and services off, the footer is visible,
     * the hint is gone and the step row is visible.
     */
    private fun updateStepVisibility() {

        activity?.let {
            bluetoothEnabled = BleScanChecker.isBluetoothEnabled()
            locationPermissionGranted = BleScanChecker.hasLocationPermission(it)
            locationServiceEnabled = BleScanChecker.isLocationServiceEnabled(it)
            blePermissionGranted = BleScanChecker.hasBluetoothPermission(it)
        }

        if (isAndroid12OrAbove) {
            binding?.layoutFooter?.visibility = View.GONE
        } else if (locationServiceEnabled && locationPermissionGranted) {
            binding?.layoutFooter?.visibility = View.GONE
        } else {
            binding?.layoutFooter?.visibility = View.VISIBLE
            binding?.layoutHint?.visibility =
                if (locationPermissionGranted) View.GONE else View.VISIBLE
            binding?.layoutBleStep?.visibility =
                if (locationServiceEnabled) View.GONE else View.VISIBLE
        }

        // The Bluetooth body follows the same pattern. Example: permission granted but Bluetooth
        // off shows the body with the outer row visible and the actions row hidden.
        if (bluetoothEnabled && blePermissionGranted) {
            binding?.layoutBody?.visibility = View.GONE
        } else {
            binding?.layoutBody?.visibility = View.VISIBLE
            binding?.layoutOuter?.visibility = if (bluetoothEnabled) View.GONE else View.VISIBLE
            binding?.layoutActions?.visibility = if (blePermissionGranted) View.GONE else View.VISIBLE
        }
    }

    /**
     * Icons are refreshed before the check so they match the flags even when the dialog stays
     * open.
     */
    private fun updateDismissState() {
        updateBluetoothViews()
        updateLocationViews()
        var canDismiss = false;
        // API 31+ needs Bluetooth on plus Bluetooth permission. Lower versions need Bluetooth on
        // plus both location permission and location services, and ignore blePermissionGranted.
        if (isAndroid12OrAbove) {
            canDismiss = bluetoothEnabled && blePermissionGranted
        } else {
            canDismiss = bluetoothEnabled && isLocationReady()
        }
        // isVisible limits dismissal to times when the fragment's view is showing, so a refresh
        // while hidden or detached leaves the dialog alone.
        if(canDismiss && this@EnableBleScanDialog.isVisible){
            dismiss()
        }
    }

    /**
     * imageTip1 and imageTip3 swap on location permission, with exactly one of them visible.
     * imageTip4 shows the on or off drawable for location services.
     */
    private fun updateLocationViews() {
        binding?.imageTip4?.setImageResource(
            if (locationServiceEnabled) ResourceR.drawable.img_location_services_on
            else ResourceR.drawable.img_location_services_off
        )
        binding?.imageTip3?.visibility =
            if (locationPermissionGranted) View.GONE else View.VISIBLE
        binding?.imageTip1?.visibility =
            if (locationPermissionGranted) View.VISIBLE else View.GONE
    }

    private fun isLocationReady(): Boolean {
        return locationPermissionGranted && locationServiceEnabled
    }

    /**
     * textPrimary takes the first color when either Bluetooth permission or Bluetooth power is
     * present, and the second color only when both are missing.
     */
    private fun updateBluetoothViews() {
        binding?.imageStep2?.visibility =
            if (blePermissionGranted) View.GONE else View.VISIBLE
        binding?.imageHeader?.visibility =
            if (blePermissionGranted) View.VISIBLE else View.GONE
        binding?.textPrimary?.setTextColor(
            if (blePermissionGranted || bluetoothEnabled) {
                ResourceUtil.getColor(ResourceR.color.galdatec_brand_01_aa)
            } else {
                ResourceUtil.getColor(ResourceR.color.galdatec_brand_02_b)
            }
        )
        binding?.imageStep3?.setImageResource(
            if (bluetoothEnabled) ResourceR.drawable.img_bluetooth_on else ResourceR.drawable.img_bluetooth_off
        )
    }

    /**
     * Serves as the error callback of the Bluetooth permission request, so a failed stream prints
     * its stack trace.
     */
    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Returns early if the cached flag or a live check shows fine or coarse location already
     * granted.
     */
    private fun requestLocationPermission() {
        if (locationPermissionGranted) {
            return
        }
        if (RxPermissions(requireActivity()).isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            return
        } else if (RxPermissions(requireActivity()).isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            return
        }
        // Clears any toast on screen before the system permission prompt appears.
        ToastUtils.cancel()
        val observable = RxPermissions(
            requireActivity()
        ).request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        // RxPermissions.request emits one combined result, which is true only if both permissions
        // were granted. If it is false and the system would no longer show a rationale for coarse
        // location, the user is sent to the app's details settings page instead.
        observable.subscribe { granted: Boolean ->
            if (granted.not() && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            ) {
                PermissionUtils.launchAppDetailsSettings()
            }
        }
    }

    private fun requestBluetoothPermission() {
        if (blePermissionGranted) {
            return
        }
        // Below API 31 this method does nothing, since the BLUETOOTH_SCAN and BLUETOOTH_CONNECT
        // runtime permissions were introduced in API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            val permissions = arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
            // The request is made only when at least one of the two permissions is still missing.
            if (!RxPermissions(requireActivity()).isGranted("android.permission.BLUETOOTH_SCAN") || !RxPermissions(
                    requireActivity()
                ).isGranted("android.permission.BLUETOOTH_CONNECT")
            ) {
                val observable =
                    RxPermissions(requireActivity()).request(*permissions)
                // Uses the same settings-page fallback as the location request, keyed on the
                // BLUETOOTH_SCAN rationale; stream errors go to ErrorLogger.
                observable.subscribe(
                    { granted: Boolean ->
                        if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                "android.permission.BLUETOOTH_SCAN"
                            )
                        ) {
                            PermissionUtils.launchAppDetailsSettings()
                        }
                    }, { t: Throwable -> ErrorLogger(t) }
                )

            }
        }
    }

}
