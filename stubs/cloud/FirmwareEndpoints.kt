// Stand-in for the app's cloud, which can't be had: the firmware endpoints. The cloud offers each
// device of the account the versions that its firmware stand-in (FirmwareDeviceStandIn) is behind
// on, hands it the update command for one plugin, and asks it for that plugin's status.
package cloud

import com.google.gson.JsonObject
import device.FirmwareDeviceStandIn
import java.util.concurrent.ConcurrentHashMap

private const val FIRMWARE = "/pet/api/deviceManaged/v1/"

// Codes of app.cloud.CloudErrorCode that the firmware endpoints answer.
private const val NO_SUCH_DEVICE = -11301000
private const val FIRMWARE_LATEST = -11303000

/** The firmware stand-ins of the account's devices, by deviceId. */
val Account.firmwares: MutableMap<String, FirmwareDeviceStandIn>
    get() = state("firmwares") { ConcurrentHashMap() }

/** Gives the account's device [deviceId] a firmware stand-in. */
fun Account.addFirmware(deviceId: String): FirmwareDeviceStandIn =
    FirmwareDeviceStandIn(deviceId).also { firmwares[deviceId] = it }

private fun Account.firmware(deviceId: String?): FirmwareDeviceStandIn =
    firmwares[deviceId] ?: throw Refusal(NO_SUCH_DEVICE, "no such device")

/** What the cloud offers one device, as DeviceFirmwareUpdateInfo. */
private fun offer(device: JsonObject, firmware: FirmwareDeviceStandIn) = mapOf(
    "deviceId" to firmware.deviceId,
    "deviceName" to device.str("deviceName"),
    "deviceImg" to device.str("deviceImg"),
    "defaultImg" to device.str("deviceDefaultImg"),
    "configModel" to device.str("configModel"),
    "connectionType" to device.str("connectionType"),
    "deviceRegion" to "US",
    "firmUpdateInfos" to firmware.plugins.map {
        mapOf(
            "upgradeLevel" to if (it.currentVersion == it.latestVersion) 0 else it.level,
            "currentVersion" to it.currentVersion,
            "latestVersion" to it.latestVersion,
            "releaseNotes" to it.releaseNotes,
            "pluginName" to it.pluginName,
            "priority" to it.priority,
            "isMainFw" to it.isMainFw,
        )
    },
)

internal fun firmwareEndpoints() = with(CloudStandIn) {
    route(FIRMWARE + "getFirmwareUpdateInfoList") { call ->
        val account = call.account()
        val ids = call.data.getAsJsonArray("deviceIdList")?.map { it.asString }
            ?: throw Refusal(PARAMETER_INVALID, "deviceIdList missing")
        mapOf("wifiInfoList" to ids.mapNotNull { id ->
            val device = account.devices.firstOrNull { it.str("deviceId") == id }
            account.firmwares[id]?.takeIf { device != null }?.let { offer(device!!, it) }
        })
    }
    route(FIRMWARE + "getFirmwareStatusList") { call ->
        val account = call.account()
        val asked = call.data.getAsJsonArray("deviceInfoList") ?: throw Refusal(PARAMETER_INVALID, "deviceInfoList missing")
        mapOf("statusList" to asked.map { item ->
            val deviceId = (item as JsonObject).str("deviceId")
            val pluginName = item.str("pluginName")
            val firmware = account.firmware(deviceId)
            val status = firmware.status(pluginName)
            val plugin = firmware.plugin(pluginName)
            mapOf(
                "deviceId" to deviceId, "code" to 0, "updateStatus" to status, "pluginName" to pluginName,
                "currentFirmVersion" to plugin?.currentVersion.orEmpty(), "latestFirmVersion" to plugin?.latestVersion.orEmpty(),
            )
        })
    }
    act(FIRMWARE + "updateFirmware") { call ->
        val firmware = call.account().firmware(call.need("deviceId"))
        if (!firmware.startUpdate(call.str("pluginName"))) throw Refusal(FIRMWARE_LATEST, "firmware is latest")
    }
}
