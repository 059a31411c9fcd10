// Stand-in for the app's cloud, which can't be had: the catalogues that the app loads at start
// (app config by category, supported models, legal protocols, the legal popup that each user has to
// agree to, the app releases). Each is empty until a test adds to it.
package cloud

import app.settings.compareVersions
import com.google.gson.JsonArray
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

/**
 * The legal popup, as GetUserLegalPopupMenuResponse {title, headDocument, tailDocument, agreeButton,
 * disagreeButton, okButton, legalDetailList: [LegalDetail {title, popupTime, billId, document, tags}]}.
 */
val Store.legalPopup: JsonObject
    get() = state("legalPopup") { JsonObject().apply { add("legalDetailList", JsonArray()) } }

/**
 * The app releases that the cloud publishes, oldest first, as AppUpgradeResponse {latestVersion,
 * minSupportedVersion, upgradeLevel (0 none to 4 forced), pageTitle, pageContent, releaseContent,
 * phoneOS, supportedAndroidVersion, latestAppVersion}.
 */
val Store.appReleases: MutableList<JsonObject>
    get() = state("appReleases") { CopyOnWriteArrayList() }

/** The bill ids of the legal documents that the account agreed to. */
val Account.agreedBills: MutableSet<Int>
    get() = state("agreedBills") { ConcurrentHashMap.newKeySet() }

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
    // The popup lists the documents that the signed-in account has not agreed to yet.
    route("/pet/api/legalManaged/v1/getUserLegalPopupMenu") { call ->
        val agreed = call.account().agreedBills
        store.legalPopup.deepCopy().apply {
            add("legalDetailList", JsonArray().apply {
                store.legalPopup.getAsJsonArray("legalDetailList").filter { it.asJsonObject.get("billId").asInt !in agreed }.forEach { add(it) }
            })
        }
    }
    act("/pet/api/legalManaged/v1/agreeLegalPopupCallback") { call ->
        call.data.getAsJsonArray("billIdList").forEach { call.account().agreedBills.add(it.asInt) }
    }
    // The last release above the version that the app runs; with none, that version is the latest.
    route("/pet/api/bizCommon/v1/getUpgradeAppVersion") { call ->
        val running = call.need("targetAppVersion")
        store.appReleases.lastOrNull { compareVersions(it.str("latestVersion").orEmpty(), running) > 0 }
            ?: mapOf("latestVersion" to running, "latestAppVersion" to running, "minSupportedVersion" to running,
                "upgradeLevel" to 0, "phoneOS" to "android", "pageTitle" to "", "pageContent" to "")
    }
}
