// Stand-in for the app's cloud, which can't be had: the settings endpoints (the user's notification
// settings and device messages, the legal documents of the region). Each account keeps its own settings.
package cloud

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

private const val USER = "/pet/api/userManaged/v1/"

/** A new account's notification settings: everything on, do not disturb off from 22:00 to 07:00. */
class NotifySetting {
    var systemNotifEnabled = true
    var communityNotifEnabled = true
    var deviceNotifEnabled = true
    var donotDisturbEnabled = false
    var donotDisturbStartTime = 22 * 3600L
    var donotDisturbEndTime = 7 * 3600L
}

val Account.notifySetting: NotifySetting
    get() = state("notifySetting") { NotifySetting() }

/** The devices whose messages the user has muted, by deviceId. */
val Account.mutedDevices: MutableSet<String>
    get() = state("mutedDevices") { java.util.concurrent.CopyOnWriteArraySet() }

/** The legal menu that every region gets, as LegalMenu {title, titleList: [Legal {title, titleList, linkUrl}]}. */
val Store.legalMenu: MutableList<JsonObject>
    get() = state("legalMenu") { CopyOnWriteArrayList() }

internal fun settingsEndpoints() = with(CloudStandIn) {
    route(USER + "getUserNotifSetting") { it.account().notifySetting }
    act(USER + "updateUserNotifSetting") { call ->
        val setting = call.account().notifySetting
        val enabled = call.data.get("notifEnabled")?.asBoolean
            ?: throw Refusal(CloudStandIn.PARAMETER_INVALID, "notifEnabled missing")
        when (call.need("opType")) {
            "system" -> setting.systemNotifEnabled = enabled
            "community" -> setting.communityNotifEnabled = enabled
            "device" -> setting.deviceNotifEnabled = enabled
            "donotDisturb" -> {
                setting.donotDisturbEnabled = enabled
                call.data.get("donotDisturbStartTime")?.asLong?.let { setting.donotDisturbStartTime = it }
                call.data.get("donotDisturbEndTime")?.asLong?.let { setting.donotDisturbEndTime = it }
            }
            else -> throw Refusal(CloudStandIn.PARAMETER_INVALID, "opType unknown")
        }
    }
    route("/pet/api/petDeviceManaged/v1/getUserDeviceNotifyList") { call ->
        val account = call.account()
        mapOf("deviceNotifyList" to account.devices.map {
            val id = it.str("deviceId")
            mapOf("deviceId" to id, "deviceName" to it.str("deviceName"), "deviceImage" to (it.str("deviceImg") ?: ""),
                "msgNotify" to (id !in account.mutedDevices))
        })
    }
    act("/pet/api/petDeviceManaged/v1/setPetDeviceMessageNotify") { call ->
        val account = call.account()
        val id = call.need("deviceId")
        if (account.devices.none { it.str("deviceId") == id }) throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such device")
        if (call.data.get("msgNotify")?.asBoolean != false) account.mutedDevices.remove(id) else account.mutedDevices.add(id)
    }
    route("/pet/api/legalManaged/v3/getLegalMenuByRegionV3") {
        mapOf("title" to "Legal", "titleList" to store.legalMenu)
    }
}
