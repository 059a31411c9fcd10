/*
 * Writes one encoded BleCommand and reports true as soon as the write completes, without waiting
 * for a reply from the device. execute registers on the EventBus and calls sendAttempt. The
 * write's done hook marks responded and succeeds, and its fail hook fails with the link's status.
 * onTimeChange resends after DEFAULT_TIMEOUT_MS until retryCount writes have been made, then fails
 * with -5.
 */
package com.melranix.base.ble.request.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import request.ObservableDataCallback
import app.ble2.BleCommand
import app.ble2.EventBus
import ble.device.BaseBleManager
import ble.device.CharacteristicUtils
import no.nordicsemi.android.ble.data.Data
import app.util3.BleLogger

class CommonBoolBleRequest(
    val manager: BaseBleManager,
    val command: BleCommand,
    val retryCount: Int = 3
) : ObservableDataCallback<Boolean>(manager) {
    private var responded = false

    init {
        timeoutMs = DEFAULT_TIMEOUT_MS
        // retryCount becomes maxAttempts, the number of writes made before onTimeChange gives up.
        maxAttempts = retryCount
    }

    private fun onDisconnected(device: BluetoothDevice, status: Int) {
        fail2(status, "device is disconnected")
    }

    private fun onWriteDone(device: BluetoothDevice) {
        responded = true
        succeed(true)
        BleLogger.log("BaseBleManager", "PhoneToDevice: write data done")
    }

    fun writeData() {
        // Device Write Char
        var characteristic: BluetoothGattCharacteristic? = null
        // Device Write Char
        manager.callback?.gatt?.let {
            characteristic =
                CharacteristicUtils.findCharacteristic(it, command.characteristicUuid)
        }

        val data: Data = manager.protocolSpec?.encodeCommand(command) ?: Data()
        // Uses the characteristic for command.characteristicUuid when the current GATT has it,
        // else manager.writeData; no split is applied to the request.
        val request = characteristic?.let {
            manager.writeDataToCharacteristic(it, data)
        } ?: run {
            manager.writeData(data)
        }
        request.fail { device, status ->
            onDisconnected(
                device,
                status
            )
        }.done { device ->
            onWriteDone(
                device
            )
        }
        request.enqueue()
    }

    fun sendAttempt() {
        lastSentTime = System.currentTimeMillis()
        // Type 256 commands get a fresh requestId from the manager on each attempt.
        if (256 == command.type) {
            command.requestId = manager.nextRequestId()
        }
        writeData()
        attemptCount++
    }

    override fun onTimeChange(now: Long) {
        if (finished) return
        if (lastSentTime != -1L) {
            if (attemptCount < maxAttempts && now - lastSentTime > timeoutMs) {
                if (!responded) {
                    sendAttempt()
                }
            } else if (attemptCount >= maxAttempts && now - lastSentTime > timeoutMs) {
                fail2(-5, "request timeoutMs")
            }
        }
    }

    /**
     * Incoming data is ignored; the outcome comes only from the write callbacks.
     */
    override fun onDataReceived(receiveData: ByteArray, ok: Boolean) {

    }

    override fun execute() {
        EventBus.get().unregister(this)
        EventBus.get().register(this)
        sendAttempt()
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 5000
    }
}
