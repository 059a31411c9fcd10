// Stand-in for the app's cloud, which can't be had: the device endpoints that the feeder's
// settings call besides the pass-through ones (renaming a device, giving it a picture).
package cloud

internal fun feederEndpoints() = with(CloudStandIn) {
    act("/pet/api/deviceManaged/v1/updateDevice") { call ->
        val device = call.account().devices.firstOrNull { it.str("deviceId") == call.need("cid") }
            ?: throw Refusal(-11301000, "no such device")
        call.str("deviceName")?.let { device.addProperty("deviceName", it) }
        call.str("deviceImg")?.let { device.addProperty("deviceImg", it) }
    }
}
