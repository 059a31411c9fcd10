/*
 * Runs a queued BLE connection and reports a Boolean result through the inherited succeed and
 * fail2 callbacks. removeFromQueue starts the work by calling connectDevice. connectDevice needs a
 * context and the runtime Bluetooth permissions. It then asks the manager to connect to the device
 * held in its device info. Success reports true, and a failure reports the manager's error code.
 * With no context or no permission it fails at once with code 2 and NO_PERMISSION. execute,
 * onDataReceived and onTimeChange do nothing.
 */
package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import ble.device.BaseBleManager;
import request.ObservableDataCallback;

public class BluetoothConnectTask extends ObservableDataCallback<Boolean> {

    public static final String TIME_OUT = "time_out";
    public static final String NO_PERMISSION = "no permission";
    public Context context;

    public BluetoothConnectTask(Context context, BaseBleManager bleManager) {
        super(bleManager);
        this.context = context;
    }

    @Override
    public void onDataReceived(byte[] data, boolean flag) {

    }

    @Override
    public void removeFromQueue() {
        connectDevice();
    }

    @Override
    public void onTimeChange(long time) {

    }

    @Override
    public void execute() {

    }

    private void onDeviceConnected(BluetoothDevice device) {
        succeed(true);
    }

    private void onDeviceConnectFailed(BluetoothDevice device, int i) {
        // The manager's error code is passed through unchanged, but the message is TIME_OUT for
        // every code.
        fail2(i, TIME_OUT);
    }

    /**
     * From API 31 up, BLUETOOTH_SCAN and BLUETOOTH_CONNECT must both be granted; if either is
     * missing, this returns false.
     */
    public boolean hasBluetoothPermission() {
        // Below API 31 no runtime Bluetooth permission is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ((ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) == PackageManager.PERMISSION_GRANTED);
    }

    public final void connectDevice() {
        if (context != null && hasBluetoothPermission()) {
            BaseBleManager baseBleManager = manager;
            // connect, done and fail only build the request, and enqueue submits it; the two
            // lambdas send the outcome to this task's result.
            baseBleManager.connect(baseBleManager.getDeviceInfo().device).done((bluetoothDevice -> onDeviceConnected(bluetoothDevice))).fail((bluetoothDevice, errorCode) -> onDeviceConnectFailed(bluetoothDevice, errorCode)).enqueue();
        } else {
            fail2(2, NO_PERMISSION);
        }
    }
}
