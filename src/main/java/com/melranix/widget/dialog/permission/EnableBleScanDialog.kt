/*
 * Shows a bottom-sheet dialog that walks the user through turning on Bluetooth and granting what
 * BLE scanning needs, and closes itself once everything is in place. Four cached flags (adapter
 * on, Bluetooth permissions, location permission, location service) are read from the system by
 * refreshState. refreshState runs on every resume and on each Bluetooth on/off broadcast, redraws
 * the status icons and dismisses when the requirements hold. On API level 31 and above the
 * requirement is Bluetooth on plus BLUETOOTH_SCAN and BLUETOOTH_CONNECT; below it, Bluetooth on
 * plus a location permission and an enabled location provider. Click handlers start permission
 * requests or system settings screens, and returning from them triggers the next refresh through
 * onResume.
 */
package com.melranix.widget.dialog.permission

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.melranix.widget.R
import com.melranix.widget.dialog.base.BaseBottomSheetDialog
import com.melranix.widget.dialog.base.BottomSheetViewHandlerListener
import com.melranix.widget.dialog.base.ViewHolder

import com.blankj.utilcode.util.PermissionUtils

import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * bindViews assigns the views from the view handler, and every view field is null until then,
 * which is why each use goes through a safe call.
 */
class EnableBleScanDialog : BaseBottomSheetDialog<EnableBleScanDialog>() {

