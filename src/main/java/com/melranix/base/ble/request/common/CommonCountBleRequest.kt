/*
 * Writes one encoded BleCommand and collects the device's replies until expectedCount packets have
 * arrived, then succeeds with them as a list. execute registers the request for the command and
 * sends it. onDataReceived gathers packets and moves lastSentTime forward on each one, so
 * onTimeChange measures its timeout from the latest packet rather than from the write. Only the
 * write's fail hook is set, so a completed write does not finish the request.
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
import app.util3.BleLogger

class CommonCountBleRequest(
    val manager: BaseBleManager,
    val command: BleCommand,
    timeoutMs: Int = DEFAULT_TIMEOUT_MS,
    private val expectedCount: Int = 3
) : ObservableDataCallback<List<ByteArray>>(manager) {
    private var responded = false

    /**
     * Holds the packets of the current batch; it is copied out on success and then cleared.
     */
    val receivedData = ArrayList<ByteArray>()

    init {
        this.timeoutMs = timeoutMs
    }

    private fun onDisconnected(device: BluetoothDevice, status: Int) {
        fail2(status, "device is disconnected")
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

        val request = characteristic?.let {
            manager.writeDataToCharacteristic(it, data)
        } ?: run {
            manager.writeData(data)
        }
        request.fail { device, status ->
            onDisconnected(device, status)
        }
        BleLogger.log("BaseBleManager", "PhoneToDevice: write data done")
        request.enqueue()
    }

    fun updateLastActivity() {
        lastSentTime = System.currentTimeMillis()
    }

    override fun onTimeChange(now: Long) {
        if (finished) return
        // Nothing happens while lastSentTime is -1; sendAttempt sets it on the first write.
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

    override fun onDataReceived(receiveData: ByteArray, ok: Boolean) {
        responded = true
        // Packets with ok false still set responded but are not kept. With expectedCount 3, the
        // third good packet brings the size to 3, so a copy of all three is passed to succeed
        // before the buffer is emptied.
        if (ok && receivedData.size < expectedCount) {
            updateLastActivity()
            receivedData.add(receiveData)
            if (receivedData.size >= expectedCount) {
                val result: List<ByteArray> = ArrayList<ByteArray>().apply {
                    addAll(receivedData)
                }
                succeed(result)
                receivedData.clear()
            }
        }
    }

    override fun execute() {
        EventBus.get().unregister(this)
        EventBus.get().register(this)
        registerRequest(manager, command, this)
        sendAttempt()
    }

    private fun sendAttempt() {
        lastSentTime = System.currentTimeMillis()
        // Type 256 commands get a fresh requestId on each attempt.
        if (256 == command.type) {
            command.requestId = manager.nextRequestId()
        }
        writeData()
        attemptCount++
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 5000

        const val TAG = "CommonCountBleRequest"
    }
}
