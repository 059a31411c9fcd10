/*
 * Keeps one BleDevice per device id in a process-wide concurrent map. It creates a device on
 * demand and disposes entries whose ids are no longer in a supplied device list.
 */
package app.session

import com.galdatec.pet.common.device.DeviceInfo
import java.util.concurrent.ConcurrentHashMap

object DeviceSessionManager {

    private val sessions = ConcurrentHashMap<String, BleDevice>()

    /**
     * Returns the cached device, or creates one bound to this id and stores it before returning.
     */
    fun getOrCreateSession(deviceId: String): BleDevice {
        return sessions[deviceId] ?: BleDevice().apply {
            bindDeviceId(deviceId)
            sessions[deviceId] = this
        }
    }

    fun ensureSession(deviceId: String) {
        if (!sessions.containsKey(deviceId)) {
            val session = BleDevice()
            session.bindDeviceId(deviceId)
            sessions[deviceId] = session
        }
    }

    /**
     * 清理不再存在的设备 session
     */
    fun removeStaleSessions(deviceLists: List<DeviceInfo>) {
        // Devices with a null deviceId are dropped here, so an empty list disposes every stored
        // session.
        val activeIds = deviceLists
            .mapNotNull { it.deviceId }
        // A ConcurrentHashMap allows removal while forEach is iterating. Each stale device is
        // disposed before it is removed.
        sessions.forEach { (id, session) ->
            if (id !in activeIds) {
                session.dispose()
                sessions.remove(id)
            }
        }
    }
}