    private var bluetoothEnableText: TextView? = null
    private var bluetoothEnableLayout: RelativeLayout? = null
    /**
     * These four booleans are snapshots taken by refreshState or refreshViews; click handlers and
     * updateDialogState read them, so they reflect the last refresh rather than the live system
     * state.
     */
    private var bluetoothEnabled = false
    private var bluetoothLayout: LinearLayout? = null
    private var bluetoothPermissionDone: ImageView? = null
    private var bluetoothPermissionGranted = false
    private var bluetoothPermissionLayout: RelativeLayout? = null
    private var bluetoothPermissionLoading: ImageView? = null
    private var bluetoothPermissionSwitch: ImageView? = null
    private var bluetoothStateReceiver: BluetoothStateReceive? = null
    private var bluetoothStatus: ImageView? = null
    private var bluetoothText: TextView? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Fixed once in onCreate; it decides which requirements close the dialog and which tip text
     * and sections refreshViews shows.
     */
    private var isAndroid12OrAbove = false
    private var locationAccessLayout: RelativeLayout? = null
    private var locationLayout: LinearLayout? = null
    private var locationPermissionDone: ImageView? = null
    private var locationPermissionGranted = false
    private var locationPermissionLayout: RelativeLayout? = null
    private var locationPermissionLoading: ImageView? = null
    private var locationPermissionSwitch: ImageView? = null
    private var locationServiceEnabled = false
    private var locationStatus: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.widget_dialog_permission_enable_ble_scan
    }

    override fun getCustomView(): View? {
        return null
    }

    override fun onResume() {
        super.onResume()
        // Re-reads system state on every resume, which is how results from the permission prompt
        // and the settings screens reach the UI.
        refreshState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API level 31 is Android 12, where the code switches from location checks to the
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions.
        isAndroid12OrAbove = Build.VERSION.SDK_INT >= 31
        bluetoothStateReceiver = BluetoothStateReceive()
        // Registered on the host activity, so onDestroy must unregister from that same activity;
        // the receiver stays live from here until onDestroy.
        requireActivity().registerReceiver(
            bluetoothStateReceiver,
            IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field afterwards keeps unregisterReceiver from running twice for the same
        // receiver, which would throw IllegalArgumentException.
        if (bluetoothStateReceiver != null) {
            requireActivity().unregisterReceiver(bluetoothStateReceiver)
            bluetoothStateReceiver = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any close path, including dismissSafely after requirements are met, is forwarded to the
        // caller's listener.
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    fun setOnDialogDismissListener(onDialogDismissListener: DialogInterface.OnDismissListener): EnableBleScanDialog {
        this.dismissListener = onDialogDismissListener
        return this
    }

    /**
     * Redraws from the cached flags and closes the dialog when the version-specific requirements
     * hold. Example: on API 30 with Bluetooth on and fine location granted but both GPS and
     * network providers off, isLocationReady is false and the dialog stays open. On API 31 with
     * Bluetooth on and both Bluetooth permissions granted, it closes whatever the location state.
     */
    private fun updateDialogState() {
        hideLoadingAnimations()
        updateBluetoothViews()
        updateLocationViews()
        if (isAndroid12OrAbove) {
            if (bluetoothEnabled && bluetoothPermissionGranted) {
                dismissSafely()
            }
        } else if (bluetoothEnabled && isLocationReady) {
            dismissSafely()
        }
    }

    /**
     * Stops the spinners started by showLoadingState; since this runs on every refresh, a spinner
     * lasts only until the next resume or Bluetooth broadcast.
     */
    private fun hideLoadingAnimations() {
        bluetoothPermissionLoading?.clearAnimation()
        bluetoothPermissionLoading?.setVisibility(View.INVISIBLE)
        locationPermissionLoading?.clearAnimation()
        locationPermissionLoading?.setVisibility(View.INVISIBLE)
    }

    private fun updateBluetoothViews() {
        // The switch and the done icon are exclusive: exactly one shows, depending on the
        // permission flag.
        bluetoothPermissionSwitch?.setVisibility(if (bluetoothPermissionGranted) View.GONE else View.VISIBLE)
        bluetoothPermissionDone?.setVisibility(if (bluetoothPermissionGranted) View.VISIBLE else View.GONE)
        bluetoothEnableText?.apply {
            // The enable text uses the dark color once either the permission is granted or the
            // adapter is on, otherwise the subtitle color.
            this.setTextColor(
                resources.getColor(
                    if (bluetoothPermissionGranted || bluetoothEnabled) R.color.widget_text_black_1 else R.color.widget_melranix_text_subtitle
                )
            )
        }
        bluetoothStatus?.setImageResource(if (bluetoothEnabled) R.drawable.widget_icon_bluetooth_on else R.drawable.widget_icon_bluetooth_off)
    }

    private fun updateLocationViews() {
        locationStatus?.setImageResource(
            if (locationServiceEnabled) R.drawable.widget_icon_location_services_on else R.drawable.widget_icon_location_services_off
        )
        locationPermissionSwitch?.setVisibility(if (locationPermissionGranted) View.GONE else View.VISIBLE)
        locationPermissionDone?.setVisibility(if (locationPermissionGranted) View.VISIBLE else View.GONE)
    }

    /**
     * Uses the same reads as refreshViews, but only redraws icons and may dismiss; section
     * visibility and tip text set by refreshViews are not recomputed here.
     */
    fun refreshState() {
        bluetoothEnabled = isBluetoothAdapterEnabled
        locationPermissionGranted = hasLocationPermission()
        locationServiceEnabled = isLocationServiceOn
        bluetoothPermissionGranted = hasBluetoothPermissions()
        updateDialogState()
    }

    private fun dismissSafely() {
        // dismiss() commits a fragment transaction and throws IllegalStateException after
        // onSaveInstanceState, so a dialog that is detached or has saved state is closed with
        // dismissAllowingStateLoss instead.
        if (isAdded && !isStateSaved) {
            dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    private val isLocationReady: Boolean
        get() = locationPermissionGranted && locationServiceEnabled

    /**
     * Hides the switch and spins the loading icon for one section, and any other mode value does
     * nothing. Only hideLoadingAnimations stops the spinner.
     */
    private fun showLoadingState(mode: Int) {
        when (mode) {
            MODE_BLUETOOTH_PERMISSION_LOADING -> {
                bluetoothPermissionSwitch?.setVisibility(View.GONE)
                bluetoothPermissionLoading?.setVisibility(View.VISIBLE)
                bluetoothPermissionLoading?.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        R.anim.widget_rotate_anim_800
                    )
                )
            }
            MODE_LOCATION_PERMISSION_LOADING -> {
                locationPermissionSwitch?.setVisibility(View.GONE)
                locationPermissionLoading?.setVisibility(View.VISIBLE)
                locationPermissionLoading?.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireActivity(),
                        R.anim.widget_rotate_anim_800
                    )
                )
            }
        }
    }

    private val isBluetoothAdapterEnabled: Boolean
        get() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    private fun hasBluetoothPermissions(): Boolean {
        // Below API 31 the check reports granted without asking the system; on 31 and above both
        // permissions must be granted.
        return android.os.Build.VERSION.SDK_INT < 31 || (PermissionChecker.checkSelfPermission(requireContext(),
                    Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
    }

    private val isLocationServiceOn: Boolean
        get() {
            // Location services count as on if either the GPS or the network provider is enabled,
            // and they report off only when both providers are off.
            val locationManager = requireContext().getSystemService("location") as LocationManager
            val gps_enabled = locationManager.isProviderEnabled("gps")
            val network_enabled = locationManager.isProviderEnabled("network")
            if (!gps_enabled && !network_enabled) {
                return false
            }
            return true
        }

    private fun hasLocationPermission(): Boolean {
        // Either fine or coarse location is enough; false only when both are denied.
        if (PermissionChecker.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return true
    }

    /**
     * Lays out the sections once, from the view handler after the views are bound. On API 31 and
     * above the location section is hidden and the Android 12 tip is shown. Below it, the location
     * section shows only the rows still missing. Example: with location permission granted but
     * services off, locationLayout shows with only locationAccessLayout visible.
     */
    private fun refreshViews() {
        bluetoothEnabled = isBluetoothAdapterEnabled
        locationPermissionGranted = hasLocationPermission()
        locationServiceEnabled = isLocationServiceOn
        bluetoothPermissionGranted = hasBluetoothPermissions()
        if (isAndroid12OrAbove) {
            bluetoothText?.setText(getString(R.string.widget_enable_bluetooth_tip_android12))
            locationLayout?.setVisibility(View.GONE)
        } else {
            bluetoothText?.setText(getString(R.string.widget_enable_bluetooth_tip))
            if (!locationServiceEnabled || !locationPermissionGranted) {
                locationLayout?.setVisibility(View.VISIBLE)
                locationPermissionLayout?.setVisibility(if (locationPermissionGranted) View.GONE else View.VISIBLE)
                locationAccessLayout?.setVisibility(if (locationServiceEnabled) View.GONE else View.VISIBLE)
            } else {
                locationLayout?.setVisibility(View.GONE)
            }
        }
        // The Bluetooth section follows the same rule: it is shown with only the missing rows, and
        // hidden when the adapter is on and the permissions are granted.
        if (!bluetoothEnabled || !bluetoothPermissionGranted) {
            bluetoothLayout?.setVisibility(View.VISIBLE)
            bluetoothEnableLayout?.setVisibility(if (bluetoothEnabled) View.GONE else View.VISIBLE)
            bluetoothPermissionLayout?.setVisibility(if (bluetoothPermissionGranted) View.GONE else View.VISIBLE)
            return
        }
        bluetoothLayout?.setVisibility(View.GONE)
    }

    private fun requestBluetoothPermission() {
        // Does nothing below API 31 or when both permissions are already granted at the moment of
        // the click.
        if (android.os.Build.VERSION.SDK_INT >= 31 && (!RxPermissions(requireActivity()).isGranted(
                Manifest.permission.BLUETOOTH_SCAN) || !RxPermissions(requireActivity()).isGranted(
                Manifest.permission.BLUETOOTH_CONNECT)
            )
        ) {
            // Nothing in this method clears the spinner; the next refreshState does.
            showLoadingState(MODE_BLUETOOTH_PERMISSION_LOADING)
            RxPermissions(requireActivity()).request(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT)
                .subscribe({ granted ->
                            if (granted || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                    Manifest.permission.BLUETOOTH_SCAN
                                )
                            ) {
                                return@subscribe
                            } else {
                                PermissionUtils.launchAppDetailsSettings()
                            }
                        }, { e: Throwable -> e.printStackTrace() })
        }
    }

    private fun requestLocationPermission() {
        // This check uses the cached flag, but the request below is made only if neither location
        // permission is granted right now; in either case the spinner waits for the next refresh.
        if (!locationPermissionGranted) {
            showLoadingState(MODE_LOCATION_PERMISSION_LOADING)
            if (!RxPermissions(requireActivity()).isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && !RxPermissions(
                    requireActivity()).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtils.cancel()
                RxPermissions(requireActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe({ aBoolean ->
                                if (aBoolean || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                ) {
                                    return@subscribe
                                } else {
                                    PermissionUtils.launchAppDetailsSettings()
                                }
                            })
            }
        }
    }

    override fun createViewHandler(): BottomSheetViewHandlerListener =
        object : BottomSheetViewHandlerListener() {
            // Binds the views, wires the clicks, then calls refreshViews last so every view exists
            // before its visibility is set.
            override fun handle(holder: ViewHolder, dialog: BaseBottomSheetDialog<*>) {
                bindViews(holder)
                holder.getView<View>(R.id.ll_close)
                    .setOnClickListener { view ->
                        dismissSafely()
                        // Each click handler reports the view to Sensors Data after doing its own
                        // work.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                holder.getView<View>(R.id.bluetooth_enable_layout)
                    .setOnClickListener { view ->
                        if (bluetoothPermissionGranted && !bluetoothEnabled) {
                            startActivityForResult(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),
                                REQUEST_ENABLE_BLUETOOTH)
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                holder.getView<View>(R.id.bluetooth_permission_switch)
                    .setOnClickListener { view ->
                        requestBluetoothPermission()

                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                holder.getView<View>(R.id.location_access_layout)
                    .setOnClickListener { view ->
                        if (!locationServiceEnabled) {
                            startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                                REQUEST_LOCATION_SETTINGS)
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                holder.getView<View>(R.id.location_permisssion_switch)
                    .setOnClickListener { view ->
                        requestLocationPermission()

                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                refreshViews()
            }
        }

    /**
     * Each view is cast to a concrete type, so a layout whose ids point at other view types throws
     * ClassCastException here.
     */
    private fun bindViews(holder: ViewHolder) {
        bluetoothLayout = holder.getView(R.id.bluetooth_layout) as LinearLayout
        bluetoothEnableLayout = holder.getView(R.id.bluetooth_enable_layout) as RelativeLayout
        bluetoothPermissionLayout =
            holder.getView(R.id.bluetooth_permission_layout) as RelativeLayout
        bluetoothPermissionSwitch = holder.getView(R.id.bluetooth_permission_switch) as ImageView
        bluetoothPermissionLoading = holder.getView(R.id.bluetooth_permission_loading) as ImageView
        bluetoothPermissionDone = holder.getView(R.id.bluetooth_permission_done) as ImageView
        bluetoothText = holder.getView(R.id.bluetooth_text) as TextView
        bluetoothEnableText = holder.getView(R.id.bluetooth_enable_text) as TextView
        bluetoothStatus = holder.getView(R.id.bluetooth_status) as ImageView
        locationLayout = holder.getView(R.id.location_layout) as LinearLayout
        locationPermissionLayout =
            holder.getView(R.id.location_permission_layout) as RelativeLayout
        locationAccessLayout = holder.getView(R.id.location_access_layout) as RelativeLayout
        locationStatus = holder.getView(R.id.location_status) as ImageView
        locationPermissionDone = holder.getView(R.id.location_permisssion_done) as ImageView
        locationPermissionLoading = holder.getView(R.id.location_permisssion_loading) as ImageView
        locationPermissionSwitch = holder.getView(R.id.location_permisssion_switch) as ImageView
    }

    /**
     * As an inner class it calls refreshState on this dialog, so turning Bluetooth on or off
     * outside the dialog updates it without waiting for a resume.
     */
    inner class BluetoothStateReceive : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // A missing extra yields Integer.MIN_VALUE and is ignored, like every state other than
            // the two checked below.
            val state = intent.getIntExtra(
                "android.bluetooth.adapter.extra.STATE",
                Integer.MIN_VALUE
            )
            // 10 = STATE_OFF, 12 = STATE_ON
            if (state == 10 || state == 12) {
                refreshState()
            }
        }
    }

    companion object {
        /**
         * Selects the section animated by showLoadingState.
         */
        const val MODE_BLUETOOTH_PERMISSION_LOADING = 1
        const val MODE_LOCATION_PERMISSION_LOADING = 2
        /**
         * Request codes passed to startActivityForResult for the Bluetooth enable prompt and the
         * location settings screen.
         */
        const val REQUEST_ENABLE_BLUETOOTH = 4
        const val REQUEST_LOCATION_SETTINGS = 5

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): EnableBleScanDialog {
            val fragment = EnableBleScanDialog()
            fragment.showDialog(fragmentManager)
            fragment.setAnimStyle(R.style.WidgetDialogAnimationOfPicker)
            return fragment
        }
    }
}
