/*
 * Forwards the result of starting BLE advertising to two lambdas registered through setCallbacks,
 * one for success and one for failure. A single lazily created instance is shared, so each
 * setCallbacks call replaces the lambdas for every user. Results that arrive before any
 * registration are dropped.
 */
package app.ble

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings

class BleAdvertiseCallback : AdvertiseCallback() {
    private var onSuccess: (() -> Unit)? = null
    private var onFail: (() -> Unit)? = null

    fun setCallbacks(onSuccess: () -> Unit, onFail: () -> Unit) {
        this.onSuccess = onSuccess
        this.onFail = onFail
    }

    override fun onStartFailure(errorCode: Int) {
        super.onStartFailure(errorCode)
        onFail?.invoke()
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
        super.onStartSuccess(settingsInEffect)
        onSuccess?.invoke()
    }

    companion object {
        private val INSTANCE_LAZY = lazy {
            BleAdvertiseCallback()
        }

        /**
         * The lazy delegate creates the shared instance on first access and returns that same
         * instance afterwards.
         */
        fun getInstance(): BleAdvertiseCallback = INSTANCE_LAZY.value

    }
}
