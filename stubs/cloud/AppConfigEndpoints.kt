// Stand-in for the app's cloud, which can't be had: the catalogues that the app loads at start
// (app config by category, supported models, legal protocols). Each is empty until a test adds to it.
package cloud

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The app config by category name, as AppConfigCategoryItem {category, version, configList, language}. */
val Store.appConfigs: MutableMap<String, JsonObject>
    get() = state("appConfigs") { ConcurrentHashMap() }

/** The supported models, as Category {category, categoryName, modelList}. */
val Store.supportedCategories: MutableList<JsonObject>
    get() = state("supportedCategories") { CopyOnWriteArrayList() }

/** The legal protocols by step code, as LegalProtocolListItem. */
val Store.legalProtocols: MutableMap<String, MutableList<JsonObject>>
    get() = state("legalProtocols") { ConcurrentHashMap() }

internal fun appConfigEndpoints() = with(CloudStandIn) {
    route("/pet/api/bizCommon/v1/getAppConfigByCategory") { call ->
        // Each category is sent with the version the app holds: a newer one comes back whole, else
        // the category comes back at that version with no config list.
        val list = call.data.getAsJsonArray("categories").map { it as JsonObject }.map { asked ->
            val held = asked.get("version")?.asInt ?: 0
            store.appConfigs[asked.str("category")]?.takeIf { it.get("version").asInt > held }
                ?: JsonObject().apply { add("category", asked.get("category")); addProperty("version", held) }
        }
        mapOf("categoryList" to list)
    }
    route("/pet/api/deviceConfig/v2/getSupportedModelListV2") { mapOf("categoryList" to store.supportedCategories) }
    route("/pet/api/legalManaged/v1/getLegalProtocolByStepCode") { call ->
        mapOf("legalProtocolList" to (store.legalProtocols[call.need("stepCode")] ?: emptyList()))
    }
}
