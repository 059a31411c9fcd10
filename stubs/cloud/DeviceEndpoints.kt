// Stand-in for the app's cloud, which can't be had: the device endpoints. The device list of an
// account is empty until a device is added (by the app's own calls or by a test).
package cloud

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

/** The account's devices, as Device {deviceName, deviceImg, deviceId, configModel, ...}. */
val Account.devices: MutableList<JsonObject>
    get() = state("devices") { CopyOnWriteArrayList() }

internal fun deviceEndpoints() = with(CloudStandIn) {
    route("/pet/api/deviceManaged/v1/deviceList4Pet") { call -> mapOf("list" to call.account().devices) }
}
