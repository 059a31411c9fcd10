/*
 * Open base class of no-op hooks that a BLE protocol subclass overrides. Subclasses supply the
 * notify and write characteristics, receive incoming bytes, decide on reconnection and service
 * support, and can intercept characteristic-changed notifications. attach stores the current
 * connection and manager in mutable fields. The defaults are: always reconnect, always treat
 * services as supported, never consume a notification, and return no characteristics.
 */
package app.ble2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import ble.device.BaseBleManager

open class BleGattCallback {

    /**
     * Both fields stay null until attach runs, and each later attach overwrites them.
     */
    var gatt: BluetoothGatt? = null
    var bleManager: BaseBleManager? = null

    open fun onReady(bleManager: BaseBleManager) {}

    /**
     * A null result means no notify characteristic is offered.
     */
    open fun getNotifyCharacteristic(bleManager: BaseBleManager): BluetoothGattCharacteristic? {
        return null
    }

    open fun onDataReceived(
        bleManager: BaseBleManager,
        byteArray: ByteArray
    ) {
    }

    /**
     * 是否需要重连
     */
    open fun shouldReconnect(gatt: BluetoothGatt): Boolean = true

    /** Whether the connected device has the services this protocol needs; else it is dropped. */
    open fun isServiceSupported(gatt: BluetoothGatt): Boolean = true

    /** The characteristic that commands are written to. */
    open fun getWriteCharacteristic(bleManager: BaseBleManager): BluetoothGattCharacteristic? = null

    open fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) = Unit

    fun attach(gatt: BluetoothGatt, manager: BaseBleManager) {
        this.gatt = gatt
        this.bleManager = manager
    }

    /**
     * 是否需要消费onCharacteristicChanged的消息，典型场景用于提前拦截
     */
    open fun consumeNotification(
        gatt: BluetoothGatt,
        characteristics: BluetoothGattCharacteristic
    ): Boolean = false

    /**
     * 业务消费已执行 通知回调
     */
    open fun onNotified(
        gatt: BluetoothGatt,
        characteristics: BluetoothGattCharacteristic
    ) = Unit
}
