package com.melranix.base.ble.request.common

import request.ObservableDataCallback
import com.melranix.base.ble.device.cancelRequest
import com.melranix.base.ble.device.registerRequest
import app.ble2.BleCommand
import app.ble2.EventBus
import android.bluetooth.BluetoothDevice
import ble.device.BaseBleManager

/**
 * description:
 * 一个处理发送指令后，等待响应超时的 BLE 请求。
 * 该请求要监听到其他 BLE 蓝牙数据之后才进行回调
 * 这个请求的最大特点是接收多个响应，达到最终的条件之后再进行回调
 */
class CommonTimeoutBleRequest(
    private val manager: BaseBleManager,
    private val command: BleCommand,
    private val timeoutMs: Int = DEFAULT_TIMEOUT_MS,
    private val completionCondition: (() -> Boolean)? = null
) : ObservableDataCallback<ByteArray>(manager) {
    /**
     * Starts at construction time, so the timeout also covers the wait before any data arrives.
     */
    var lastActivityTime: Long = System.currentTimeMillis()

    /** Given each packet that arrives for the command, with the device it came from. */
    private var keyedRawListener: ((BluetoothDevice, ByteArray) -> Unit)? = null

    fun onNotification(listener: (BluetoothDevice, ByteArray) -> Unit) = apply { keyedRawListener = listener }

    init {
        // Registers on construction instead of in onPrepare, and sends no command itself.
        registerRequest(manager, command, this)
        EventBus.get().register(this)
    }

    fun resetTimer() {
        lastActivityTime = System.currentTimeMillis()
    }

    override fun onTimeChange(now: Long) {
        // Times out when the condition is absent or still does not hold; a condition that holds is
        // met by the data, which succeeds the request as it arrives.
        if (now - lastActivityTime >= timeoutMs && !finished) {
            if (completionCondition == null || !completionCondition.invoke()) {
                cancelRequest(manager, command)
                fail2(-5, "request timeout")
            }
        }
    }

    override fun onDataReceived(data: ByteArray?, isSuccess: Boolean) {
        // A null payload is treated as a timeout.
        if (data == null) {
            fail2(-5, "request timeout")
            return
        }
        // ble manager 提供上层的 device 数据监听
        val device = manager.bluetoothDevice
        device?.let {
            // Every payload reaches the raw listener, even before the completion condition holds.
            keyedRawListener?.invoke(it, data)
        }
        data.let {
            if (completionCondition == null || completionCondition.invoke()) {
                // 已经完成
                succeed(it)
            }
        }
    }

    override fun execute() {
    }

    override fun start() {
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 10000;
    }
}
