/*
 * Sends one encoded BleCommand to the device and waits for its reply, resending on timeout.
 * execute registers the request and calls sendAttempt, which stamps lastSentTime, renews requestId
 * for type 256 and writes through writeData. Replies reach onDataReceived, which sets responded
 * and then succeeds or fails. onTimeChange resends until maxAttempts writes have been made, then
 * fails with -5.
 */
package com.melranix.base.ble.request.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import request.ObservableDataCallback
import com.melranix.base.ble.device.registerRequest
import app.ble2.BleCommand
import app.ble2.EventBus
import ble.device.BaseBleManager
import ble.device.CharacteristicUtils
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.DataSplitter
import app.util3.BleLogger

class CommonBleRequest(
    val manager: BaseBleManager,
    val command: BleCommand,
    timeoutMs: Int = DEFAULT_TIMEOUT_MS,
    val splitter: DataSplitter? = null,
    maxAttempts: Int = 3
) : ObservableDataCallback<ByteArray>(manager) {

    private var responded = false

    /**
     * The constructor's timeoutMs and maxAttempts are copied into the base class fields that
     * onTimeChange reads.
     */
    init {
        this.timeoutMs = timeoutMs
        this.maxAttempts = maxAttempts
    }

    private fun onDisconnected(device: BluetoothDevice, status: Int) {
        fail2(status, "device is disconnected")
    }

    private fun onWriteDone(device: BluetoothDevice) {
        // When either isSingle or isSplit is false, the finished write itself counts as an empty
        // successful reply; only a command with both set waits for notifications.
        if (!command.isSingle || !command.isSplit) {
            // 单包通知发送成功，复包情况下通过接受多包通知来处理结果
            onDataReceived(byteArrayOf(), true)
        }
        BleLogger.log("BaseBleManager", "PhoneToDevice: write data done")
    }

    internal fun writeData() {
        // Device Write Char

        var characteristic: BluetoothGattCharacteristic? = null
        // Device Write Char
        manager.callback?.gatt?.let {
            characteristic =
                CharacteristicUtils.findCharacteristic(it, command.characteristicUuid)
        }
        val data: Data = manager.protocolSpec?.encodeCommand(command) ?: Data()

        // The write goes to the characteristic matching command.characteristicUuid on the current
        // GATT; with no GATT or no match it falls back to manager.writeData.
        val request = characteristic?.let {
            manager.writeDataToCharacteristic(it, data)
        } ?: run {
            manager.writeData(data)
        }
        request.fail { device, status ->
            onDisconnected(device, status)
        }.done { device ->
            onWriteDone(device)
        }
        // A given splitter decides how the payload is cut into packets; otherwise the default
        // split is used.
        splitter?.let { splitter ->
            request.split(splitter)
        } ?: request.split()
        request.enqueue()
    }


    override fun onTimeChange(now: Long) {
        if (finished) return
        if (lastSentTime != -1L) {
            // With timeoutMs 5000 and maxAttempts 3, the first send happens in execute, each
            // resend follows more than 5000 ms after the previous one, and once the third send has
            // gone 5000 ms without the request finishing it fails with -5.
            if (attemptCount < maxAttempts && now - lastSentTime > timeoutMs) {
                if (!responded) {
                    sendAttempt()
                }
            } else if (attemptCount >= maxAttempts && now - lastSentTime > timeoutMs) {
                fail2(-5, "request timeoutMs")
            }
        }
    }

    override fun onDataReceived(result: ByteArray, isSuccess: Boolean) {
        responded = true
        if (isSuccess) {
            succeed(result)
        } else {
            fail2(1, "check sum error")
        }
    }

    override fun execute() {
        EventBus.get().unregister(this)
        EventBus.get().register(this)
        // Registration comes before the first write so that a reply can find this request.
        registerRequest(manager, command, this)
        sendAttempt()
    }

    private fun sendAttempt() {
        lastSentTime = System.currentTimeMillis()
        if (256 == command.type) {
            command.requestId = manager.nextRequestId()
        }
        writeData()
        attemptCount++
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 5000
        const val TAG = "CommonBleRequest"
    }
}
