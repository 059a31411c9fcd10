/*
 * Starts BLE advertising of a command and reports the outcome through the ObservableDataCallback
 * base. start checks that the adapter is on and, on Android 12 and later, that BLUETOOTH_ADVERTISE
 * is granted, then passes the lazily fetched advertiser to startAdvertising. That method builds
 * the payload from the manager's protocol spec and drives the shared BleAdvertiseCallback
 * singleton, whose success and failure hooks call succeed or fail2. Failures carry code 1 when
 * Bluetooth is off, 2 when the permission is missing and 3 when there is no advertiser or the
 * start fails.
 */
package com.melranix.base.ble.request.common

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import request.ObservableDataCallback
import app.ble.BleAdvertiseCallback
import app.ble2.BleCommand
import ble.device.BaseBleManager

class BleAdvertiseRequest(
    val context: Context,
    val advertiserSetting: AdvertiseSettings,
    val manager: BaseBleManager,
    val command: BleCommand
) : ObservableDataCallback<ByteArray>(manager) {

    /**
     * Kotlin lazy caches the first result, null included, so an adapter without an advertiser
     * stays null for this instance.
     */
    private val advertiser by lazy(AdvertiserSupplier)

    /**
     * Start Advertising over BLE
     */
    @SuppressLint("MissingPermission")
    fun startAdvertising(advertiser: BluetoothLeAdvertiser) {
        val advertiseData =
            manager.protocolSpec?.buildAdvertiseData(manager.deviceInfo, command)
                ?: AdvertiseData.Builder().build()
        // The callback singleton is shared, so any advertisement started with it is stopped before
        // its hooks are replaced and a new one begins.
        advertiser.stopAdvertising(BleAdvertiseCallback.getInstance())
        BleAdvertiseCallback.getInstance().setCallbacks({
            succeed(byteArrayOf())
        }, {
            fail2(3, "advertiser start fail")
        })
        advertiser.startAdvertising(
            createAdvertiseSettings(),
            advertiseData,
            BleAdvertiseCallback.getInstance()
        )
    }

    /**
     * Returns AdvertiseSettings object
     */
    fun createAdvertiseSettings(): AdvertiseSettings {
        // Only the connectable flag comes from advertiserSetting; a timeout of 0 leaves
        // advertising running with no time limit.
        return AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setConnectable(advertiserSetting.isConnectable)
            .setTimeout(0)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .build()
    }

    fun hasAdvertisePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Permission [Manifest.permission.BLUETOOTH_ADVERTISE] is not required below Android 12
            true
        }
    }

    /**
     * execute, onDataReceived and onTimeChange do nothing, so the result comes only from the
     * advertise callback and no timeout applies here.
     */
    override fun execute() {
    }

    override fun start() {
        // 检查ble是否开启
        val bleEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled
        if (!bleEnabled) {
            fail2(1, "ble off")
            return
        }
        // 检查广播权限
        if (!hasAdvertisePermission() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            fail2(2, "no permission:${Manifest.permission.BLUETOOTH_ADVERTISE}")
            return
        }

        val advertiser = this.advertiser
        if (advertiser != null) {
            startAdvertising(advertiser)
        } else {
            fail2(3, "no support ble advertiser")
        }
    }

    override fun onDataReceived(data: ByteArray?, isSuccess: Boolean) {

    }

    override fun onTimeChange(now: Long) {

    }

    private object AdvertiserSupplier : () -> BluetoothLeAdvertiser? {
        override fun invoke(): BluetoothLeAdvertiser? {
            return BluetoothAdapter.getDefaultAdapter().bluetoothLeAdvertiser
        }

    }
}
