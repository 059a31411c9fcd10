/*
 * Answers whether a Bluetooth LE scan may start by combining the adapter state, the app's
 * permission grants and the system location switch. canScan chains these checks with short-circuit
 * &&, so a disabled adapter returns false before any permission or location query runs.
 */
package checker

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/** The Bluetooth and location checks that a BLE scan needs. */
object BleScanChecker {

    /**
     * A device with no adapter gives null here, and the safe call turns that into false instead of
     * throwing.
     */
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    /**
     * Either the fine or the coarse location grant is enough for this check to pass.
     */
    fun hasLocationPermission(context: Context): Boolean =
        isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun isLocationServiceEnabled(context: Context): Boolean {
        // If the location service is missing or has a different type, the safe cast gives null and
        // location counts as off.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Before API 31 Bluetooth needs no runtime permission. */
    fun hasBluetoothPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (isGranted(context, Manifest.permission.BLUETOOTH_SCAN) && isGranted(context, Manifest.permission.BLUETOOTH_CONNECT))

    /**
     * A BLE scan can run: Bluetooth on and permitted, and before API 31 location granted and on.
     */
    fun canScan(context: Context): Boolean =
        isBluetoothEnabled() && hasBluetoothPermission(context) &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (hasLocationPermission(context) && isLocationServiceEnabled(context)))

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
