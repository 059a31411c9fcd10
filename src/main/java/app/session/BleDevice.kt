package app.session

import app.core.SessionBase

/** The session of one device, bound to that device's id and disposed when the device is gone. */
class BleDevice : SessionBase() {
    var deviceId: String? = null
        private set

    fun bindDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun dispose() = release()
}
