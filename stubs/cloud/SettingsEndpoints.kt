// Stand-in for the app's cloud, which can't be had: the settings endpoints (the user's notification
// settings and device messages, the legal documents of the region). Each account keeps its own settings.
// FAQ and feedback: the help centre's catalogue, each account's votes and the feedback it submitted.
package cloud

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

private const val USER = "/pet/api/userManaged/v1/"
private const val FAQ = "/pet/api/faqManaged/v1/"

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

/** One FAQ entry; usefulNumber counts the up votes that accounts hold on it. */
class FaqQuestion(val questionId: Int, val categoryId: Int, val subCategoryId: Int, val title: String, val answer: String) {
    var usefulNumber = 0
}

/** A FAQ sub-category: the device models (config models) it answers for and the support address. */
class FaqSubCategory(val subCategoryId: Int, val subCategoryName: String, val configModelList: List<String>, val feedbackEmail: String)

class FaqCategory(val categoryId: Int, val categoryName: String, val subCategoryList: List<FaqSubCategory>, val purchaseChannelList: List<String>)

/** The help centre's catalogue: two categories, the first (id 1) with the purchase channels that its feedback asks for. */
val Store.faqCategories: MutableList<FaqCategory>
    get() = state("faqCategories") {
        CopyOnWriteArrayList(listOf(
            FaqCategory(1, "Devices", listOf(
                FaqSubCategory(11, "Feeders", listOf("PF-001", "PF-002"), "support@example.com"),
                FaqSubCategory(12, "Fountains", listOf("WF-001"), "support@example.com")),
                listOf("Online shop", "Retail store")),
            FaqCategory(2, "App and account", listOf(FaqSubCategory(21, "Account", emptyList(), "support@example.com")), emptyList())))
    }

val Store.faqQuestions: MutableList<FaqQuestion>
    get() = state("faqQuestions") {
        CopyOnWriteArrayList(listOf(
            FaqQuestion(101, 1, 11, "How do I set a feeding plan?", "<p>Open the feeder and tap <b>Feeding plan</b>.</p>"),
            FaqQuestion(102, 1, 11, "Why did the feeder not dispense food?", "<p>Check that the food is not stuck and the feeder is online.</p>"),
            FaqQuestion(103, 1, 12, "How often should I change the fountain filter?", "<p>Change the filter every two weeks.</p>"),
            FaqQuestion(201, 2, 21, "How do I reset my password?", "<p>Tap <b>Forgot password</b> on the log-in page.</p>")))
    }

/** The account's vote on each question it appraised: 1 up, 2 down (no entry: none). */
val Account.faqAppraisals: MutableMap<Int, Int>
    get() = state("faqAppraisals") { java.util.concurrent.ConcurrentHashMap() }

/** The feedback the account submitted, each as sent (the "data" object). */
val Account.feedbacks: MutableList<JsonObject>
    get() = state("feedbacks") { CopyOnWriteArrayList() }

private fun Call.int(key: String): Int = data.get(key)?.takeIf { it.isJsonPrimitive }?.asInt
    ?: throw Refusal(CloudStandIn.PARAMETER_INVALID, "$key missing")

internal fun settingsEndpoints() = with(CloudStandIn) {
    faqEndpoints()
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

private fun CloudStandIn.faqEndpoints() {
    route(FAQ + "getFaqCategoryList") {
        mapOf("categoryList" to store.faqCategories.map { c ->
            mapOf("categoryId" to c.categoryId, "categoryName" to c.categoryName, "purchaseChannelList" to c.purchaseChannelList,
                "subCategoryList" to c.subCategoryList.mapIndexed { i, sub ->
                    mapOf("subCategoryId" to sub.subCategoryId, "subCategoryName" to sub.subCategoryName, "configModelList" to sub.configModelList,
                        "sortWeight" to i, "feedbackEmail" to sub.feedbackEmail,
                        "questionCount" to store.faqQuestions.count { it.subCategoryId == sub.subCategoryId })
                })
        })
    }
    route(FAQ + "getFaqQuestionList") { call ->
        val categoryId = call.int("categoryId")
        val subCategoryId = call.int("subCategoryId")
        mapOf("questionList" to store.faqQuestions.filter { it.categoryId == categoryId && it.subCategoryId == subCategoryId }
            .map { mapOf("title" to it.title, "questionId" to it.questionId) })
    }
    route(FAQ + "getFaqQuestion") { call ->
        val id = call.int("questionId")
        val q = store.faqQuestions.firstOrNull { it.questionId == id } ?: throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such question")
        mapOf("questionId" to q.questionId, "title" to q.title, "answer" to q.answer, "appraise" to (call.account().faqAppraisals[id] ?: 0))
    }
    route(FAQ + "searchFaqQuestionList") { call ->
        val words = call.need("searchInfo").trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val hits = store.faqQuestions.filter { q -> words.any { q.title.contains(it, true) || q.answer.contains(it, true) } }
        mapOf("keyWords" to words, "questionList" to hits.map {
            mapOf("categoryId" to it.categoryId, "subCategoryId" to it.subCategoryId, "questionId" to it.questionId,
                "title" to it.title, "answer" to it.answer, "usefulNumber" to it.usefulNumber)
        })
    }
    // useful: 0 cancels an up vote, 1 votes up, 2 cancels a down vote, 3 votes down.
    act(FAQ + "appraiseFaqQuestion") { call ->
        val id = call.int("questionId")
        val q = store.faqQuestions.firstOrNull { it.questionId == id } ?: throw Refusal(CloudStandIn.RESOURCE_NOT_EXIST, "no such question")
        val votes = call.account().faqAppraisals
        val before = votes[id] ?: 0
        when (call.int("useful")) {
            0, 2 -> votes.remove(id)
            1 -> votes[id] = 1
            3 -> votes[id] = 2
            else -> throw Refusal(CloudStandIn.PARAMETER_INVALID, "useful unknown")
        }
        q.usefulNumber += (if (votes[id] == 1) 1 else 0) - (if (before == 1) 1 else 0)
    }
    act(FAQ + "feedback") { call ->
        if (call.str("feedbackMsg").isNullOrBlank()) throw Refusal(CloudStandIn.PARAMETER_INVALID, "feedbackMsg missing")
        if (call.str("email").isNullOrBlank()) throw Refusal(CloudStandIn.PARAMETER_INVALID, "email missing")
        call.account().feedbacks.add(call.data)
    }
}
