// Stand-in for the app's cloud, which can't be had: the push and inbox endpoints. The push tokens
// that the app registers are kept per account, and so is each account's inbox.
package cloud

import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

/** The push tokens registered for this account, e.g. one per phone. */
val Account.pushTokens: MutableSet<String>
    get() = state("pushTokens") { CopyOnWriteArraySet() }

/** One inbox message, in the fields that the app's MessageModel reads. */
class InboxMessage(
    val id: String,
    val title: String,
    val body: String,
    val messageTimestamp: Long,
    val msgType: String,
    val deviceId: String? = null,
    val webUrl: String? = null,
    val communityData: String? = null,
) {
    var readStatus = false
}

/** What the cloud holds in an account's inbox; a device's messages carry its session id and name. */
class Inbox {
    val system = CopyOnWriteArrayList<InboxMessage>()
    val community = CopyOnWriteArrayList<InboxMessage>()
    val devices = CopyOnWriteArrayList<Pair<Pair<String, String>, InboxMessage>>()

    fun all(): List<InboxMessage> = system + community + devices.map { it.second }
}

val Account.inbox: Inbox
    get() = state("inbox") { Inbox() }

private val messageIds = AtomicLong()

/** Puts a new system message in the account's inbox, as the cloud does before it pushes one. */
fun Account.sendSystemMessage(title: String, body: String, at: Long = System.currentTimeMillis()) =
    InboxMessage("msg-${messageIds.incrementAndGet()}", title, body, at, "system").also { inbox.system.add(it) }

/** Puts a community message about a post in the account's inbox; communityData is its JSON. */
fun Account.sendCommunityMessage(title: String, body: String, communityData: String, at: Long = System.currentTimeMillis()) =
    InboxMessage("msg-${messageIds.incrementAndGet()}", title, body, at, "community", communityData = communityData)
        .also { inbox.community.add(it) }

/** Puts a message of a device in the account's inbox, in that device's session. */
fun Account.sendDeviceMessage(deviceId: String, deviceName: String, msgType: String, body: String, at: Long = System.currentTimeMillis()) =
    InboxMessage("msg-${messageIds.incrementAndGet()}", deviceName, body, at, msgType, deviceId = deviceId)
        .also { inbox.devices.add((deviceId to deviceName) to it) }

private fun Call.messageIds(): Set<String> =
    data.getAsJsonArray("messageIdList")?.map { it.asString }?.toSet()
        ?: throw Refusal(CloudStandIn.PARAMETER_INVALID, "messageIdList missing")

internal fun inboxEndpoints() = with(CloudStandIn) {
    act("/platform/api/reachMange/v1/updateFirebaseToken") { call ->
        call.account().pushTokens.add(call.need("firebaseToken"))
    }
    route("/platform/api/reachMange/v1/getNotificationsByUser") { call ->
        val inbox = call.account().inbox
        val sessions = inbox.devices.groupBy({ it.first }, { it.second }).map { (device, messages) ->
            JsonObject().apply {
                addProperty("sessionId", device.first)
                addProperty("deviceName", device.second)
                add("deviceMessageList", gsonTree(messages.sortedByDescending { it.messageTimestamp }))
            }
        }
        mapOf(
            "systemNotificationList" to inbox.system.sortedByDescending { it.messageTimestamp },
            "communityNotificationList" to inbox.community.sortedByDescending { it.messageTimestamp },
            "deviceNotificationList" to sessions,
        )
    }
    act("/platform/api/reachMange/v1/readNotificationsByUser") { call ->
        val ids = call.messageIds()
        call.account().inbox.all().filter { it.id in ids }.forEach { it.readStatus = true }
    }
    act("/platform/api/reachMange/v1/deleteNotificationsByUser") { call ->
        val ids = call.messageIds()
        val inbox = call.account().inbox
        inbox.system.removeIf { it.id in ids }
        inbox.community.removeIf { it.id in ids }
        inbox.devices.removeIf { it.second.id in ids }
    }
}

private fun gsonTree(value: Any) = com.google.gson.Gson().toJsonTree(value)
