// Stand-in for the app's cloud, which can't be had: the network-config endpoints. Network setup
// asks for a config key, hands it to the device over BLE with the Wi-Fi details, and then asks the
// cloud whether a device has connected with that key. A device stand-in connects by calling
// joinWithConfigKey; until one has, connectStatus answers with an empty cid. Setup logs that the
// app uploads are kept for each account.
package cloud

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private const val DEVICE_MANAGED = "/pet/api/deviceManaged/v1/"

/** A config key handed out to an account, and the device that has connected with it, if any. */
class PendingConfig(val account: Account, val configModule: String) {
    @Volatile var cid: String? = null
}

private val Store.pendingConfigs: MutableMap<String, PendingConfig>
    get() = state("pendingConfigs") { ConcurrentHashMap() }

/** The setup logs that the account's app uploaded (the "data" object of each upload). */
val Account.setupLogs: MutableList<JsonObject>
    get() = state("setupLogs") { CopyOnWriteArrayList() }

/**
 * A device that got [configKey] from the app connects to the cloud with it, over the network [ssid]
 * it joined: the device joins the account that asked for the key, as [cid], registered as the model
 * that the key was issued for, under that model's category and name in the supported-model list.
 * Returns false for a key the cloud never handed out or a model that the list does not hold.
 */
fun joinWithConfigKey(configKey: String, cid: String, ssid: String): Boolean {
    val pending = CloudStandIn.store.pendingConfigs[configKey] ?: return false
    for (category in CloudStandIn.store.supportedCategories) {
        val model = category.getAsJsonArray("modelList")?.flatMap { it.asJsonObject.getAsJsonArray("configModelList") ?: JsonArray() }
            ?.map { it.asJsonObject }?.firstOrNull { it.str("configModel") == pending.configModule } ?: continue
        // A device that has just joined has not been through its own setup yet.
        pending.account.addDevice(cid, model.str("deviceName") ?: "", category.str("category") ?: "", pending.configModule, ssid, setUp = false)
        pending.cid = cid
        return true
    }
    return false
}

private fun issueKey(call: Call, configModule: String): String {
    val key = UUID.randomUUID().toString().replace("-", "")
    CloudStandIn.store.pendingConfigs[key] = PendingConfig(call.account(), configModule)
    return key
}

internal fun networkConfigEndpoints() = with(CloudStandIn) {
    route(DEVICE_MANAGED + "configInfo") { call ->
        val key = issueKey(call, call.str("configModule") ?: "")
        mapOf(
            "configKey" to key, "serverUrl" to url, "httpsServerUrl" to url,
            "httpsIp" to "127.0.0.1", "ip" to "127.0.0.1", "pid" to ""
        )
    }
    route(DEVICE_MANAGED + "getConfigKeyV1") { call ->
        val key = issueKey(call, call.need("configModel"))
        mapOf(
            "configKey" to key, "sessionKey" to null, "deviceApiUrl" to url, "deviceApiUrlV1" to url,
            "deviceBrokerIP" to "127.0.0.1", "deviceBrokerUrl" to url, "deviceBrokerUrlV1" to url,
            "deviceBrokerIPV1" to "127.0.0.1"
        )
    }
    route(DEVICE_MANAGED + "connectStatus") { call ->
        val pending = store.pendingConfigs[call.need("configKey")]
            ?: throw Refusal(RESOURCE_NOT_EXIST, "unknown config key")
        if (pending.account !== call.account()) throw Refusal(RESOURCE_NOT_EXIST, "unknown config key")
        val cid = pending.cid ?: ""
        mapOf(
            "cid" to cid, "uuid" to if (cid.isEmpty()) "" else UUID.nameUUIDFromBytes(cid.toByteArray()).toString(),
            "deviceRegion" to if (cid.isEmpty()) "" else (pending.account.countryCode ?: "US"),
            "configModule" to if (cid.isEmpty()) "" else pending.configModule
        )
    }
    act(DEVICE_MANAGED + "uploadSetupLog") { call ->
        call.account().setupLogs.add(call.data.obj("data") ?: call.data)
    }
}
